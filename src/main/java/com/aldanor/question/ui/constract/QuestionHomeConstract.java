/*
 * Declares account, stamina, video-completion and ad calls. The Model's getAccount takes a Context
 * and returns a bare AccountBean, while getStamina and finishVideo are keyed by questionType and
 * return BaseResponse wrappers.
 */
package com.aldanor.question.ui.constract;

import android.content.Context;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.StaminaBean;

import rx.Observable;

public interface QuestionHomeConstract {

    interface Model extends BaseModel {

        Observable<AccountBean> getAccount(Context context);

        Observable<BaseResponse<StaminaBean>> getStamina(int questionType);

        /**
         * Returns an untyped BaseResponse, and no View setter takes its result.
         */
        Observable<BaseResponse> finishVideo(int questionType);
    }

    interface View extends BaseView {

        void setStamina(StaminaBean staminaBean);

        void setAccount(AccountBean accountBean);

        void setAdInfo(AdResponse adResponse);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes no Context, unlike the Model's getAccount, so the Presenter provides one.
         */
        public abstract void getAccount();

        /**
         * The parameter is named type here and questionType in the Model.
         */
        public abstract void getStamina(int type);

        public abstract void finishVideo(int questionType);

        /**
         * No Model method serves this one.
         */
        public abstract void getAdInfo();
    }
}

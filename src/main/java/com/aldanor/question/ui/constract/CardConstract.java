/*
 * Declares the account, show time, card list, public list rotation and ad calls as Model, View and
 * Presenter types. The Model methods take no arguments and return RxJava Observables of
 * BaseResponse, each View setter receives the bare bean type, and the Presenter methods return
 * nothing.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardListBean;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.bean.response.PubliccityListBean;

import rx.Observable;

public interface CardConstract {

    interface Model extends BaseModel {
        Observable<BaseResponse<AccountBean>> getAccount();

        Observable<BaseResponse<CountTimeBean>> getShowTime();

        Observable<BaseResponse<CardListBean>> getCardList();

        Observable<BaseResponse<PubliccityListBean>> getPublicListRotation();

    }

    interface View extends BaseView {

        void setAccount(AccountBean accountBean);

        void setShowTime(CountTimeBean timeBean);

        void setCardList(CardListBean listBean);

        void setPublicListRotation(PubliccityListBean listBean);

        void setAdInfo(AdResponse adResponse);

    }

    /**
     * Tied to this contract's View and Model through BasePresenter's type parameters.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAccount();

        public abstract void getShowTime();

        public abstract void getCardList();

        public abstract void getPublicListRotation();

        /**
         * Has no counterpart in Model; setAdInfo takes its AdResponse type.
         */
        public abstract void getAdInfo();

    }
}

/*
 * Declares account, user info, menu list and ad calls. Unlike MineConstract, this Model's
 * getAccount and getUserInfo take a Context and return bare beans rather than BaseResponse
 * wrappers, while the Presenter's versions take no arguments, so the Presenter provides the
 * Context.
 */
package com.aldanor.question.ui.constract;

import android.content.Context;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.UserInfoBean;

import rx.Observable;

public interface CommonMineConstract {

    interface Model extends BaseModel {

        Observable<AccountBean> getAccount(Context context);

        Observable<UserInfoBean> getUserInfo(Context context);

        Observable<BaseResponse<MenuInfoBean>> getMenuInfoList(MenuInfoListRequest menuInfoListRequest);

    }

    interface View extends BaseView {


        void setAccount(AccountBean accountBean);

        void setUserInfo(UserInfoBean userInfoBean);

        void setMenuInfoList(MenuInfoBean menuInfoBean);

        void setAdInfo(AdResponse adResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAccount();

        public abstract void getUserInfo();

        /**
         * The Model takes a MenuInfoListRequest instead, so the Presenter packs pageName and
         * menuType into one.
         */
        public abstract void getMenuInfoList(String pageName, int menuType);

        /**
         * No Model method serves this; its result type matches setAdInfo.
         */
        public abstract void getAdInfo();

    }
}

/*
 * Declares account, user info, menu list and ad calls, with each Model method returning an
 * Observable of BaseResponse and each View setter taking the unwrapped bean.
 */
package com.aldanor.question.ui.constract;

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

public interface MineConstract {

    interface Model extends BaseModel {

        Observable<BaseResponse<AccountBean>> getAccount();

        Observable<BaseResponse<UserInfoBean>> getUserInfo();

        /**
         * The Presenter's getMenuList takes no arguments, so the Presenter builds this
         * MenuInfoListRequest itself.
         */
        Observable<BaseResponse<MenuInfoBean>> getMenuList(MenuInfoListRequest menuInfoListRequest);

    }

    interface View extends BaseView {

        void setAccount(AccountBean accountBean);

        void setUserInfo(UserInfoBean userInfo);

        void setMenuInfo(MenuInfoBean menuInfoBean);

        void setAdInfo(AdResponse adResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void getAccount();

        public abstract void getUserInfo();

        public abstract void getMenuList();

        /**
         * Has no Model counterpart; its result type matches setAdInfo.
         */
        public abstract void getAdInfo();

    }
}

/*
 * Declares device registration, app activation, menu list and ad calls. deviceRegister and
 * appActive return an untyped BaseResponse and have no View setter, while the menu list reaches
 * setMenuiList as a bare MenuInfoBean.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AppActiveRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;

import rx.Observable;

import java.util.List;

public interface SplashConstract {

    interface Model extends BaseModel {

        Observable<BaseResponse> deviceRegister();

        Observable<BaseResponse> appActive(AppActiveRequest request);

        Observable<BaseResponse<MenuInfoBean>> getMenuInfoList();
    }

    interface View extends BaseView {

        void setMenuiList(MenuInfoBean menuInfoBean);

        void setAdInfo(AdResponse adResponse);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void deviceRegister();

        /**
         * The Model takes one AppActiveRequest, so the Presenter assembles it from these app list
         * and location parts.
         */
        public abstract void appActive(List<AppActiveRequest.AppsBean> apps, AppActiveRequest.LocationBean locationBean);

        public abstract void getMenuInfoList();

        /**
         * No Model counterpart.
         */
        public abstract void getAdInfo();

    }
}

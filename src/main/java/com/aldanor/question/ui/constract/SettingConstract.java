/*
 * Declares a single version check: the Model's checkVersion returns an Observable of BaseResponse
 * wrapping CheckVersionBean, the Presenter's checkVersion takes no arguments, and the View
 * receives the bare CheckVersionBean through setCheckResult.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.CheckVersionBean;

import rx.Observable;

public interface SettingConstract {

    interface Model extends BaseModel {

        Observable<BaseResponse<CheckVersionBean>> checkVersion();

    }

    interface View extends BaseView {


        void setCheckResult(CheckVersionBean checkVersionBean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void checkVersion();

    }
}

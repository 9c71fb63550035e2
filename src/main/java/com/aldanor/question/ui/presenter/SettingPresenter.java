package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.CheckVersionBean;
import com.aldanor.question.ui.constract.SettingConstract;

import rx.Observable;

/**
 * Presenter for the settings screens: the version check.
 */
public class SettingPresenter extends SettingConstract.Presenter {

    @Override
    public void checkVersion() {
        Observable<CheckVersionBean> observable = mModel.checkVersion()
                .compose(RxSchedulers.<BaseResponse<CheckVersionBean>>io_main())
                .compose(RxHelper.getInstance().<CheckVersionBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckVersionBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("checkVersion", message);
            }

            @Override
            protected void _onNext(CheckVersionBean result) {
                mView.setCheckResult(result);
            }
        }));
    }
}

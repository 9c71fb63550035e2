package com.aldanor.question.ui.presenter;

import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.request.AppActiveRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.SplashConstract;
import com.aldanor.question.utils.LogUtil;

import java.util.List;

import rx.Observable;

/**
 * Presenter for the splash screen: its ad, the tab configuration, and the device and app
 * activation reports.
 */
public class SplashPresenter extends SplashConstract.Presenter {

    @Override
    public void getAdInfo() {
        // Position 1 with "SplashPage" picks the splash slot. A failure reaches the view as
        // "getAdInfo", which shows the ad SDK's splash instead.
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(1, "SplashPage")));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<AdResponse>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getAdInfo", message);
            }

            @Override
            protected void _onNext(BaseResponse<AdResponse> result) {
                if (result.isSuccess()) {
                    mView.setAdInfo(result.getData());
                } else {
                    mView.requestFail("getAdInfo", result.getMessage());
                }
            }
        }));
    }

    @Override
    public void getMenuInfoList() {
        Observable<BaseResponse<MenuInfoBean>> observable = NetUtil.initObservable(mModel.getMenuInfoList());
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<MenuInfoBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getMenuInfoList", message);
            }

            @Override
            protected void _onNext(BaseResponse<MenuInfoBean> result) {
                if (result.isSuccess()) {
                    mView.setMenuiList(result.getData());
                } else {
                    mView.requestFail("getMenuInfoList", result.getMessage());
                }
            }
        }));
    }

    @Override
    public void deviceRegister() {
        report("deviceRegister", mModel.deviceRegister());
    }

    @Override
    public void appActive(List<AppActiveRequest.AppsBean> apps, AppActiveRequest.LocationBean locationBean) {
        report("appActive", mModel.appActive(new AppActiveRequest(apps, locationBean)));
    }

    /**
     * The view has no callback for the activation reports, so their outcome is only logged.
     */
    private void report(String name, Observable<BaseResponse> call) {
        Observable<BaseResponse> observable = NetUtil.initObservable(call);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                LogUtil.e(name + " :" + message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                LogUtil.e(name + " :" + result.getMessage());
            }
        }));
    }
}

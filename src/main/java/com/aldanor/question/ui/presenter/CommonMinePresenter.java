/*
 * Fetches the account, user info, a menu list and a page ad for a "mine" screen. The model takes
 * more of the work here: getAccount and getUserInfo give it mContext and receive unwrapped beans,
 * and getMenuInfoList receives the BaseResponse, which the presenter checks with isSuccess.
 * getAdInfo goes to ApiService through NetUtil and only logs failures, while the other three
 * report to mView.requestFail tagged by method name. Every subscription is kept in mRxManage.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CommonMineConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class CommonMinePresenter extends CommonMineConstract.Presenter {

    @Override
    public void getAccount() {

        // There is no compose step here: the model is given mContext and its Observable already
        // carries AccountBean, so _onNext can pass the account straight on.
        Observable<AccountBean> observable = mModel.getAccount(mContext);
        mRxManage.add(observable.subscribe(new RxSubscriber<AccountBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getAccount", message);
            }

            @Override
            protected void _onNext(AccountBean result) {
                mView.setAccount(result);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        Observable<UserInfoBean> observable = mModel.getUserInfo(mContext);
        mRxManage.add(observable.subscribe(new RxSubscriber<UserInfoBean>() {
            @Override
            protected void _onNext(UserInfoBean result) {
                mView.setUserInfo(result);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail("getUserInfo", message);
            }
        }));
    }

    @Override
    public void getMenuInfoList(String pageName, int menuType) {
        // The request is built from the arguments: pageName as given, and menuType turned into its
        // decimal string for status, so a menuType of 1 becomes "1".
        MenuInfoListRequest request = new MenuInfoListRequest();
        request.setPageName(pageName);
        request.setStatus(String.valueOf(menuType));
        Observable<BaseResponse<MenuInfoBean>> observable = mModel.getMenuInfoList(request);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<MenuInfoBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getMenuInfoList", message);
            }

            @Override
            protected void _onNext(BaseResponse<MenuInfoBean> result) {
                // Both failure paths share the tag getMenuInfoList: a transport error brings its
                // own message, and a refused response brings result.getMessage().
                if (result.isSuccess()) {
                    mView.setMenuInfoList(result.getData());
                } else {
                    mView.requestFail("getMenuInfoList", result.getMessage());
                }
            }
        }));
    }



    @Override
    public void getAdInfo() {
        // Asks for the ad with 2 and "MinePage", the same arguments MinePresenter.getAdInfo uses.
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(2, "MinePage")));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<AdResponse>>() {
            @Override
            protected void _onError(String message) {
                LogUtil.e("getAdInfo :" + message);
            }

            @Override
            protected void _onNext(BaseResponse<AdResponse> result) {
                if (result.isSuccess()) {
                    mView.setAdInfo(result.getData());
                } else {
                    LogUtil.e("getAdInfo :" + result.getMessage());
                }
            }
        }));
    }
}

/*
 * Loads the account, menu, user info and page ad for the mine screen. The first three follow one
 * pattern: an mModel request, compose RxSchedulers.io_main and RxHelper.handleResult to unwrap
 * BaseResponse, then a mView setter or requestFail. Failure tags carry a mine_ prefix, so they
 * differ from the plain getAccount and getUserInfo tags in the other presenters. getAdInfo calls
 * ApiService through NetUtil, checks isSuccess itself and only logs failures. Subscriptions are
 * stored in mRxManage.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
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
import com.aldanor.question.ui.constract.MineConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class MinePresenter extends MineConstract.Presenter {

    @Override
    public void getAccount() {
        Observable<AccountBean> observable = mModel.getAccount()
                .compose(RxSchedulers.<BaseResponse<AccountBean>>io_main())
                .compose(RxHelper.getInstance().<AccountBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<AccountBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("mine_getAccount",message);
            }

            @Override
            protected void _onNext(AccountBean result) {
                mView.setAccount(result);
            }
        }));
    }

    @Override
    public void getMenuList() {
        // Unlike CommonMinePresenter.getMenuInfoList, the request takes no arguments and is fixed
        // to page "MinePage" and status "1".
        MenuInfoListRequest request = new MenuInfoListRequest();
        request.setPageName("MinePage");
        request.setStatus("1");
        // The compose steps take the stream from BaseResponse<MenuInfoBean> to MenuInfoBean, so
        // this subscriber has no isSuccess branch.
        Observable<MenuInfoBean> observable = mModel.getMenuList(request)
                .compose(RxSchedulers.<BaseResponse<MenuInfoBean>>io_main())
                .compose(RxHelper.getInstance().<MenuInfoBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<MenuInfoBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("mine_getMenuList",message);
            }

            @Override
            protected void _onNext(MenuInfoBean result) {
                mView.setMenuInfo(result);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        // User info comes back as a UserInfoBean after the same unwrapping and goes to
        // setUserInfo.
        Observable<UserInfoBean> observable = mModel.getUserInfo()
                .compose(RxSchedulers.<BaseResponse<UserInfoBean>>io_main())
                .compose(RxHelper.getInstance().<UserInfoBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<UserInfoBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("mine_getUserInfo",message);
            }

            @Override
            protected void _onNext(UserInfoBean result) {
                mView.setUserInfo(result);
            }
        }));
    }

    @Override
    public void getAdInfo() {
        // Uses the same ad arguments as CommonMinePresenter: 2 and "MinePage".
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

/*
 * Loads the data for a card list screen: a public rotation list, the account, the card list, a
 * show time and a page ad. Four methods share one pattern: request from mModel, compose
 * RxSchedulers.io_main and RxHelper.handleResult to strip the BaseResponse wrapper, then pass the
 * payload to the matching mView setter or report requestFail with the method name as tag.
 * getAdInfo differs: it calls ApiService through NetUtil rather than mModel, checks isSuccess
 * itself and only logs failures. Each subscription is stored in mRxManage, and the calls are
 * independent of one another.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardListBean;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.bean.response.PubliccityListBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CardConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class CardPresenter extends CardConstract.Presenter {

    @Override
    public void getPublicListRotation() {
        // The model call yields Observable<BaseResponse<PubliccityListBean>>; after the compose
        // steps _onNext receives only the inner list bean.
        Observable<PubliccityListBean> observable = mModel.getPublicListRotation()
                .compose(RxSchedulers.<BaseResponse<PubliccityListBean>>io_main())
                .compose(RxHelper.getInstance().<PubliccityListBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<PubliccityListBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getPublicListRotation",message);
            }

            @Override
            protected void _onNext(PubliccityListBean result) {
                mView.setPublicListRotation(result);
            }
        }));
    }

    @Override
    public void getAccount() {
        // Errors are tagged getAccount, so the view can separate them from the list and time
        // failures of this screen.
        Observable<AccountBean> observable = mModel.getAccount()
                .compose(RxSchedulers.<BaseResponse<AccountBean>>io_main())
                .compose(RxHelper.getInstance().<AccountBean>	handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<AccountBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getAccount",message);
            }

            @Override
            protected void _onNext(AccountBean result) {
                mView.setAccount(result);
            }
        }));
    }

    @Override
    public void getCardList() {
        Observable<CardListBean> observable = mModel.getCardList()
                .compose(RxSchedulers.<BaseResponse<CardListBean>>io_main())
                .compose(RxHelper.getInstance().<CardListBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CardListBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getCardList",message);
            }

            @Override
            protected void _onNext(CardListBean result) {
                mView.setCardList(result);
            }
        }));
    }

    @Override
    public void getShowTime() {
        // The CountTimeBean goes straight to setShowTime; how the time values are used is left to
        // the view.
        Observable<CountTimeBean> observable = mModel.getShowTime()
                .compose(RxSchedulers.<BaseResponse<CountTimeBean>>io_main())
                .compose(RxHelper.getInstance().<CountTimeBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CountTimeBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getShowTime",message);
            }

            @Override
            protected void _onNext(CountTimeBean result) {
                mView.setShowTime(result);
            }
        }));
    }

    @Override
    public void getAdInfo() {
        // Bypasses mModel: NetUtil.createApi builds an ApiService and initObservable wraps the
        // call, keeping the BaseResponse so isSuccess can be checked below. The request carries 2
        // and the page name "WelfarePage".
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(2, "WelfarePage")));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<AdResponse>>() {
            @Override
            protected void _onError(String message) {
                // Ad failures are only logged, so the view gets no callback when the ad cannot be
                // loaded.
                LogUtil.e("getAdInfo :" + message);
            }

            @Override
            protected void _onNext(BaseResponse<AdResponse> result) {
                // Only a successful response delivers result.getData() to setAdInfo; a refusal is
                // logged with the server message.
                if (result.isSuccess()) {
                    mView.setAdInfo(result.getData());
                } else {
                    LogUtil.e("getAdInfo :" + result.getMessage());
                }
            }
        }));
    }
}

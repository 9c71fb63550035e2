/*
 * Drives a card details screen. Each method starts one network request through the inherited
 * mModel, subscribes with an RxSubscriber and stores the subscription in mRxManage. Results go to
 * mView setters. Every failure goes to mView.requestFail with a tag naming the method, so one view
 * callback can tell the requests apart. getAccount, getRewardInfo and getNiceAdvertOrder unwrap
 * BaseResponse through RxHelper.handleResult, while getReward and finishVideo use
 * NetUtil.initObservable and test isSuccess themselves. The methods share no state and need no
 * call order.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CardDetailsConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class CardDetailsPresenter extends CardDetailsConstract.Presenter {

    @Override
    public void getAccount() {
        // The two compose steps turn Observable<BaseResponse<AccountBean>> into
        // Observable<AccountBean>, so _onNext gets the account itself; mContext is handed to
        // handleResult for that unwrapping.
        Observable<AccountBean> observable = mModel.getAccount()
                .compose(RxSchedulers.<BaseResponse<AccountBean>>io_main())
                .compose(RxHelper.getInstance().<AccountBean>handleResult(mContext));
        // The Subscription returned by subscribe is kept in mRxManage, the holder shared by every
        // request of this presenter.
        mRxManage.add(observable.subscribe(new RxSubscriber<AccountBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getAccount", message);
            }

            @Override
            protected void _onNext(AccountBean result) {
                LogUtil.e(result.toString());
                mView.setAccount(result);
            }
        }));

    }

    @Override
    public void getRewardInfo(int cardId) {
        // cardId is passed to the model unchanged, and the view receives the unwrapped
        // CardDetailsInfoBean through setCardInfo.
        Observable<CardDetailsInfoBean> observable = mModel.getRewardInfo(cardId)
                .compose(RxSchedulers.<BaseResponse<CardDetailsInfoBean>>io_main())
                .compose(RxHelper.getInstance().<CardDetailsInfoBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CardDetailsInfoBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getRewardInfo", message);
            }

            @Override
            protected void _onNext(CardDetailsInfoBean result) {
                mView.setCardInfo(result);
            }
        }));

    }

    @Override
    public void getReward(int rewardType) {
        // NetUtil.initObservable keeps the BaseResponse wrapper. Only a successful response leads
        // to setRewardSuccess; a refusal reaches the view as a "getReward" failure.
        Observable<BaseResponse> observable = NetUtil.initObservable(mModel.getReward(rewardType));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getReward", message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                if (result.isSuccess())
                    mView.setRewardSuccess();
                else
                    mView.requestFail("getReward", result.getMessage());
            }
        }));
    }

    @Override
    public void finishVideo(int cardId) {
        // A successful response is consumed silently: the view hears about finishVideo only when
        // the call errors or the server answers with isSuccess false.
        Observable<BaseResponse> observable = NetUtil.initObservable(mModel.finishVideo(cardId));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("finishVideo", message);

            }

            @Override
            protected void _onNext(BaseResponse result) {
                if (!result.isSuccess())
                    mView.requestFail("finishVideo", result.getMessage());
            }
        }));
    }

    @Override
    public void getNiceAdvertOrder() {
        // The ad request is fixed, with name "ScratchReward" and position type 4, and does not
        // depend on any argument or card.
        AdRequest request = new AdRequest();
        request.setName("ScratchReward");
        request.setAdPositionType(4);
        Observable<AdResponse> observable = mModel.getNiceAdvertOrder(request)
                .compose(RxSchedulers.<BaseResponse<AdResponse>>io_main())
                .compose(RxHelper.getInstance().<AdResponse>handleResult(mContext));
        // Failures reach the view under the tag getNiceAdvertOrder, unlike getAdInfo in the other
        // presenters, which only logs them.
        mRxManage.add(observable.subscribe(new RxSubscriber<AdResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getNiceAdvertOrder", message);
            }

            @Override
            protected void _onNext(AdResponse result) {
                mView.setNiceAdvertOrder(result);
            }
        }));

    }
}

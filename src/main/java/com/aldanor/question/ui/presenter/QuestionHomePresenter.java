/*
 * Serves a question home screen: the account, the page ad, stamina and reporting a finished video.
 * getAccount receives an unwrapped AccountBean from a model that takes mContext, and getStamina
 * checks isSuccess on a raw BaseResponse. getAdInfo calls ApiService through NetUtil. Errors from
 * getAccount and getStamina reach mView.requestFail, while getAdInfo and finishVideo only write to
 * the log, so the view hears nothing from them. Subscriptions are kept in mRxManage.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.StaminaBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.QuestionHomeConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class QuestionHomePresenter extends QuestionHomeConstract.Presenter {

    @Override
    public void getAccount() {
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
    public void getAdInfo() {
        // The ad lookup uses 2 and "AskPage".
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(2, "AskPage")));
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

    @Override
    public void getStamina(int type) {
        // type goes to the model unchanged, and a successful answer yields a StaminaBean for
        // setStamina.
        Observable<BaseResponse<StaminaBean>> observable = mModel.getStamina(type);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<StaminaBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getStamina", message);
            }

            @Override
            protected void _onNext(BaseResponse<StaminaBean> result) {
                if(result.isSuccess()){
                    mView.setStamina(result.getData());
                }else{
                    mView.requestFail("getStamina",result.getMessage());
                }

            }
        }));
    }

    @Override
    public void finishVideo(int questionType){
        // The model's stream is subscribed directly, without the NetUtil.initObservable wrapping
        // used in CardDetailsPresenter.finishVideo.
        Observable<BaseResponse> observable = mModel.finishVideo(questionType);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                LogUtil.e("finishVideo ==========>>>"+message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                // Success and refusal are treated alike: the server message is logged and nothing
                // is sent to the view.
                LogUtil.e("finishVideo ==========>>>"+result.getMessage());
            }
        }));
    }
}

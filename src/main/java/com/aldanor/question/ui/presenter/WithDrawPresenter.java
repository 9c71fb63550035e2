package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.BindAlipayBean;
import com.aldanor.question.bean.request.WithDrawRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.CashRuleBean;
import com.aldanor.question.bean.response.CheckAlipayBindedBean;
import com.aldanor.question.bean.response.WithdrawSuccesBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.WithDrawConstract;

import rx.Observable;

/**
 * Presenter for the withdrawal screen. The binding and withdrawal answers go to the view whole,
 * so it shows a refusal's message itself.
 */
public class WithDrawPresenter extends WithDrawConstract.Presenter {

    @Override
    public void getCashRule() {
        Observable<CashRuleBean> observable = mModel.getCashRule()
                .compose(RxSchedulers.<BaseResponse<CashRuleBean>>io_main())
                .compose(RxHelper.getInstance().<CashRuleBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CashRuleBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getCashRule", message);
            }

            @Override
            protected void _onNext(CashRuleBean result) {
                mView.setCashRule(result);
            }
        }));
    }

    @Override
    public void checkAlipayBinded(String type) {
        Observable<CheckAlipayBindedBean> observable = mModel.checkAlipayBinded(type)
                .compose(RxSchedulers.<BaseResponse<CheckAlipayBindedBean>>io_main())
                .compose(RxHelper.getInstance().<CheckAlipayBindedBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckAlipayBindedBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("checkAlipayBinded", message);
            }

            @Override
            protected void _onNext(CheckAlipayBindedBean result) {
                mView.checkAlipayBinded(result);
            }
        }));
    }

    @Override
    public void alipayBind(BindAlipayBean bindAlipayBean) {
        Observable<BaseResponse> observable = NetUtil.initObservable(mModel.alipayBind(bindAlipayBean));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("alipayBind", message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                mView.setBindSuccess(result);
            }
        }));
    }

    /**
     * The token travels in the request header (NetUtil); moneyId is the id of the chosen cash rule.
     */
    @Override
    public void withDrawCash(String token, int moneyId) {
        WithDrawRequest request = new WithDrawRequest();
        request.setId(moneyId);
        Observable<BaseResponse<WithdrawSuccesBean>> observable = NetUtil.initObservable(mModel.withDrawCash(request));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<WithdrawSuccesBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("withDrawCash", message);
            }

            @Override
            protected void _onNext(BaseResponse<WithdrawSuccesBean> result) {
                mView.withDrawCash(result);
            }
        }));
    }

    @Override
    public void getAccount() {
        Observable<AccountBean> observable = mModel.getAccount()
                .compose(RxSchedulers.<BaseResponse<AccountBean>>io_main())
                .compose(RxHelper.getInstance().<AccountBean>handleResult(mContext));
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
}

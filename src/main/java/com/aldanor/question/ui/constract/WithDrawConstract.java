/*
 * Declares the withdrawal calls: cash rules, a check and a bind of a payout account, the
 * withdrawal itself, and account data. The CashRuleBean from getCashRule holds the MoneyBean items
 * that WithDrawAdapter lists. Unlike most contracts here, setBindSuccess and withDrawCash hand the
 * View the whole BaseResponse rather than only its payload.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.BindAlipayBean;
import com.aldanor.question.bean.request.WithDrawRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.CashRuleBean;
import com.aldanor.question.bean.response.CheckAlipayBindedBean;
import com.aldanor.question.bean.response.WithdrawSuccesBean;

import rx.Observable;

public interface WithDrawConstract {

    interface Model extends BaseModel {
        Observable<BaseResponse<CashRuleBean>> getCashRule();

        /**
         * The View's checkAlipayBinded takes the bare CheckAlipayBindedBean carried by this
         * response.
         */
        Observable<BaseResponse<CheckAlipayBindedBean>> checkAlipayBinded(String type);

        /**
         * Untyped response, matching setBindSuccess, which takes a BaseResponse.
         */
        Observable<BaseResponse> alipayBind(BindAlipayBean bindAlipayBean);

        Observable<BaseResponse<WithdrawSuccesBean>> withDrawCash(WithDrawRequest request);

        Observable<BaseResponse<AccountBean>> getAccount();
    }

    interface View extends BaseView {

        void setCashRule(CashRuleBean cashRule);

        void checkAlipayBinded(CheckAlipayBindedBean checkAlipayBindedBean);

        void setBindSuccess(BaseResponse baseResponse);

        void withDrawCash(BaseResponse<WithdrawSuccesBean> result);

        void setAccount(AccountBean accountBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getCashRule();

        /**
         * Same String type parameter as the Model's check.
         */
        public abstract void checkAlipayBinded(String type);

        public abstract void alipayBind(BindAlipayBean bindAlipayBean);

        /**
         * Takes a token and the chosen amount's id, while the Model takes a WithDrawRequest, so the
         * Presenter builds it.
         */
        public abstract void withDrawCash(String token, int moneyId);

        public abstract void getAccount();
    }
}

/*
 * Carries the withdrawal screen's requests to ApiService: checking and binding an Alipay account,
 * reading the account and the cash rules, and submitting a withdrawal. Each returns the service
 * Observable unchanged, with its BaseResponse wrapper. The bind and withdrawal bodies are the
 * caller's own request objects, sent as given, so the caller must fill them before the call.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.BindAlipayBean;
import com.aldanor.question.bean.request.TypeRequest;
import com.aldanor.question.bean.request.WithDrawRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.CashRuleBean;
import com.aldanor.question.bean.response.CheckAlipayBindedBean;
import com.aldanor.question.bean.response.WithdrawSuccesBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.WithDrawConstract;

import rx.Observable;

public class WithDrawModel implements WithDrawConstract.Model {
    @Override
    public Observable<BaseResponse<CheckAlipayBindedBean>> checkAlipayBinded(String type) {
        // type is sent inside a TypeRequest.
        return NetUtil.createApi(ApiService.class).checkAlipayBinded(new TypeRequest(type));
    }

    @Override
    public Observable<BaseResponse> alipayBind(BindAlipayBean bindAlipayBean) {
        // The bind result has no typed payload, so only the BaseResponse fields report the
        // outcome.
        return NetUtil.createApi(ApiService.class).alipayBind(bindAlipayBean);
    }

    @Override
    public Observable<BaseResponse<AccountBean>> getAccount() {
        return NetUtil.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<WithdrawSuccesBean>> withDrawCash(WithDrawRequest request) {
        return NetUtil.createApi(ApiService.class).withDrawCash(request);
    }

    @Override
    public Observable<BaseResponse<CashRuleBean>> getCashRule() {
        return NetUtil.createApi(ApiService.class).getCashRule(new BaseRequest());
    }
}

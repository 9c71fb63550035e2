/*
 * Supplies the card screen's four requests: the card list, a rotating public list, the account and
 * a display time. Every method sends an empty BaseRequest body through
 * NetUtil.createApi(ApiService.class) and returns the service's Observable as is. Scheduling,
 * error handling and unwrapping of BaseResponse are left to the subscriber.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.CardListBean;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.bean.response.PubliccityListBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CardConstract;

import rx.Observable;

public class CardModel implements CardConstract.Model {

    @Override
    public Observable<BaseResponse<CardListBean>> getCardList() {
        return NetUtil.createApi(ApiService.class).getCardList(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<PubliccityListBean>> getPublicListRotation() {
        return NetUtil.createApi(ApiService.class).getPublicListRotation(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<AccountBean>> getAccount() {
        return NetUtil.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<CountTimeBean>> getShowTime() {
        return NetUtil.createApi(ApiService.class).getShowTime(new BaseRequest());
    }


}

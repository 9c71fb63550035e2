/*
 * Builds the network requests for the card details screen: reading the account and reward info,
 * fetching an ad order, reporting a finished video and claiming a reward. Each method gets
 * ApiService through NetUtil and returns its Observable unchanged. No threading or response
 * unwrapping is applied here, so the caller's subscriber sees the raw BaseResponse.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.request.IDRequest;
import com.aldanor.question.bean.request.RewardTypeBean;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CardDetailsConstract;

import rx.Observable;

public class CardDetailsModel implements CardDetailsConstract.Model {


    @Override
    public Observable<BaseResponse> finishVideo(int id) {
        // id is wrapped in an IDRequest, the same request type getRewardInfo sends for its id.
        return NetUtil.createApi(ApiService.class).finishVideo(new IDRequest(id));
    }

    @Override
    public Observable<BaseResponse<AccountBean>> getAccount() {
        return NetUtil.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<CardDetailsInfoBean>> getRewardInfo(int id) {
        return NetUtil.createApi(ApiService.class).getRewardInfo(new IDRequest(id));
    }

    @Override
    public Observable<BaseResponse<AdResponse>> getNiceAdvertOrder(AdRequest adRequest) {
        return NetUtil.createApi(ApiService.class).getAdInfo(adRequest);
    }

    @Override
    public Observable<BaseResponse> getReward(int rewardType) {
        // rewardType is sent inside a RewardTypeBean body.
        return NetUtil.createApi(ApiService.class).getReward(new RewardTypeBean(rewardType));
    }

}

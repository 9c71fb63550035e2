/*
 * Declares card reward info and video completion keyed by cardId, reward claiming by rewardType,
 * an account fetch and an ad order. Presenter methods mirror the Model's but return nothing, and
 * the View setters take the bare beans that the Model wraps in BaseResponse.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardDetailsInfoBean;

import rx.Observable;

public interface CardDetailsConstract {


    interface Model extends BaseModel {

        Observable<BaseResponse<CardDetailsInfoBean>> getRewardInfo(int cardId);

        Observable<BaseResponse<AdResponse>> getNiceAdvertOrder(AdRequest adRequest);

        Observable<BaseResponse<AccountBean>> getAccount();

        /**
         * finishVideo and getReward return an untyped BaseResponse, and no View setter takes their
         * payload.
         */
        Observable<BaseResponse> finishVideo(int cardId);

        Observable<BaseResponse> getReward(int rewardType);
    }

    interface View extends BaseView {

        void setAccount(AccountBean accountBean);

        void setCardInfo(CardDetailsInfoBean cardDetailsInfoBean);

        void setNiceAdvertOrder(AdResponse adResponse);

        void setRewardSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAccount();

        public abstract void getReward(int rewardType);

        /**
         * Takes no AdRequest although the Model's version does, so the Presenter supplies the
         * request itself.
         */
        public abstract void getNiceAdvertOrder();

        public abstract void getRewardInfo(int cardId);

        public abstract void finishVideo(int cardId);

    }
}

/*
 * Declares calls that bind a game account and fetch play-times data, plus an ad fetch. The View's
 * setBindResult and setPlayGameTimes take the GameUserInfo and PlayGameTimesBean types that the
 * Model's Observables wrap in BaseResponse, while getAdInfo has no Model counterpart.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.GameRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.GameUserInfo;
import com.aldanor.question.bean.response.PlayGameTimesBean;

import rx.Observable;

public interface GameConstract {

    interface Model extends BaseModel {

        Observable<BaseResponse<GameUserInfo>> bindGameInfo(GameRequest request);

        /**
         * The Presenter's playGameTimes takes the same int type parameter.
         */
        Observable<BaseResponse<PlayGameTimesBean>> playGameTimes(int type);

    }


    interface View extends BaseView {

        void setBindResult(GameUserInfo gameUserInfo);

        void setPlayGameTimes(PlayGameTimesBean gameTimes);

        void setAdInfo(AdResponse adResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes only a game user id while the Model needs a GameRequest, so the Presenter builds
         * the request.
         */
        public abstract void bindGameInfo(String gameUserId);

        public abstract void playGameTimes(int type);

        public abstract void getAdInfo();

    }
}

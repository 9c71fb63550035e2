/*
 * Links a game account, tracks game plays and loads the page ad for a game screen. bindGameInfo
 * and playGameTimes send requests through mModel, strip BaseResponse with RxSchedulers.io_main and
 * RxHelper.handleResult, and pass the payload to mView or report requestFail tagged by method
 * name. getAdInfo goes to ApiService through NetUtil, checks isSuccess itself and only logs
 * failures. Each subscription is held in mRxManage.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.request.GameRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.GameUserInfo;
import com.aldanor.question.bean.response.PlayGameTimesBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.GameConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class GamePresenter extends GameConstract.Presenter {

    @Override
    public void bindGameInfo(String gameUserId) {
        // The gameUserId string is wrapped unchanged in a GameRequest, and the bound GameUserInfo
        // comes back to setBindResult.
        Observable<GameUserInfo> observable = mModel.bindGameInfo(new GameRequest(gameUserId))
                .compose(RxSchedulers.<BaseResponse<GameUserInfo>>io_main())
                .compose(RxHelper.getInstance().<GameUserInfo>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<GameUserInfo>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("bindGameInfo",message);
            }

            @Override
            protected void _onNext(GameUserInfo result) {
                mView.setBindResult(result);
            }
        }));
    }

    @Override
    public void playGameTimes(int type) {
        // type is passed on unchanged. The view gets the unwrapped PlayGameTimesBean only when
        // the request succeeds.
        Observable<PlayGameTimesBean> observable = mModel.playGameTimes(type)
                .compose(RxSchedulers.<BaseResponse<PlayGameTimesBean>>io_main())
                .compose(RxHelper.getInstance().<PlayGameTimesBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<PlayGameTimesBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("playGameTimes",message);
            }

            @Override
            protected void _onNext(PlayGameTimesBean result) {
                mView.setPlayGameTimes(result);
            }
        }));
    }

    @Override
    public void getAdInfo() {
        // The ad lookup for the game screen uses 2 and "GamePage"; on failure the view receives no
        // callback.
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(2, "GamePage")));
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
}

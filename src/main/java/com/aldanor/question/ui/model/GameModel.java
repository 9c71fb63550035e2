/*
 * Sends the game screen's two requests through ApiService and returns their Observables unchanged.
 * One binds the player's game info using the caller's GameRequest as the body; the other reads
 * play counts for a game type.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.GameRequest;
import com.aldanor.question.bean.request.TypeRequest;
import com.aldanor.question.bean.response.GameUserInfo;
import com.aldanor.question.bean.response.PlayGameTimesBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.GameConstract;

import rx.Observable;

public class GameModel implements GameConstract.Model {

    @Override
    public Observable<BaseResponse<GameUserInfo>> bindGameInfo(GameRequest gameInfo) {
        return NetUtil.createApi(ApiService.class).bindGameInfo(gameInfo);
    }

    @Override
    public Observable<BaseResponse<PlayGameTimesBean>> playGameTimes(int type) {
        // TypeRequest takes a String, so type is converted first; for example, 3 is sent as "3".
        return NetUtil.createApi(ApiService.class).playGameTimes(new TypeRequest(String.valueOf(type)));
    }
}

package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * The mini-game account to bind to the user.
 */
public class GameRequest extends BaseRequest {
    private String gameId;

    public GameRequest(String gameId) {
        this.gameId = gameId;
    }
}

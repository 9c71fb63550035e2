/*
 * Pairs an int user id with a game id kept as a String, both set and read through plain accessors.
 */
package com.aldanor.question.bean.response;

public class GameUserInfo {
    private int userId;
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public int getUserId() {
        return userId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: a callback set with
 * CmGameSdk. Told how long a game was played when the player leaves it.
 */
package com.cmcm.cmgame;

public interface IGamePlayTimeCallback {
    void gamePlayTimeCallback(String gameId, int playTimeInSeconds);
}

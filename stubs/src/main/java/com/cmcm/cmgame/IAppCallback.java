/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: a callback set with
 * CmGameSdk. Told when a game is started, from the list or by CmGameSdk.startH5Game.
 */
package com.cmcm.cmgame;

public interface IAppCallback {
    void gameClickCallback(String gameId, String gameName);
}

/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: a callback set with
 * CmGameSdk. Told when a GameView has filled its list of games.
 */
package com.cmcm.cmgame;

public interface IGameListReadyCallback {
    void onGameListReady();
}

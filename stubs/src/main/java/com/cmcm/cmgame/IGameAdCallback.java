/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: a callback set with
 * CmGameSdk. Told about ads shown inside a game; the placeholder games show none, so it never comes.
 */
package com.cmcm.cmgame;

public interface IGameAdCallback {
    void onGameAdAction(String gameId, int adType, int adAction, String adId);
}

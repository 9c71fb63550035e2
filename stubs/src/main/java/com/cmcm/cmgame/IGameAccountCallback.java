/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: a callback set with
 * CmGameSdk. Told the player's game account when the SDK makes one (the first game played
 * without a restored account).
 */
package com.cmcm.cmgame;

public interface IGameAccountCallback {
    void onGameAccount(String loginInfo);
}

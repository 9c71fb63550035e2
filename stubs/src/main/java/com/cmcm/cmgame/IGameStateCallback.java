/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: a callback set with
 * CmGameSdk. Told when the game screen opens (1) and closes (2).
 */
package com.cmcm.cmgame;

public interface IGameStateCallback {
    void gameStateCallback(int state);
}

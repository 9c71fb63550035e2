/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: the SDK's entry
 * point. It knows a few placeholder games, which a GameView lists. Playing one (a click in the
 * list, or startH5Game) reports the click, makes a game account the first time if none was
 * restored, and opens GamePlayActivity, a plain game screen with the move view over it. Leaving
 * that screen reports the play time and the exit info. Start and exit are also sent as the local
 * broadcast "cmgamesdk_game_state". No network.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.view.CmGameTopView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class CmGameSdk {
    private static final String TAG = "CmGameSdk";
    private static final String STATE_ACTION = "cmgamesdk_game_state";
    private static final int STATE_OPENED = 1;
    private static final int STATE_CLOSED = 2;
    /** The "game_type" of an H5 game in the state broadcast; every placeholder game is one. */
    private static final int TYPE_H5 = 0;

    /** The placeholder games, id to name, in list order. */
    static final Map<String, String> GAMES;

    static {
        Map<String, String> games = new LinkedHashMap<>();
        games.put("2048", "2048");
        games.put("blockstack", "Block Stack");
        games.put("snake", "Snake");
        GAMES = Collections.unmodifiableMap(games);
    }

    private static Context appContext;
    private static String account;
    private static CmGameTopView moveView;
    private static IAppCallback clickCallback;
    private static IGamePlayTimeCallback playTimeCallback;
    private static IGameAdCallback adCallback;
    private static IGameAccountCallback accountCallback;
    private static IGameExitInfoCallback exitInfoCallback;
    private static IGameStateCallback stateCallback;
    private static IGameListReadyCallback listReadyCallback;

    private CmGameSdk() {
    }

    public static void setMoveView(CmGameTopView view) {
        moveView = view;
    }

    public static void setGameClickCallback(IAppCallback callback) {
        clickCallback = callback;
    }

    public static void removeGameClickCallback() {
        clickCallback = null;
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        playTimeCallback = callback;
    }

    public static void removeGamePlayTimeCallback() {
        playTimeCallback = null;
    }

    /** Kept; the placeholder games show no ads, so it is never called. */
    public static void setGameAdCallback(IGameAdCallback callback) {
        adCallback = callback;
    }

    public static void removeGameAdCallback() {
        adCallback = null;
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
        accountCallback = callback;
    }

    public static void removeGameAccountCallback() {
        accountCallback = null;
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
        exitInfoCallback = callback;
    }

    public static void removeGameExitInfoCallback() {
        exitInfoCallback = null;
    }

    public static void setGameStateCallback(IGameStateCallback callback) {
        stateCallback = callback;
    }

    public static void removeGameStateCallback() {
        stateCallback = null;
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
        listReadyCallback = callback;
    }

    public static void removeGameListReadyCallback() {
        listReadyCallback = null;
    }

    /** Sets the player's game account, e.g. one the app's server kept from an earlier install. */
    public static void restoreCmGameAccount(String loginInfo) {
        account = loginInfo;
    }

    /**
     * True for a placeholder game's id once the SDK is ready, that is once a GameView has been
     * made: the SDK has no context to open a game screen from before that.
     */
    public static boolean hasGame(String gameId) {
        return appContext != null && GAMES.containsKey(gameId);
    }

    public static void startH5Game(String gameId) {
        if (!hasGame(gameId)) {
            Log.w(TAG, "startH5Game: no such game, or no GameView made yet: " + gameId);
            return;
        }
        play(appContext, gameId);
    }

    static void remember(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static CmGameTopView moveView() {
        return moveView;
    }

    static void listReady() {
        if (listReadyCallback != null) {
            listReadyCallback.onGameListReady();
        }
    }

    static void play(Context context, String gameId) {
        String gameName = GAMES.get(gameId);
        if (gameName == null) {
            return;
        }
        if (clickCallback != null) {
            clickCallback.gameClickCallback(gameId, gameName);
        }
        if (account == null) {
            account = UUID.randomUUID().toString();
            if (accountCallback != null) {
                accountCallback.onGameAccount(account);
            }
        }
        Intent intent = new Intent(context, GamePlayActivity.class)
                .putExtra(GamePlayActivity.EXTRA_GAME_ID, gameId)
                .putExtra(GamePlayActivity.EXTRA_GAME_NAME, gameName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (stateCallback != null) {
            stateCallback.gameStateCallback(STATE_OPENED);
        }
        sendState(context, gameId, gameName, "start", 0);
    }

    static void gameExited(Context context, String gameId, String gameName, int playTimeInSeconds) {
        if (playTimeCallback != null) {
            playTimeCallback.gamePlayTimeCallback(gameId, playTimeInSeconds);
        }
        if (exitInfoCallback != null) {
            exitInfoCallback.gameExitInfoCallback(exitInfo(gameId, gameName, playTimeInSeconds));
        }
        if (stateCallback != null) {
            stateCallback.gameStateCallback(STATE_CLOSED);
        }
        sendState(context, gameId, gameName, "exit", playTimeInSeconds);
    }

    private static String exitInfo(String gameId, String gameName, int playTimeInSeconds) {
        try {
            return new JSONObject()
                    .put("gameId", gameId)
                    .put("gameName", gameName)
                    .put("playTimeInSeconds", playTimeInSeconds)
                    .toString();
        } catch (JSONException e) {
            return gameId;
        }
    }

    @SuppressWarnings("deprecation")
    private static void sendState(Context context, String gameId, String gameName, String state, long playTime) {
        Intent intent = new Intent(STATE_ACTION)
                .putExtra("game_id", gameId)
                .putExtra("game_name", gameName)
                .putExtra("game_type", TYPE_H5)
                .putExtra("game_state", state)
                .putExtra("play_time", playTime);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

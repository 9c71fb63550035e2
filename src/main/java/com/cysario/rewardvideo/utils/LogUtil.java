/*
 * Writes error-level messages to Android's log under one fixed tag.
 */
package com.cysario.rewardvideo.utils;

import android.util.Log;

/**
 * The reward-video client's log.
 */
public class LogUtil {
    private static final String TAG = "NiceRewardVideo";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

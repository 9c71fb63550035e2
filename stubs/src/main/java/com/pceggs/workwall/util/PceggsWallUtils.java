/*
 * Stand-in for the Pceggs (Xiangwan) offer wall SDK, which cannot be had here: it keeps the
 * file-provider authority and the ids it is given, and loadAd shows a plain dialog listing them
 * instead of the offer wall. No network.
 */
package com.pceggs.workwall.util;

import android.app.Activity;
import android.app.AlertDialog;

public final class PceggsWallUtils {
    private static String authorities;
    private static String appId;
    private static String appKey;
    private static String userId;
    private static String deviceId;

    private PceggsWallUtils() {
    }

    public static void setAuthorities(String fileProviderAuthorities) {
        authorities = fileProviderAuthorities;
    }

    public static void loadAd(Activity activity, String appId, String appKey, String userId, String deviceId) {
        PceggsWallUtils.appId = appId;
        PceggsWallUtils.appKey = appKey;
        PceggsWallUtils.userId = userId;
        PceggsWallUtils.deviceId = deviceId;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Offer wall")
                .setMessage("App id: " + appId
                        + "\nUser id: " + userId
                        + "\nDevice id: " + deviceId
                        + "\nFile provider: " + authorities)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

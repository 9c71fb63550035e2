/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: a reward video that always
 * fills. load() reports the ad loaded, after which isAdReady() is true. show() "plays" it: it
 * reports play start, play end, reward and close, in that order, each posted to the main thread,
 * and the ad is then used up until the next load. With the setting (system property)
 * anythink.closeEarly=true the user closes it early: only play start and close are reported.
 * No network, no video on screen.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTRewardedVideoSetting;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {
    private static final String FORMAT = "RewardedVideo";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final Map<Integer, TTRewardedVideoSetting> settings = new HashMap<>();
    private ATRewardVideoListener listener;
    private String userId;
    private String customData;
    private boolean loading;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** Kept for the server-side reward check, which the stand-in does not make. */
    public void setUserData(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public void addSetting(int networkFirmId, TTRewardedVideoSetting setting) {
        settings.put(networkFirmId, setting);
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        handler.post(() -> {
            loading = false;
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        play();
    }

    public void show() {
        play();
    }

    private void play() {
        final ATAdInfo info = new ATAdInfo(placementId, FORMAT);
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("no_fill", "no ad is ready, call load() first"), info);
                }
            });
            return;
        }
        ready = false;
        boolean closedEarly = Boolean.getBoolean("anythink.closeEarly");
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        });
        handler.post(() -> {
            if (listener != null && !closedEarly) {
                listener.onRewardedVideoAdPlayEnd(info);
            }
        });
        handler.post(() -> {
            if (listener != null && !closedEarly) {
                listener.onReward(info);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }

    /** The stand-in plays nothing, so there is nothing to pause. */
    public void onPause() {
    }

    public void onResume() {
    }

    /** Drops the loaded ad and any report still pending. */
    public void clean() {
        handler.removeCallbacksAndMessages(null);
        loading = false;
        ready = false;
    }

    public void onDestory() {
        clean();
        listener = null;
    }
}

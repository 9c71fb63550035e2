/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the loader of native ads. Every
 * request fills: makeAdRequest() posts onNativeAdLoaded to the main thread, after which
 * getNativeAd() returns the ad (null before the first load and after the ad is destroyed). As in the
 * SDK, loaded ads are kept per placement, so a new loader of a placement finds its last ad. The ad
 * is a plain CustomNativeAd; no network.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private static final Map<String, NativeAd> LOADED = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Kept; the plain ad has no image size to fit. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        makeAdRequest(null);
    }

    public void makeAdRequest(Map<String, Object> extra) {
        handler.post(() -> {
            LOADED.put(placementId, new NativeAd(placementId, new CustomNativeAd()));
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd nativeAd = LOADED.get(placementId);
        if (nativeAd == null || nativeAd.isDestroyed()) {
            return null;
        }
        return nativeAd;
    }
}

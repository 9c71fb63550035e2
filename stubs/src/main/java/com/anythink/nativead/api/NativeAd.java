/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: one loaded native ad.
 * renderAdView has the app's renderer create and fill a view, and puts it into the ATNativeAdView.
 * prepare() reports onAdImpressed (posted to the main thread) and reports onAdClicked when the ad
 * view is clicked. There is no video, so the video callbacks never come.
 */
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    /** Passed to ATNativeAdRenderer.createView; the stand-in is no real ad network. */
    private static final int NETWORK_TYPE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final CustomNativeAd customNativeAd;
    private ATNativeEventListener eventListener;
    private boolean destroyed;

    NativeAd(String placementId, CustomNativeAd customNativeAd) {
        this.placementId = placementId;
        this.customNativeAd = customNativeAd;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View view = renderer.createView(adView.getContext(), NETWORK_TYPE);
        renderer.renderAdView(view, customNativeAd);
        adView.removeAllViews();
        adView.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void prepare(final ATNativeAdView adView) {
        final ATAdInfo info = new ATAdInfo(placementId, "Native");
        adView.setOnClickListener(v -> {
            if (!destroyed && eventListener != null) {
                eventListener.onAdClicked(adView, info);
            }
        });
        handler.post(() -> {
            if (!destroyed && eventListener != null) {
                eventListener.onAdImpressed(adView, info);
            }
        });
    }

    /** No video plays, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

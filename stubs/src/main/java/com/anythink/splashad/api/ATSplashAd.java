/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: a splash ad that loads and
 * shows itself as soon as it is made. After a short delay it reports onAdLoaded, puts a plain "AD"
 * view into the container and reports onAdShow, then counts down with onAdTick once a second and
 * ends with onAdDismiss. A click on the ad reports onAdClick; a click on the skip view dismisses
 * at once. Everything is posted to the main thread, and it stops quietly once the activity is
 * finishing or onDestory() is called. No network.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private static final long LOAD_DELAY_MS = 300;
    private static final long SHOW_MS = 3000;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final ViewGroup container;
    private final View skipView;
    private final ATSplashAdListener listener;
    private final ATAdInfo info;
    private View adView;
    private long remainingMs = SHOW_MS;
    private boolean finished;

    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATSplashAdListener listener) {
        this(activity, container, null, placementId, listener, null);
    }

    public ATSplashAd(Activity activity, ViewGroup container, View skipView, String placementId,
                      ATSplashAdListener listener, Map<String, Object> localExtra) {
        this.activity = activity;
        this.container = container;
        this.skipView = skipView;
        this.listener = listener;
        this.info = new ATAdInfo(placementId, "Splash");
        handler.postDelayed(this::load, LOAD_DELAY_MS);
    }

    private boolean stopped() {
        return finished || activity.isFinishing() || activity.isDestroyed();
    }

    private void load() {
        if (stopped()) {
            return;
        }
        if (container == null) {
            finished = true;
            listener.onNoAdError(new AdError("no_container", "a splash ad needs a container to show in"));
            return;
        }
        listener.onAdLoaded();
        handler.post(this::show);
    }

    private void show() {
        if (stopped()) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView = view;
        if (skipView != null) {
            skipView.setOnClickListener(v -> dismiss());
        }
        listener.onAdShow(info);
        tick();
    }

    private void tick() {
        if (stopped()) {
            return;
        }
        if (remainingMs <= 0) {
            dismiss();
            return;
        }
        listener.onAdTick(remainingMs);
        remainingMs -= TICK_MS;
        handler.postDelayed(this::tick, TICK_MS);
    }

    private void dismiss() {
        if (stopped()) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        listener.onAdDismiss(info);
    }

    /** Stops the countdown without reporting anything more, and takes the ad off the screen. */
    public void onDestory() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
        if (skipView != null) {
            skipView.setOnClickListener(null);
        }
        if (adView != null && container != null) {
            container.removeView(adView);
        }
    }
}

/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: a banner view. Every request
 * fills: loadAd() posts to the main thread, where a plain "AD" strip is put into the view and
 * onBannerLoaded and onBannerShow are reported; a click on the strip reports onBannerClicked.
 * clean() destroys the banner: it cancels a pending load and removes the strip. No network and no
 * auto-refresh.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private static final int HEIGHT_DP = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.removeCallbacksAndMessages(null);
        handler.post(this::showBanner);
    }

    private void showBanner() {
        final ATAdInfo info = new ATAdInfo(unitId, "Banner");
        TextView strip = new TextView(getContext());
        strip.setText("AD");
        strip.setTextColor(Color.WHITE);
        strip.setBackgroundColor(Color.GRAY);
        strip.setGravity(Gravity.CENTER);
        strip.setMinHeight((int) (HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f));
        strip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(info);
            }
        });
        removeAllViews();
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        }
    }

    public void clean() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        listener = null;
    }
}

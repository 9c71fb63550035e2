/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the app's part of showing a
 * native ad. NativeAd.renderAdView asks it for a view, then to fill that view with the ad.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}

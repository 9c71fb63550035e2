/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the load callbacks of a native
 * ad request.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}

/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the Toutiao (Pangle) settings
 * for a reward video. The stand-in keeps the value; there is no Toutiao network behind it.
 */
package com.anythink.network.toutiao;

public class TTRewardedVideoSetting {
    private boolean requirePermission;

    public void setRequirePermission(boolean requirePermission) {
        this.requirePermission = requirePermission;
    }
}

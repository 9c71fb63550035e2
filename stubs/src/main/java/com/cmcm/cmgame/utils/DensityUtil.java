/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: its dp-to-pixel
 * helper, computed from the screen density.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

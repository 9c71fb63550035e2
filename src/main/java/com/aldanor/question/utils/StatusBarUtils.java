/*
 * Sets the status bar's background from a colour resource, and switches its icons between dark and
 * light by editing the decor view's system UI flags.
 */
package com.aldanor.question.utils;

import android.app.Activity;
import android.view.View;

/**
 * The status bar's colour and icons.
 */
public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
    }

    /**
     * Dark icons for a light bar.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes. OR sets it when dark is true, and AND with its
        // complement clears it, so every other flag keeps the value just read.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

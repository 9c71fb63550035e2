package com.aldanor.question.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class Density {
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

/*
 * Stand-in for the iBookStar novel reader SDK, which cannot be had here: its settings, kept as
 * given. YmWebView's book-store page uses the title bar colours and the out user id.
 */
package com.iBookStar.views;

import android.graphics.Color;
import android.view.View;

public final class YmConfig {
    private static int titleBarColor = Color.WHITE;
    private static int titleTextColor = Color.BLACK;
    private static String outUserId;
    private static View customReadHeader;

    private YmConfig() {
    }

    public static void setTitleBarColors(int backgroundColor, int textColor) {
        titleBarColor = backgroundColor;
        titleTextColor = textColor;
    }

    public static void setOutUserId(String userId) {
        outUserId = userId;
    }

    /** Kept; the stand-in has no reading page to put the header on. */
    public static void setCustomReadHeader(View header) {
        customReadHeader = header;
    }

    static int titleBarColor() {
        return titleBarColor;
    }

    static int titleTextColor() {
        return titleTextColor;
    }

    static String outUserId() {
        return outUserId;
    }
}

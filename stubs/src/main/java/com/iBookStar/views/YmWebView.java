/*
 * Stand-in for the iBookStar novel reader SDK, which cannot be had here: the reader's web view.
 * openBookStore() shows a plain local page naming the book store and the reader (YmConfig's out
 * user id), in YmConfig's title bar colours. No network.
 */
package com.iBookStar.views;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

public class YmWebView extends WebView {
    private boolean swiperTouchDisabled;

    public YmWebView(Context context) {
        super(context);
    }

    /** Kept; the plain page has no swiper to disable. */
    public void disableSwiperTouch() {
        swiperTouchDisabled = true;
    }

    public void openBookStore() {
        String user = YmConfig.outUserId();
        String html = "<html><head><meta charset=\"utf-8\"></head>"
                + "<body style=\"margin:0;font-family:sans-serif\">"
                + "<div style=\"padding:12px;background:" + css(YmConfig.titleBarColor())
                + ";color:" + css(YmConfig.titleTextColor()) + "\">Book store</div>"
                + "<p style=\"padding:12px\">Reader: "
                + (TextUtils.isEmpty(user) ? "(no user id)" : TextUtils.htmlEncode(user)) + "</p>"
                + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private static String css(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}

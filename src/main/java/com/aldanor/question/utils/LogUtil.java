/*
 * Wraps android.util.Log behind a static switch that starts off, so the single-argument methods
 * log under the fixed tag only after setShowLogEnabled(true). The two-argument i splits long text
 * into chunks and writes them at error level without checking the switch.
 */
package com.aldanor.question.utils;

import android.util.Log;

/**
 * 日志记录类
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    private static boolean isDebug;
    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }
    /**
     * Goes through i(tag, msg), so these messages are chunked and written at error level.
     */
    public static void e(String msg) {
        if (isDebug) {
            i(TAG, msg);
        }
    }
    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }
    public static void out(String msg) {
        if (isDebug) {
            System.out.println(msg);
        }
    }
    public static void setShowLogEnabled(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }
    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }
    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }
    /**
     * With the tag "LogUtil" (7 characters) each chunk holds 1994 characters, so a 5000-character
     * message prints as 1994, 1994 and 1012.
     */
    public static void i(String tag, String msg) { // 信息太长,分段打印
        // 每段最多 2001 减去 tag 长度个字符
        int Max_length = 2001 - tag.length();
        while (msg.length() > Max_length) {
            Log.e(tag, msg.substring(0, Max_length));
            msg = msg.substring(Max_length);
        }
        // 剩余部分
        Log.e(tag, msg);
    }
}

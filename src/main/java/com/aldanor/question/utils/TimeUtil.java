package com.aldanor.question.utils;

/**
 * 时间单位转换工具类
 */
public class TimeUtil {
    /**
     * 毫秒转时分秒
     */
    public static String millisToStringShort(long time) {
        long u = 3600 * 1000;
        long x = 60 * 1000;
        long m = 1000;
        // Negative fields clamp to 0. Example: 3,725,000 ms is 1 h, 2 min, 5 s, giving "01:02:05";
        // over 99 hours the first field widens.
        long hour = time / u <= 0 ? 0 : time / u;
        long minute = (time % u) / x <= 0 ? 0 : (time % u) / x;
        long second = (time % u) % x / m > 0 ? (time % u) % x / m : 0;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 毫秒转分秒
     */
    public static String millisToStringShorts(long time) {
        long u = 3600 * 1000;
        long x = 60 * 1000;
        long m = 1000;
        // Whole hours are dropped: 3,725,000 ms gives "02:05".
        long minute = (time % u) / x <= 0 ? 0 : (time % u) / x;
        long second = (time % u) % x / m > 0 ? (time % u) % x / m : 0;
        return String.format("%02d:%02d", minute, second);
    }
}

/*
 * Formats a millisecond duration as zero-padded clock text, either hours:minutes:seconds or
 * minutes:seconds.
 */
package com.aldanor.question.utils;

/**
 * 时间单位转换工具类
 */
public class TimeUtil {
    /**
     * 毫秒转时分秒
     */
    public static String millisToStringShort(long time) {
        long msPerHour = 3600 * 1000;
        long msPerMinute = 60 * 1000;
        long msPerSecond = 1000;
        // Each part is clamped to 0 when negative. For 3,725,000 ms, hour is 1, minute is 125,000
        // / 60,000 = 2 and second is 5,000 / 1000 = 5, giving "01:02:05". Hours above 99 print
        // with more digits.
        long hour = time / msPerHour <= 0 ? 0 : time / msPerHour;
        long minute = (time % msPerHour) / msPerMinute <= 0 ? 0 : (time % msPerHour) / msPerMinute;
        long second = (time % msPerHour) % msPerMinute / msPerSecond > 0 ? (time % msPerHour) % msPerMinute / msPerSecond : 0;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 毫秒转分秒
     */
    public static String millisToStringShorts(long time) {
        long msPerHour = 3600 * 1000;
        long msPerMinute = 60 * 1000;
        long msPerSecond = 1000;
        // Whole hours are dropped by the modulo, so 3,725,000 ms gives "02:05" and the output
        // wraps every hour.
        long minute = (time % msPerHour) / msPerMinute <= 0 ? 0 : (time % msPerHour) / msPerMinute;
        long second = (time % msPerHour) % msPerMinute / msPerSecond > 0 ? (time % msPerHour) % msPerMinute / msPerSecond : 0;
        return String.format("%02d:%02d", minute, second);
    }
}

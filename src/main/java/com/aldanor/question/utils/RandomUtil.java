/*
 * Decides at random whether to play a video: two of the ten array entries are not 3, so
 * isPlayVideo returns true about 20% of the time.
 */
package com.aldanor.question.utils;

//随机算法工具
public class RandomUtil {
    private static int[] arr = new int[]{1, 2, 3, 3,3,3,3,3,3,3};
    /**
     * 获取当前随机值是否播放视频
     */
    public static boolean isPlayVideo() {
        int res = arr[(int) (Math.random() * arr.length)];
        LogUtil.e("随机数取值为：" + res);
        return res != 3;
    }
}

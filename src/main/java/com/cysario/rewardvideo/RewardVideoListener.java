/*
 * Callbacks from RewardVideoAd and NiceRewardVideoActivity for load success, playback start, end
 * and failure, close, and request failure.
 */
package com.cysario.rewardvideo;

public interface RewardVideoListener {


    void onRewardedVideoAdLoad();//广告加载成功


    void onRewardedVideoAdPlayFailed();//视频播放失败

    void onRewardedVideoAdPlayStart();//视频开始播放
    void onRewardedVideoAdPlayEnd();//视频播放完成
    void onRewardedVideoAdClosed();//视频关闭
    void onRewardedVideoAdFailed(int code);//广告请求或者加载未缓存


}

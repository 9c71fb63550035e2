/*
 * Holds a single rewarded-video ad from the AnyThink SDK in the static AT_REWARD_VIDEO_AD field
 * and exposes its lifecycle through a lazily created singleton. initRewardVideo must run first: it
 * destroys any previous ad, creates a new one for the given activity, adds extra network settings
 * and registers the caller's listener. After that, loadRewardVideo requests an ad,
 * isReadyRewardVideo reports readiness, and playRewardVideo shows the ad or tells the user it
 * failed. The pause, resume and destroy methods forward host lifecycle events, and every method
 * that touches the ad except onRewardVideoClean checks it for null first.
 */
package com.aldanor.question.utils;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTRewardedVideoSetting;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

/**
 * 激励视频工具类
 */
public class TaskRewardUtils {
    /**
     * Static, so one ad is shared by every use of the singleton; it is null before initRewardVideo
     * and after onRewardVideoDestory.
     */
    public static ATRewardVideoAd AT_REWARD_VIDEO_AD ;

    public RewardVideoListener rewardVideoListener;//视频播放监听,以便回调接口调用

    private TaskRewardUtils() {

    }

    private static volatile TaskRewardUtils mSingleInstance = null;

    /**
     * 单例模式创建广告实例对象
     */
    public static TaskRewardUtils getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (mSingleInstance == null) {
            synchronized (DialogUtil.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new TaskRewardUtils();
                }
            }
        }
        return mSingleInstance;
    }

    /**
     * 初始化激励视频
     */
    public void initRewardVideo(Activity activity, ATRewardVideoListener listener){
        // Destroying the old ad first means a repeated init, for example from a new activity,
        // keeps only one live ad object.
        if (AT_REWARD_VIDEO_AD !=null){
            AT_REWARD_VIDEO_AD.onDestory();
            AT_REWARD_VIDEO_AD=null;
        }
        AT_REWARD_VIDEO_AD = new ATRewardVideoAd(activity, "YOUR_PLACEMENT_ID");
        // 奖励校验回调时传给服务端的用户数据
        AT_REWARD_VIDEO_AD.setUserData("test_userid_001","");
        // Must come after the new ad is assigned, because addSetting does nothing while the field
        // is null.
        addSetting();
        AT_REWARD_VIDEO_AD.setAdListener(listener);
    }

    /**
     * 激励视频不同平台需要动态集成修改
     */
    private void addSetting() {
        if (AT_REWARD_VIDEO_AD != null) {
            TTRewardedVideoSetting ttSetting = new TTRewardedVideoSetting();
            ttSetting.setRequirePermission(true);
            AT_REWARD_VIDEO_AD.addSetting(15, ttSetting);
        }
    }

    /**
     * 加载视频广告
     */
    public void loadRewardVideo() {
        if (AT_REWARD_VIDEO_AD != null) {
            AT_REWARD_VIDEO_AD.load();
        }
    }

    /**
     * 播放视频广告
     */
    public void playRewardVideo(Context context) {
        // Showing needs both an ad and a finished load; otherwise the method logs and shows a
        // toast instead.
        if (AT_REWARD_VIDEO_AD != null && AT_REWARD_VIDEO_AD.isAdReady()) {
            AT_REWARD_VIDEO_AD.show();
        } else {
            LogUtil.e("视频初始化失败");
            ToastUtil.toast(context,"视频加载失败");
        }
    }

    /**
     * 判断广告是否准备好
     */
    public boolean isReadyRewardVideo() {
        return  AT_REWARD_VIDEO_AD !=null && AT_REWARD_VIDEO_AD.isAdReady();
    }

    /**
     * 清除缓存
     */
    public void onRewardVideoClean() {
        // Assumes initRewardVideo has already created the ad, since the field is used without a
        // null check.
        AT_REWARD_VIDEO_AD.clean();
    }

    /**
     * 释放广告
     */
    public void onRewardVideoDestory() {
        if (AT_REWARD_VIDEO_AD != null) {
            AT_REWARD_VIDEO_AD.onDestory();
            AT_REWARD_VIDEO_AD = null;
        }
    }

    /**
     * 生命周期
     */
    public void onRewardVideoPause() {
        if (AT_REWARD_VIDEO_AD != null) {
            AT_REWARD_VIDEO_AD.onPause();
        }
    }
    public void onRewardVideoResume() {
        if (AT_REWARD_VIDEO_AD != null) {
            AT_REWARD_VIDEO_AD.onResume();
        }
    }
    /**
     * 设置监听
     */
    public void setRewardVideoListener(RewardVideoListener listener) {
        this.rewardVideoListener = listener;
    }

    /**
     * 视频播放监听
     */
    public interface RewardVideoListener {

        void onRewardedVideoAdLoaded();

        void onRewardedVideoAdFailed(AdError errorCode);

        void onRewardedVideoAdPlayStart(ATAdInfo entity);

        void onRewardedVideoAdPlayEnd(ATAdInfo entity);

        void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity);

        void onRewardedVideoAdClosed(ATAdInfo entity);

        void onRewardedVideoAdPlayClicked(ATAdInfo entity);

        void onReward(ATAdInfo entity);

    }

}

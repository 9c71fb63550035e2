package com.aldanor.question;

import com.aldanor.question.base.BaseApplication;
import com.aldanor.question.net.NetUtil;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app: sets up the base, then the network client that every screen uses and the image
 * pipeline of the ad views.
 */
public class AppApplication extends BaseApplication {
    public static ATRewardVideoAd AT_REWARD_VIDEO_AD;
    public static int TASK_LOAD_VIDEO_COUNT;

    @Override
    public void onCreate() {
        super.onCreate();
        NetUtil.initialize();
        Fresco.initialize(this);
    }
}

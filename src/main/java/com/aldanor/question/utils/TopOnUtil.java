/*
 * Wraps the ad SDK's banner, native, reward video and splash ads behind one lazily created
 * singleton. Reward video state lives in the static AppApplication.AT_REWARD_VIDEO_AD, so
 * initRewardVideo must run before setATRewardVideoListener, loadRewardVideo and playRewardVideo;
 * most other reward methods check it for null and do nothing without it. Native ads take two
 * steps: loadNativeAD builds the ATNative objects, creates the shared ATNativeAdView and requests
 * the selected placement, then showNative renders the cached ad into that view and moves it into
 * the given container. The lifecycle methods onResume, onPause and onDestroy act on the native ad
 * last passed to showNative.
 */
package com.aldanor.question.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.network.toutiao.TTRewardedVideoSetting;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.aldanor.question.AppApplication;
import com.aldanor.question.base.baseview.AppManager;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.scratch.NativeDemoRender;
import com.aldanor.question.ui.activity.scratch.ScratchCardActivity;

import java.util.HashMap;
import java.util.Map;

public class TopOnUtil {
    /**
     * Volatile so a thread that sees a non-null value also sees the fully constructed object under
     * double-checked locking.
     */
    private static volatile TopOnUtil mSingleInstance = null;
    private String TAG = "____________";
    private TopOnUtil(){

    }
    /**
     * 设置激励广告调用的配置
     */
    private void addSetting() {
        // Does nothing when no reward ad exists, so this only has effect when called after the ad
        // is created, as initRewardVideo does.
        if (AppApplication.AT_REWARD_VIDEO_AD != null) {
            /** 激励视频配置属性 */
            TTRewardedVideoSetting ttSetting = new TTRewardedVideoSetting();
            ttSetting.setRequirePermission(true);
            // Registers a TTRewardedVideoSetting requiring permission on the shared reward ad
            // under key 15.
            AppApplication.AT_REWARD_VIDEO_AD.addSetting(15, ttSetting);
        }
    }

    public static TopOnUtil getInstance() {
        if (mSingleInstance == null) {
            synchronized (TopOnUtil.class) {
                // Second check stops two threads that both passed the outer check from creating
                // two instances.
                if (mSingleInstance == null) {
                    mSingleInstance = new TopOnUtil();
                }
            }
        }
        return mSingleInstance;
    }


    /**
     * dp 转 px
     * @param context
     * @param dpValue
     * @return
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 59 dp at density 2.75 gives 162.25 + 0.5 = 162.75, truncated to 162.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 初始化 banner 广告控件
     * @param context
     * @param fl_container
     */
    public void initADBannerView(Context context, FrameLayout fl_container){
        ATBannerView bannerView = new ATBannerView(context);
        // The unit id is set before loadAd, which needs the placement to know what to request.
        bannerView.setUnitId("TOPON_BANNER_PLACEMENT_ID");

        bannerView.loadAd();
        int adViewWith = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner fills the container's width and is 59 dp tall, converted to pixels for the
        // current screen density.
        int adViewHeight =  dip2px(context, 59);

        fl_container.addView(bannerView, new FrameLayout.LayoutParams(adViewWith, adViewHeight));
        // Every callback is empty, so load, show, click and refresh results of this banner are
        // ignored.
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
    }

    /**
     * 初始化激励广告，已有的旧广告会先销毁
     * @param activity
     */
    public void initRewardVideo(Activity activity){
        //激励视频 先销毁以前的广告再重新创建
        if (AppApplication.AT_REWARD_VIDEO_AD != null) {
            // The old ad is destroyed before the static is replaced so only one reward ad object
            // is in use at a time.
            AppApplication.AT_REWARD_VIDEO_AD.onDestory();
            AppApplication.AT_REWARD_VIDEO_AD = null;
        }

        // Creating the ad does not load it; loadRewardVideo or playRewardVideo has to run
        // afterwards.
        AppApplication.AT_REWARD_VIDEO_AD = new ATRewardVideoAd(activity, "TOPON_REWARD_VIDEO_PLACEMENT_ID");
        AppApplication.AT_REWARD_VIDEO_AD.setUserData("test_userid_001", "");
        addSetting();
    }

    /**
     * 激励广告是否准备好
     * @return
     */
    public boolean isReadyRewardVideo(){
        // Returns false both when no ad has been created and when the created ad has nothing
        // cached yet.
        if(AppApplication.AT_REWARD_VIDEO_AD != null && AppApplication.AT_REWARD_VIDEO_AD.isAdReady()){
            return true;
        }
        return false;
    }

    /**
     * unitIds and upArapuNatives are parallel arrays of equal length: slot i holds the ATNative
     * for unitIds[i].
     */
    String [] unitIds = new String[]{
            "TOPON_NATIVE_PLACEMENT_ID",
    };
    ATNative[] upArapuNatives = new ATNative[unitIds.length];

    /**
     * Selects which slot is requested and shown; with one unit id only 0 is a valid index.
     */
    int mCurrentSelectIndex = 0;
    /**
     * 加载原生广告
     * @param context
     */
    public void loadNativeAD(Context context){
        // Each call replaces every ATNative, so an ad cached by an earlier instance is no longer
        // reachable through these slots.
        for (int i = 0; i < unitIds.length; i++) {
            upArapuNatives[i] = new ATNative(context, unitIds[i], new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                    // The listeners hold the context passed to this call and report the outcome as
                    // a toast as well as a log line.
                    ToastUtil.toast(context, "load success...");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail, " + adError.printStackTrace());
                    ToastUtil.toast(context, "load fail...：" + adError.printStackTrace());
                }
            });
            int nativeIconWidth = 250;
            int nativeIconHeight =170;
            Map<String, Object> localMap = new HashMap<>();
            // The image size is given in pixels; at density 2 the 250 x 170 dp values become 500 x
            // 340.
            localMap.put("tt_image_width", dip2px(context,nativeIconWidth));
            localMap.put("tt_image_height", dip2px(context,nativeIconHeight));
            upArapuNatives[i].setLocalExtra(localMap);
        }
        // The ad view is static; it is made again only for a new context, and later calls from the
        // same context reuse it.
        if (anyThinkNativeAdView == null || anyThinkNativeAdView.getContext() != context) {
            anyThinkNativeAdView = new ATNativeAdView(context);
        }
        // Only the selected slot is requested; other slots are built and configured but never
        // loaded here.
        upArapuNatives[mCurrentSelectIndex].makeAdRequest(null);
    }

    /**
     * 设置激励广告的监听
     * @param listener
     */
    public void setATRewardVideoListener(ATRewardVideoListener listener){
        if (listener != null) {
            // Assumes initRewardVideo has already created the shared ad; a null listener is
            // ignored and leaves any earlier listener in place.
            AppApplication.AT_REWARD_VIDEO_AD.setAdListener(listener);
        }
    }
    private static ATNativeAdView anyThinkNativeAdView;
    /**
     * Kept so the lifecycle methods below can reach the ad that was last shown.
     */
    NativeAd mNativeAd;
    public void showNative(Context context, FrameLayout fl_native_container, NativeDemoRender renderView) {
        // Requires loadNativeAD to have run first, since it creates both this ATNative and the
        // shared ad view; null here means nothing is cached for the placement yet.
        NativeAd nativeAd = upArapuNatives[mCurrentSelectIndex].getNativeAd();

        if (nativeAd != null) {
            mNativeAd = nativeAd;
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdImpressed--------\n" + entity.printInfo());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdClicked--------\n" + entity.printInfo());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart--------");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd--------");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress--------:" + progress);
                }
            });

            // Rendering fills the view through the render object, the view is made visible, and
            // prepare is then called on the same view.
            nativeAd.renderAdView(anyThinkNativeAdView, renderView);
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            nativeAd.prepare(anyThinkNativeAdView);
        } else {
            ToastUtil.toast(context, "this placement no cache!");
            LogUtil.e("this placement no cache!");
            // The shared view is hidden rather than removed, so the container still receives it
            // below.
            anyThinkNativeAdView.setVisibility(View.GONE);
        }

        // Android rejects adding a view that already has a parent, so the shared view is detached
        // from the container it was shown in before.
        if (anyThinkNativeAdView.getParent() != null) {
            ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
        }
        // The view is added even when no ad was cached, leaving a hidden view in the container.
        fl_native_container.addView(anyThinkNativeAdView);
    }

    /**
     * 加载激励广告
     */
    public void loadRewardVideo(){
        // A load starts only when the ad exists and has nothing ready, so a cached ad is not
        // requested again.
        if(AppApplication.AT_REWARD_VIDEO_AD != null && !AppApplication.AT_REWARD_VIDEO_AD.isAdReady()){
            AppApplication.AT_REWARD_VIDEO_AD.load();
        }
    }

    /**
     * 播放激励广告
     */
    public void playRewardVideo(){
        if(AppApplication.AT_REWARD_VIDEO_AD != null && AppApplication.AT_REWARD_VIDEO_AD.isAdReady() ){
            AppApplication.AT_REWARD_VIDEO_AD.show();
        }else{
            LogUtil.e("视频还未加载成功");
            // When no video is ready and the static flag isShowDialogSuccess is set, the app
            // returns to MainActivity instead of waiting for the ad.
            if (ScratchCardActivity.isShowDialogSuccess){
                AppManager.getAppManager().returnToActivity(MainActivity.class);
            }
            // Starts a load so a later call can find a ready ad; it does nothing if
            // initRewardVideo never ran.
            loadRewardVideo();
        }
    }

    public void onRewardVideoResume(){
        if(AppApplication.AT_REWARD_VIDEO_AD != null){
            AppApplication.AT_REWARD_VIDEO_AD.onResume();
        }
    }

    public void onRewardVideoPause(){
        if(AppApplication.AT_REWARD_VIDEO_AD != null){
            AppApplication.AT_REWARD_VIDEO_AD.onPause();
        }
    }
    public void onRewardVideoDestory(){
        if(AppApplication.AT_REWARD_VIDEO_AD != null){
            AppApplication.AT_REWARD_VIDEO_AD.onDestory();
            // Clearing the static makes every null check treat the ad as absent until
            // initRewardVideo runs again.
            AppApplication.AT_REWARD_VIDEO_AD = null;
        }
    }
    public void onRewardVideoClean(){
        if(AppApplication.AT_REWARD_VIDEO_AD != null){
            AppApplication.AT_REWARD_VIDEO_AD.clean();
        }
    }

    public void onResume() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }
    public void onDestroy() {
        if (mNativeAd != null) {
            // mNativeAd is not cleared, so onResume and onPause still forward to the destroyed ad
            // afterwards.
            mNativeAd.destory();
        }
    }
    public void onPause() {
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }
    /**
     * 开屏广告
     */
    private ATSplashAd splashAd;
    public void playSplashAd(Activity activity, FrameLayout container, TextView skip, ATSplashAdListener splashListener){
        // Constructing the splash ad with the container, skip view and listener is the whole call;
        // the object is only kept in splashAd and no other method here uses it.
        splashAd = new ATSplashAd(activity, container, skip, "TOPON_SPLASH_PLACEMENT_ID", splashListener, null);
    }
}

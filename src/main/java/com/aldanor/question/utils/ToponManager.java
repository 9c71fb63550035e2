/*
 * Second singleton wrapper over the same ad SDK, keeping most ad objects in static fields. Native
 * ads are set up with initNativeAd, which sizes and requests the ad, then placed by showNativeAd,
 * which needs that earlier call for both the ATNative and the height. Banners are added by
 * initATBannerAd and loaded by showAtBannerAd. A reward ad is created and loaded by
 * initRewardVideoAd, which must precede setRewardVideoListener. A splash ad is built by
 * showATSplashAd and released by onDestory.
 */
package com.aldanor.question.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.aldanor.question.widget.NativeAdRender;

import java.util.HashMap;
import java.util.Map;

public class ToponManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ToponManager mSingleInstance = null;
    private static ATSplashAd splashAd;
    private ATNative atNatives;
    private static NativeAd nativeAd;
    private static ATNativeAdView atNativeAdView;
    private static ATBannerView mBannerView;
    private static ATRewardVideoAd mRewardVideoAd;
    public static boolean isLoadSuccess = false;
    private ToponManager(){

    }


    public static ToponManager getInstance() {
        if (mSingleInstance == null) {
            synchronized (ToponManager.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new ToponManager();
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
    public int dip2px(Activity context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    int padding;
    /**
     * Pixel sizes from the last initNativeAd call; showNativeAd reuses adViewHeight for the view
     * it adds.
     */
    int adViewHeight;
    int adViewWith;
    public void initNativeAd(Activity activity, String placementId, int width, int height) {
        // The shared view is rebuilt only when the activity changes, so repeated calls from one
        // activity reuse it.
        if (atNativeAdView==null || atNativeAdView.getContext() != activity){
            atNativeAdView = new ATNativeAdView(activity);
        }
         padding = dip2px(activity,5);
         // A 5 dp padding is removed from each side; at density 3 a height of 200 dp gives 600 - 2
         // * 15 = 570 px.
         adViewHeight = dip2px(activity,height) - padding * 2;
         adViewWith = dip2px(activity,width)- padding * 2;
        atNatives = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtil.i("NativeAd 广告加载成功");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtil.i("NativeAd 广告加载失败："+adError.printStackTrace());
            }
        });
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("tt_image_width", adViewWith);
        localMap.put("tt_image_height",adViewHeight );
        atNatives.setLocalExtra(localMap);
        // The request is sent right away, so getNativeAd in showNativeAd may return null until the
        // load finishes.
        atNatives.makeAdRequest();
    }

    /**
     * 网络联盟横幅广告
     * @param activity
     * @param fl_container
     * @param listener
     */
    public void initATBannerAd(Activity activity,FrameLayout fl_container, ATBannerListener listener) {
        if (mBannerView != null){
            mBannerView = null;
        }
        mBannerView = new ATBannerView(activity);
        mBannerView.setUnitId("TOPON_BANNER_PLACEMENT_ID");
        // The banner is added with wrap-content height but no ad is requested until showAtBannerAd
        // calls loadAd.
        fl_container.addView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBannerView.setBannerAdListener(listener);
    }

    public void showAtBannerAd() {
        if (mBannerView != null){
            mBannerView.loadAd();
        }
    }

    public void showNativeAd(Activity activity, FrameLayout nativeAdview) {

        ToponManager.nativeAd = atNatives.getNativeAd();
        if (ToponManager.nativeAd!=null){
            ToponManager.nativeAd.renderAdView(atNativeAdView, new NativeAdRender(activity));
            atNativeAdView.setVisibility(View.VISIBLE);
            nativeAd.prepare(atNativeAdView);
            // The container is emptied and the shared view detached from any earlier parent, since
            // Android rejects adding a view that already has one.
            nativeAdview.removeAllViews();
            if (atNativeAdView.getParent() != null) {
                ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
            }
            // Width is the full screen width in pixels and height the padded value from
            // initNativeAd, not the container's size.
            nativeAdview.addView(atNativeAdView, new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, adViewHeight));
        }else {
            LogUtil.i("NativeAd 广告加载成功 但是是空的");
        }
    }
    public void onDestory(){
        if (splashAd != null){
            splashAd.onDestory();
        }
    }
    public void destoryNativeAd(){
        if (ToponManager.nativeAd != null){
            ToponManager.nativeAd.destory();
        }
    }

    public void setRewardVideoListener(ATRewardVideoListener listener){

        // Requires initRewardVideoAd to have run, since the reward ad is used without a null
        // check.
        mRewardVideoAd.setAdListener(listener);
    }

    public void loadRewardVideo(){
        if(mRewardVideoAd != null && !mRewardVideoAd.isAdReady()){
            mRewardVideoAd.load();
        }
    }

    public boolean rewardVideoReady(){
        if (mRewardVideoAd != null) {
                  return  mRewardVideoAd.isAdReady();
            }
        return  false;
    }

    public void playRewardVideo(Activity activity){
        if (mRewardVideoAd != null){
            // An ad that is not ready is not shown; a load starts instead and the caller must call
            // again later.
            if ( mRewardVideoAd.isAdReady()){
                mRewardVideoAd.show(activity);
            }else {
                loadRewardVideo();
            }
        }
    }
    public void initRewardVideoAd( Activity activity){
        if (mRewardVideoAd != null){
            mRewardVideoAd = null;
        }
        mRewardVideoAd = new ATRewardVideoAd(activity, "TOPON_REWARD_VIDEO_PLACEMENT_ID");
        // The new ad is loaded at once unless it already reports being ready.
        if (!rewardVideoReady()){
            loadRewardVideo();
        }
    }

    /**
     * 初始化展示开屏广告
     *
     * @param mActivity
     * @param container
     * @param splashListener
     */
    public void showATSplashAd(Activity mActivity, FrameLayout container, ATSplashAdListener splashListener) {

        if (splashAd != null) {
            splashAd = null;
        }

        // Building the ATSplashAd with the container and listener starts the splash flow; the
        // reference is kept so onDestory can release it.
        splashAd = new ATSplashAd(mActivity, container, "TOPON_SPLASH_PLACEMENT_ID", splashListener);
    }

}

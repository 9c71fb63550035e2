/*
 * Fetches reward video ad info for an app key, slot and user, keeps the answer in a static field
 * and starts caching its video. playRewardVideo later checks that stored answer and launches
 * NiceRewardVideoActivity with it, so it must follow a load whose answer has arrived.
 */
package com.cysario.rewardvideo;

import android.app.Activity;
import android.content.Intent;

import com.cysario.rewardvideo.net.GsonObjectCallback;
import com.cysario.rewardvideo.net.OkhttpUtils;
import com.cysario.rewardvideo.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RewardVideoAd {

    /**
     * Base URL for every endpoint here, overridable by the rewardvideo.host system property;
     * endpoint paths are appended directly, so it needs a trailing slash.
     */
    public static final String HOST = System.getProperty("rewardvideo.host", "https://api.rewardads.example/");
    /**
     * Static, so the last answer is shared across instances and each load replaces it.
     */
    public static  RewardVideoBean resp;
    public void loadRewardVideoAd(Activity activity, String appKey, String adslotId, String userid ){

        Map<String, String> param = new HashMap<>();
        param.put("appKey",appKey);
        param.put("adslotId",adslotId);
        param.put("userId",userid);


        OkhttpUtils.doPost(activity, HOST+ "adapi/video/getinfo", param, new GsonObjectCallback<RewardVideoBean>() {

            @Override
            public void onUi(RewardVideoBean respons) {
                // Stored even when null or incomplete; the video download starts only when data
                // and its video URL are present.
                resp = respons;
                if(resp !=null){
                    if(resp.getData()!=null){
                        if(resp.getData().getVideoUrl()!=null){
                            CacheFileAd.downLoadVideo(activity,resp.getData().getVideoUrl());
                        }
                    }
                }

            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A failed request leaves resp as it was, so an earlier answer stays playable.
                call.cancel();
                LogUtil.e("net err :" +e.getMessage()+",please check your net");
                if(call.isCanceled()){
                    LogUtil.e("用户取消了这次请求");
                }
            }
        });

    }

    /**
     * Code 0, the message and the status must all match; otherwise the listener gets the code and
     * nothing is launched. With no stored response (no load has answered yet, or the answer was
     * empty) the listener gets -1.
     */
    public void playRewardVideo(Activity activity,RewardVideoListener rewardVideoListener){

        // Set before the checks, so a failure also reaches the new listener.
        NiceRewardVideoActivity.setRewardVideoListener(rewardVideoListener);
        if (resp == null || resp.getCode() != 0 || !"成功".equals(resp.getMessage()) || !"success".equals(resp.getStatus())) {
            if(NiceRewardVideoActivity.rewardVideoListener != null){
                NiceRewardVideoActivity.rewardVideoListener.onRewardedVideoAdFailed(resp == null ? -1 : resp.getCode());
            }
            return;
        }else {
            if(NiceRewardVideoActivity.rewardVideoListener != null){
                NiceRewardVideoActivity.rewardVideoListener.onRewardedVideoAdLoad();
            }

        }

        // Type "2" selects the path in NiceRewardVideoActivity.onCreate that inflates the player
        // layout; the stored answer travels as a parcelable extra.
        Intent intent = new Intent();
        intent.setClass(activity, NiceRewardVideoActivity.class);
        intent.putExtra("reward_video_info",resp);
        intent.putExtra("type","2");
        activity.startActivity(intent);

    }

}

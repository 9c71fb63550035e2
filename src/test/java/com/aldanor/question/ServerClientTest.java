/*
 * Exercises the app's question-service client and the reward-video client against live server
 * answers. The account test logs in as a visitor twice and reads the account with no token in the
 * request body. It then overwrites the stored "token" preference and expects 403, which shows the
 * token is taken from preferences on each call. The reward-video tests share static state:
 * RewardVideoAd.resp holds the last loaded ad and NiceRewardVideoActivity holds a static listener.
 * Each test therefore resets resp before it loads or plays anything.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.LoginResult;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.cysario.rewardvideo.CacheFileAd;
import com.cysario.rewardvideo.NiceRewardVideoActivity;
import com.cysario.rewardvideo.RewardVideoAd;
import com.cysario.rewardvideo.RewardVideoListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own clients against the stand-in servers: NetUtil's Retrofit with its token header,
 * and the reward-video client.
 */
public class ServerClientTest extends AppTestCase {

    @Test
    public void visitorReadsBackOwnAccountByToken() {
        LoginResult first = loginAsVisitor();
        // toBlocking().first() waits for the single response, so the asserts below run in order
        // without polling; the request carries no token of its own.
        BaseResponse<AccountBean> account = NetUtil.getQuestionSevice().getAccount(new BaseRequest()).toBlocking().first();
        assertTrue(account.isSuccess());
        // The 0.001 delta only absorbs floating-point rounding of the balance 10.0.
        assertEquals(10.0, account.getData().getBalance(), 0.001);

        LoginResult second = loginAsVisitor();
        // A second visitor login must create a new account, so both the token and the user number
        // differ from the first.
        assertNotEquals(first.getToken(), second.getToken());
        assertNotEquals(first.getUserNo(), second.getUserNo());

        // An unknown token in preferences must be rejected with code 403 on the very next call.
        SharedPreferencesHelper.getInstance(app).putString("token", "no-such-token");
        assertEquals(403, NetUtil.getQuestionSevice().getAccount(new BaseRequest()).toBlocking().first().code);
    }

    @Test
    public void rewardVideoClientLoadsAndCachesAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // resp is static and outlives earlier tests, so it is cleared first; otherwise the wait
        // below could pass on an old ad.
        RewardVideoAd.resp = null;
        new RewardVideoAd().loadRewardVideoAd(activity, "app", "slot", "user");
        // The load is asynchronous; the only sign that it has finished is resp turning non-null.
        waitFor("the ad", () -> RewardVideoAd.resp != null);
        assertEquals(0, RewardVideoAd.resp.getCode());
        String videoUrl = RewardVideoAd.resp.getData().getVideoUrl();
        assertTrue(videoUrl.startsWith(RewardVideoAd.HOST));
        // The video file is cached after the ad response arrives, so this waits until getPlayVideo
        // returns a non-empty result for the ad's url.
        waitFor("the cached video", () -> !CacheFileAd.getPlayVideo(activity, videoUrl).isEmpty());
        assertFalse(RewardVideoAd.resp.getData().getSerialNumber().isEmpty());

        // A player asked for type "1", which has no layout, fails instead of crashing.
        List<String> calls = new ArrayList<>();
        NiceRewardVideoActivity.setRewardVideoListener(listener(calls));
        // The loaded response goes to the player as "reward_video_info", together with the
        // unsupported type "1".
        Intent intent = new Intent(activity, NiceRewardVideoActivity.class).putExtra("type", "1").putExtra("reward_video_info", RewardVideoAd.resp);
        // Only create() is run; isFinishing() being true means the player gave up during onCreate.
        assertTrue(Robolectric.buildActivity(NiceRewardVideoActivity.class, intent).create().get().isFinishing());
        // Exactly one callback may arrive, playFailed, with no start, end or closed.
        assertEquals(Arrays.asList("playFailed"), calls);
    }

    @Test
    public void rewardVideoClientPlayedBeforeItsLoadReportsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoAd.resp = null;
        List<String> calls = new ArrayList<>();
        // With resp null nothing is loaded, and the failure must come back during the call itself,
        // since the list is checked with no wait.
        new RewardVideoAd().playRewardVideo(activity, listener(calls));
        assertEquals(Arrays.asList("failed"), calls);
    }

    /** A reward-video listener that notes which callbacks came. */
    private static RewardVideoListener listener(List<String> calls) {
        // Each callback appends a fixed tag, so tests compare the exact order and count of
        // callbacks against a list.
        return new RewardVideoListener() {
            public void onRewardedVideoAdLoad() { calls.add("load"); }
            public void onRewardedVideoAdPlayFailed() { calls.add("playFailed"); }
            public void onRewardedVideoAdPlayStart() { calls.add("start"); }
            public void onRewardedVideoAdPlayEnd() { calls.add("end"); }
            public void onRewardedVideoAdClosed() { calls.add("closed"); }
            public void onRewardedVideoAdFailed(int code) { calls.add("failed"); }
        };
    }
}

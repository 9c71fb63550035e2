package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.utils.ToponManager;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen sets up the ad SDK's reward video through ToponManager; playing it reports its
 * callbacks in the SDK's order.
 */
public class RewardVideoOrderTest extends AppTestCase {

    @Test
    public void rewardVideoCallbacksArriveInOrder() {
        loginAsVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ToponManager.getInstance().setRewardVideoListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                calls.add("failed");
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
                calls.add("start");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
                calls.add("end");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo info) {
                calls.add("playFailed");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                calls.add("closed");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                calls.add("clicked");
            }

            @Override
            public void onReward(ATAdInfo info) {
                calls.add("reward");
            }
        });
        waitFor("the video to load", () -> ToponManager.getInstance().rewardVideoReady());
        ToponManager.getInstance().playRewardVideo(main);
        waitFor("the video to close", () -> calls.contains("closed"));
        assertEquals(Arrays.asList("start", "end", "reward", "closed"), calls.subList(calls.indexOf("start"), calls.size()));
        assertFalse(ToponManager.getInstance().rewardVideoReady());

        ToponManager.getInstance().playRewardVideo(main);
        waitFor("a new load", () -> calls.get(calls.size() - 1).equals("loaded"));
        assertTrue(ToponManager.getInstance().rewardVideoReady());
    }
}

/*
 * Tests the scratch-card flow that starts from the task tab's card banner. The card list routes
 * rows to ScratchCardActivity, a game screen or a web page. Scratching is done with synthetic
 * touch events and claims a reward shown in a success dialog. Doubling opens
 * NiceRewardVideoActivity, whose VideoView callbacks are invoked directly, through Robolectric
 * shadows or reflection, and the ad server's stats endpoint confirms the show and completion
 * reports. Frames are paused before each test, so the helper until advances looper time while it
 * polls. openCardList sets the main and listController fields, which later helpers and steps
 * reuse, so it must run first in any test that relies on them.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.bean.request.IDRequest;
import com.aldanor.question.bean.request.RewardTypeBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.scratch.CommonCardActivity;
import com.aldanor.question.ui.activity.scratch.NativeDemoRender;
import com.aldanor.question.ui.activity.scratch.ScratchCardActivity;
import com.aldanor.question.utils.TopOnUtil;
import com.cmcm.cmgame.GamePlayActivity;
import com.cysario.rewardvideo.CacheFileAd;
import com.cysario.rewardvideo.NiceAdWebviewActivity;
import com.cysario.rewardvideo.NiceRewardVideoActivity;
import com.cysario.rewardvideo.RewardVideoAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The card list opened from the task tab, scratching a card, its success dialog and doubling the
 * reward through the reward-video client (with the ad SDK's video as fallback).
 */
public class ScratchCardTest extends AppTestCase {
    /**
     * The main screen built by openCardList.
     */
    private MainActivity main;
    /**
     * Controller of the card list built by openCardList; pause().resume() on it stands in for
     * coming back to the list.
     */
    private ActivityController<CommonCardActivity> listController;

    /** Frames run only as time passes, so the endless ticker and pulses do not hold the looper. */
    @Before
    public void pauseFrames() {
        // With the choreographer paused, frames run only when idleFor advances time, so endlessly
        // repeating animations cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
    }

    /** Like waitFor, but lets time pass so frames, timers and layouts run. */
    static void until(String what, BooleanSupplier condition) {
        // Twenty seconds of real time. Each round advances 50 ms of looper time and then sleeps 20
        // ms, so background threads can deliver responses.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in, opens the main screen, then the card list from the task tab's card banner. */
    private CommonCardActivity openCardList(boolean visitGames) {
        loginAsVisitor();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bv_home_navigation);
        // Passing true visits the leisure tab for 500 ms before the task tab.
        if (visitGames) {
            tabs.setSelectedItemId(R.id.menu_leisure);
            idleFor(500);
        }
        tabs.setSelectedItemId(R.id.menu_task);
        until("the task tab", () -> main.findViewById(R.id.img_card) != null);
        main.findViewById(R.id.img_card).performClick();
        // The list is built from the recorded intent, not through startNext, so the test keeps its
        // controller for later pause and resume.
        Intent intent = startedIntent(CommonCardActivity.class);
        listController = Robolectric.buildActivity(CommonCardActivity.class, intent).setup();
        RecyclerView cards = listController.get().findViewById(R.id.recycler_view);
        // Waits for both adapter items and laid-out rows; either alone is not enough for row() to
        // find a holder.
        until("the cards", () -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0);
        return listController.get();
    }

    private Intent startedIntent(Class<? extends Activity> expected) {
        // Skips started intents that have no component, so only an explicit screen launch is
        // compared.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        // A missing intent compares null with the expected name, so the failure message says what
        // was expected.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static View row(Activity list, int position) {
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // After the scroll, the wait also checks the holder's own position, since a recycled
        // holder may still be bound to another row.
        cards.scrollToPosition(position);
        until("row " + position, () -> cards.findViewHolderForAdapterPosition(position) != null
                && cards.findViewHolderForAdapterPosition(position).getAdapterPosition() == position);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the first card (101: a losing card with a money prize), and scratches its cover off with the finger. */
    private ScratchCardActivity scratch(CommonCardActivity list, String screenshotBefore) {
        return scratch(list, 0, screenshotBefore);
    }

    /** The same with the card at the given row. */
    private ScratchCardActivity scratch(CommonCardActivity list, int position, String screenshotBefore) {
        row(list, position).performClick();
        ScratchCardActivity card = startNext(ScratchCardActivity.class);
        RecyclerView grid = card.findViewById(R.id.recycler_view);
        // Nine grid cells and a filled balance mean the card has loaded before scratching starts.
        until("the prize grid", () -> grid.getChildCount() == 9 && !text(card, R.id.tv_money).isEmpty());
        if (screenshotBefore != null) {
            // Two seconds let the card settle before the screenshot.
            idleFor(2000);
            screenshot(card, screenshotBefore);
        }
        scratchOff(card.findViewById(R.id.scratch_main));
        return card;
    }

    /** Wipes the finger across the cover, row by row. */
    static void scratchOff(View cover) {
        // Every event carries the same time t.
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moves every 40 px down the cover, alternating the x position: at y = 0 it is 0, at y =
        // 40 it is the width, at y = 80 it is 0 again, tracing a zigzag. A cover of height 0 gets
        // a single move at y = 0.
        for (int y = 0; y <= cover.getHeight(); y += 40) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, y % 80 == 0 ? 0 : cover.getWidth(), y, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, cover.getHeight(), 0));
    }

    /** Waits until the list has reloaded and takes a card's click again. */
    private static void waitForReload(CommonCardActivity list) {
        // The list's first fragment holds the private isClickRecyclerView flag, which is read by
        // reflection until it becomes true.
        Object fragment = list.getSupportFragmentManager().getFragments().get(0);
        until("the reloaded list", () -> ReflectionHelpers.<Boolean>getField(fragment, "isClickRecyclerView"));
    }

    private static void waitForSuccessDialog(ScratchCardActivity card) {
        until("the success dialog", () -> card.findViewById(R.id.rel_success).getVisibility() == View.VISIBLE);
    }

    /** Taps "double" in the success dialog and answers the reward-video screen that opens. */
    private NiceRewardVideoActivity playDoubleVideo(ScratchCardActivity card) {
        // The double button needs the ad response and its video cached on disk; without them the
        // player would have nothing to play.
        until("the cached ad video", () -> RewardVideoAd.resp != null
                && !CacheFileAd.getPlayVideo(app, RewardVideoAd.resp.getData().getVideoUrl()).isEmpty());
        card.findViewById(R.id.ll_paly_video).performClick();
        NiceRewardVideoActivity player = startNext(NiceRewardVideoActivity.class);
        // Robolectric plays no media, so the prepared callback is invoked directly with a fresh
        // MediaPlayer to start the screen's flow.
        shadowOf((VideoView) player.findViewById(R.id.nice_video_view)).getOnPreparedListener().onPrepared(new MediaPlayer());
        return player;
    }

    /** Reports the player's info event to the reward-video screen. */
    private static void info(NiceRewardVideoActivity player, int what) {
        try {
            // VideoView keeps its info listener in a private field, so it is read by reflection
            // and called as the player would call it.
            java.lang.reflect.Field info = VideoView.class.getDeclaredField("mOnInfoListener");
            info.setAccessible(true);
            ((MediaPlayer.OnInfoListener) info.get(player.findViewById(R.id.nice_video_view))).onInfo(new MediaPlayer(), what, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compared with compareTo elsewhere, so scale is ignored: 10.5 and 10.50 count as equal.
     */
    private static BigDecimal money(Activity activity) {
        return new BigDecimal(text(activity, R.id.tv_money));
    }

    /** How often the ad server was told the current ad was shown and completed. */
    private static JsonObject videoStats() {
        // Posts the current ad's serialNumber to the stats endpoint. The JSON reply carries the
        // shows and completions counts that the tests poll.
        Request request = new Request.Builder().url(RewardVideoAd.HOST + "adapi/video/stats")
                .post(new FormBody.Builder().add("serialNumber", RewardVideoAd.resp.getData().getSerialNumber()).build()).build();
        try {
            // Uses its own OkHttpClient rather than the app's; a network error becomes an
            // AssertionError.
            return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cardListShowsCardsBalanceCountdownTickerTipAndFinger() {
        loginAsVisitor();
        // Another player's money win, for the winners ticker.
        NetUtil.createApi(ApiService.class).getRewardInfo(new IDRequest(102)).toBlocking().first();
        NetUtil.createApi(ApiService.class).getReward(new RewardTypeBean(1)).toBlocking().first();
        CommonCardActivity list = openCardList(false);
        // The first dialog is the tip, which reports 5 cards to scratch.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("可刮 5 张刮刮卡", text(tip, R.id.tv_card_num));
        tip.findViewById(R.id.tv_button).performClick();
        // The balance must have two decimals, and the gold counter must not be empty.
        assertTrue(text(list, R.id.tv_money).matches("\\d+\\.\\d\\d") && !text(list, R.id.tv_gold).isEmpty());
        RecyclerView ticker = list.findViewById(R.id.recycler_view_publicity);
        until("the ticker", () -> ticker.getChildCount() > 0);
        String countdown = text(list, R.id.tv_show_time);
        // Records the countdown and the ticker offset; after two seconds both must have changed,
        // the ticker having scrolled forward.
        int offset = ticker.computeHorizontalScrollOffset();
        idleFor(2000);
        assertNotEquals(countdown, text(list, R.id.tv_show_time));
        assertTrue(ticker.computeHorizontalScrollOffset() > offset);
        // The first drawing starts the rows' layout animation, which runs on the window's drawing
        // clock that a test's drawing does not move: end it so the rows show.
        screenshot(list, "card_list");
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < cards.getChildCount(); i++) {
            cards.getChildAt(i).clearAnimation();
        }
        screenshot(list, "card_list");

        // A small scroll of the list brings up the finger hint.
        cards.smoothScrollBy(0, 40);
        until("the finger hint", () -> list.findViewById(R.id.fl_finger_click).getVisibility() == View.VISIBLE);
        // Tapping the countdown opens the refresh schedule dialog with at least one entry.
        list.findViewById(R.id.ll_show_time).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        assertTrue(text(schedule, R.id.tv_refresh_count).matches("免费刮刮卡每天\\d+次刷新"));
        assertTrue(((RecyclerView) schedule.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        idleFor(500);
        screenshot(schedule.getWindow().getDecorView(), "card_list_schedule");

        // Coming back to the list reloads it without showing the tip again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ((TextView) list.findViewById(R.id.tv_money)).setText("");
        listController.pause().resume();
        until("the reload", () -> !text(list, R.id.tv_money).isEmpty());
        idleFor(1000);
        // An unchanged count of shown dialogs means the tip was not shown a second time.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cardsOpenTheScratchScreenTheGameOrTheWebPage() {
        CommonCardActivity list = openCardList(true);
        // Rows 5 and 6 open the game screen and a page whose url contains promo.html; row 0 opens
        // the scratch screen for card 101.
        row(list, 5).performClick();
        assertEquals(GamePlayActivity.class.getName(), startedIntent(GamePlayActivity.class).getComponent().getClassName());
        row(list, 6).performClick();
        assertTrue(startedIntent(AdWebViewActivity.class).getStringExtra("url").contains("promo.html"));
        row(list, 0).performClick();
        assertEquals(101, startedIntent(ScratchCardActivity.class).getIntExtra("card_id", 0));
        // The opened card leaves the list at once, the rows after it moving up.
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // With 101 gone, 7 rows become 6. The row now at position 4 hides its reward tip.
        until("the list without 101", () -> cards.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.ll_reward_tip).getVisibility());
    }

    @Test
    public void aRecreatedListShowsOneCardList() {
        Intent intent = openCardList(false).getIntent();
        // The state a rotation saves, handed to the new screen.
        Bundle state = new Bundle();
        // The old list goes through pause, save, stop and destroy, as a rotation would, before a
        // new list is set up from the saved state.
        listController.pause().saveInstanceState(state).stop().destroy();
        CommonCardActivity list = Robolectric.buildActivity(CommonCardActivity.class, intent).setup(state).get();
        idleFor(500);
        // One child in the container means the restored fragment is not stacked with a freshly
        // added one.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void aCardThatFailsToLoadClosesWithTheReason() {
        CommonCardActivity list = openCardList(false);
        // Set after the list has loaded, so only the card's own load fails.
        System.setProperty("stubserver.unavailable", "true");
        row(list, 0).performClick();
        ScratchCardActivity card = startNext(ScratchCardActivity.class);
        until("the screen closes", card::isFinishing);
        // Requests in flight finish before the property is cleared, so none of them succeeds late.
        waitForRequests();
        System.clearProperty("stubserver.unavailable");
        // The screen closes with a toast that starts with the network-error text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
    }

    @Test
    public void aRefusedRewardSaysWhyAndShowsNoDialog() {
        CommonCardActivity list = openCardList(false);
        row(list, 0).performClick();
        ScratchCardActivity card = startNext(ScratchCardActivity.class);
        until("the card", () -> !text(card, R.id.tv_income).isEmpty());
        // The card is claimed elsewhere first, so the server refuses this screen's claim.
        NetUtil.createApi(ApiService.class).getReward(new RewardTypeBean(1)).toBlocking().first();
        scratchOff(card.findViewById(R.id.scratch_main));
        until("the refusal", () -> "这张卡已经刮过了".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(2000);
        // After two seconds the success dialog is still not visible.
        assertTrue(card.findViewById(R.id.rel_success).getVisibility() != View.VISIBLE);
    }

    @Test
    public void failedLoadShowsRetryWhichLoadsAgain() {
        loginAsVisitor();
        System.setProperty("stubserver.unavailable", "true");
        // Built directly with an explicit intent, skipping the main screen, so the first load
        // meets the failing server.
        CommonCardActivity list = Robolectric.buildActivity(CommonCardActivity.class, new Intent(app, CommonCardActivity.class)).setup().get();
        until("the retry layout", () -> list.findViewById(R.id.ll_load_fail).getVisibility() == View.VISIBLE);
        waitForRequests();
        System.clearProperty("stubserver.unavailable");
        list.findViewById(R.id.ll_load_fail).performClick();
        until("the cards", () -> list.findViewById(R.id.ll_load_success).getVisibility() == View.VISIBLE);
        // After the retry the list holds all 7 cards.
        assertEquals(7, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void scratchingClaimsTheRewardAndShowsTheSuccessDialog() {
        ScratchCardActivity card = scratch(openCardList(false), "card_1_before_scratching");
        BigDecimal before = money(card);
        waitForSuccessDialog(card);
        // The first card pays 0.5, and the balance rises by exactly 0.50.
        assertEquals("0.5", text(card, R.id.tv_dialog_income));
        assertEquals("翻倍领取", text(card, R.id.tv_button));
        until("the server's ad", () -> card.findViewById(R.id.img_nice_ad).getVisibility() == View.VISIBLE);
        until("the balance", () -> money(card).compareTo(before.add(new BigDecimal("0.50"))) == 0);
        // The close button appears only after its countdown; tapping it returns to the list.
        until("the countdown", () -> card.findViewById(R.id.tv_close_dialog).getVisibility() == View.VISIBLE);
        screenshot(card, "card_2_scratched");
        card.findViewById(R.id.tv_close_dialog).performClick();

        // Back on the list, 104 is row 2: a winning money card with a money prize, shown as one
        // total; the top bar keeps its gold counter.
        listController.pause().resume();
        RecyclerView cards = listController.get().findViewById(R.id.recycler_view);
        waitForReload(listController.get());
        // Card 101 is gone, leaving 6 rows.
        assertEquals(6, cards.getAdapter().getItemCount());
        ScratchCardActivity won = scratch(listController.get(), 2, null);
        waitForSuccessDialog(won);
        // The winning card's total falls between 1.1 and 1.5.
        assertTrue(text(won, R.id.tv_dialog_income).matches("1\\.[1-5]"));
        assertTrue(won.findViewById(R.id.ll_gold).isShown());
    }

    @Test
    public void doublingPlaysTheClientVideoWhichReportsAndOpensItsLink() {
        ScratchCardActivity card = scratch(openCardList(false), null);
        waitForSuccessDialog(card);
        // Waits for the claim to move the balance off 10.00, so that scratched records the balance
        // after the claim.
        until("the balance", () -> !text(card, R.id.tv_money).equals("10.00"));
        BigDecimal scratched = money(card);
        NiceRewardVideoActivity player = playDoubleVideo(card);
        assertEquals("观看视频\n可以获得双倍奖励哦", ShadowToast.getTextOfLatestToast());
        // Preparing the video reports one show to the ad server.
        until("the show report", () -> videoStats().get("shows").getAsInt() == 1);
        idleFor(500);
        screenshot(player, "reward_video");
        player.findViewById(R.id.ll_ad_view_bottom).performClick();
        // Tapping the bottom bar opens the ad's own url in the client's web screen.
        assertEquals(RewardVideoAd.resp.getData().getUrl(), startedIntent(NiceAdWebviewActivity.class).getStringExtra("url"));
        // The player's information on the video is no failure.
        info(player, MediaPlayer.MEDIA_INFO_METADATA_UPDATE);
        info(player, MediaPlayer.MEDIA_INFO_NOT_SEEKABLE);
        assertFalse(player.isFinishing());

        // Completion reports once, shows the backup ad layout, and closing that layout finishes
        // the player. The balance then rises by another 0.50.
        shadowOf((VideoView) player.findViewById(R.id.nice_video_view)).getOnCompletionListener().onCompletion(new MediaPlayer());
        until("the completion report", () -> videoStats().get("completions").getAsInt() == 1);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rel_video_ad_backup).getVisibility());
        player.findViewById(R.id.nice_ad_close_backup).performClick();
        assertTrue(player.isFinishing());
        until("the doubled reward", () -> money(card).compareTo(scratched.add(new BigDecimal("0.50"))) == 0);
    }

    @Test
    public void doublingFallsBackToTheAdSdkVideoWhenTheClientVideoFails() {
        ScratchCardActivity card = scratch(openCardList(false), null);
        waitForSuccessDialog(card);
        until("the balance", () -> !text(card, R.id.tv_money).equals("10.00"));
        BigDecimal scratched = money(card);
        NiceRewardVideoActivity player = playDoubleVideo(card);
        // A playback error closes the player, yet the balance is still doubled.
        shadowOf((VideoView) player.findViewById(R.id.nice_video_view)).getOnErrorListener()
                .onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(player.isFinishing());
        until("the doubled reward", () -> money(card).compareTo(scratched.add(new BigDecimal("0.50"))) == 0);
    }

    @Test
    public void aFailedVideoSaysSoAndPaysNothing() {
        ScratchCardActivity card = scratch(openCardList(false), null);
        waitForSuccessDialog(card);
        until("the balance", () -> !text(card, R.id.tv_money).equals("10.00"));
        BigDecimal scratched = money(card);
        NiceRewardVideoActivity player = playDoubleVideo(card);
        // An unknown info event is treated as a failure: the player shows the failure toast and
        // closes. The balance is still unchanged two seconds later.
        info(player, MediaPlayer.MEDIA_INFO_UNKNOWN);
        assertEquals("视频播放失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        idleFor(2000);
        assertEquals(scratched, money(card));
    }

    @Test
    public void nativeAdShowsEachTimeAScreenAsksForIt() {
        // A plain Activity hosts the ad. Each of the two rounds loads the ad again and shows it in
        // a new frame.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NativeDemoRender render = new NativeDemoRender(screen);
        FrameLayout frame = null;
        for (int i = 0; i < 2; i++) {
            TopOnUtil.getInstance().loadNativeAD(screen);
            idleFor(100);
            frame = new FrameLayout(screen);
            TopOnUtil.getInstance().showNative(screen, frame, render);
        }
        // The second frame shows the rendered ad with its title and one image view.
        assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
        assertEquals("Sample ad", ((TextView) frame.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(1, ((ViewGroup) frame.findViewById(R.id.native_ad_image)).getChildCount());
    }

    @Test
    public void videoCardAsksFirstThenPlaysAtOnce() {
        CommonCardActivity list = openCardList(false);
        // Row 4 is a video card. Declining in its tip dialog closes the card screen.
        row(list, 4).performClick();
        ScratchCardActivity first = startNext(ScratchCardActivity.class);
        until("the video tip", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_play) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_play).performClick();
        assertTrue(first.isFinishing());

        // The second visit needs the ad video cached, or the player could not open.
        until("the cached ad video", () -> RewardVideoAd.resp != null
                && !CacheFileAd.getPlayVideo(app, RewardVideoAd.resp.getData().getVideoUrl()).isEmpty());
        // Back on the list, which reloads and takes clicks again.
        listController.pause().resume();
        waitForReload(list);
        row(list, 4).performClick();
        ScratchCardActivity again = startNext(ScratchCardActivity.class);
        until("the card", () -> !text(again, R.id.tv_income).isEmpty());
        // On the second visit the card opens the player straight away, with a toast saying the
        // video lets scratching continue.
        startNext(NiceRewardVideoActivity.class);
        assertEquals("观看视频\n可以继续刮卡哦", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the game tab and the SDK's play screen. The @Before resets the SDK's account to null and
 * sets the animator duration scale to 0, and the base class's settle sets it back to 1.
 * openGameTab logs in, selects the leisure tab and keeps the GameFragment's view in the game field
 * for the tests that use it. ring reads the play screen's progress ring through its private field.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.question.bean.request.GameRequest;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.fragment.GameFragment;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GamePlayActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game tab (GameFragment): the SDK's game list, the play-time ring and reports, the game
 * account and the floating ad.
 */
public class GameTest extends AppTestCase {
    /**
     * Set only by openGameTab; tests that skip it leave it null.
     */
    private View game;

    /** A fresh install of the game SDK (no account yet); endless animations end at once. */
    @Before
    public void freshGameSdk() {
        CmGameSdk.restoreCmGameAccount(null);
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    /**
     * The 500 ms idle lets the tab switch create the fragment before the fragment manager is
     * searched.
     */
    private void openGameTab() {
        loginAsVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.menu_leisure);
        idleFor(500);
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GameFragment) {
                game = fragment.getView();
            }
        }
    }

    /**
     * Reads img_circle's private mProgress field, which has no public getter to call.
     */
    private static int ring(Activity play) {
        return ReflectionHelpers.getField(play.findViewById(R.id.img_circle), "mProgress");
    }

    @Test
    public void playingRunsTheRingAndReportsEachMinuteUntilTheDayIsDone() {
        openGameTab();
        assertTrue(TaskTest.text(game, "Block Stack") != null && TaskTest.text(game, "Snake") != null);
        TaskTest.text(game, "2048").performClick();
        Activity play = startNext(GamePlayActivity.class);
        TextView progress = play.findViewById(R.id.tv_progress);
        // 0/10 appears once the start report has answered, and the game's clock is counted from
        // there.
        waitFor("the start report", () -> "0/10".contentEquals(progress.getText()));
        idleFor(30_000);
        // Thirty seconds into the first minute the ring should sit near the middle of the range
        // that ends at 359 or more below.
        assertTrue(ring(play) > 150 && ring(play) < 210);
        screenshot(play, "game_playing");
        // At 60 s the first minute is done. The loop then expects 1/10 and, after each further 60
        // s, the next count, up to 10/10 at 600 s.
        idleFor(30_000);
        for (int minute = 1; minute <= 10; minute++) {
            String shown = minute + "/10";
            waitFor(shown, () -> shown.contentEquals(progress.getText()));
            idleFor(60_000);
        }
        // After 660 s of play and 30 s more, the ring must still be full rather than starting a
        // new minute.
        idleFor(30_000);
        assertTrue("the ring stops once the day's time is done", ring(play) >= 359);
    }

    /** Plays a game from the game tab and counts the receivers that log its start broadcast. */
    private static long gameStartsHeard(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.menu_leisure);
        idleFor(500);
        // Clearing the log first means only this play's broadcasts are counted.
        ShadowLog.reset();
        TaskTest.text(main.getWindow().getDecorView(), "Snake").performClick();
        idleFor(100);
        // Counts receivers by their log lines: each registered receiver logs one gameState:start
        // line for the broadcast.
        return ShadowLog.getLogsForTag("cmgamesdk_Main2Activity").stream().filter(log -> log.msg.contains("gameState:start")).count();
    }

    @Test
    public void aRotatedMainScreenHearsEachGameStateOnce() {
        loginAsVisitor();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        long heard = gameStartsHeard(main.get());
        // recreate destroys the activity and builds a new one. The count must stay the same, so
        // the destroyed instance adds no receiver.
        main.recreate();
        assertEquals(heard, gameStartsHeard(main.get()));
    }

    @Test
    public void theGameAccountIsBoundToTheUser() {
        openGameTab();
        TaskTest.text(game, "Snake").performClick();
        startNext(GamePlayActivity.class);
        // A one-slot array lets the lambda store the id it fetched for the assertion after the
        // wait.
        String[] bound = new String[1];
        // Polls the server until starting a game has bound an account; bindGameInfo with an empty
        // id reads back the bound one.
        waitFor("the bound account", () -> (bound[0] = NetUtil.getApiSevice().bindGameInfo(new GameRequest("")).toBlocking().first().getData().getGameId()) != null);
        assertEquals(36, bound[0].length());
    }

    @Test
    public void floatingAdOpensItsPage() {
        openGameTab();
        ImageView ad = game.findViewById(R.id.icon_float);
        // The ad counts as shown only once its image has loaded into the view, not just when the
        // view is visible.
        waitFor("the floating ad", () -> ad.isShown() && ad.getDrawable() != null);
        screenshot(game.getRootView(), "game_tab");
        ad.performClick();
        Intent page = startNext(AdWebViewActivity.class).getIntent();
        // The slot query names which screen the ad was placed on.
        assertTrue(page.getStringExtra("url").endsWith("page/promo.html?slot=GamePage"));
    }
}

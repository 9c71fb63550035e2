/*
 * Tests the task tab, the sign-in and task screen TaskFragment, and the screens opened from them.
 * The field main is set by openTab, attachTaskFragment or a test directly, and must be set before
 * selectTab, screen or fragmentView are used. Helpers find views by their exact visible text,
 * reach a task row's button from its name, and wait for the latest dialog to show an expected
 * value. Reward videos go through ToponManager once it reports one ready; the anythink.closeEarly
 * property makes the next play close before its end. Task progress is checked on the server
 * through the app's own client, apart from the UI.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.novel.NovelActivity;
import com.aldanor.question.ui.activity.play.PlayActivity;
import com.aldanor.question.ui.activity.scratch.CommonCardActivity;
import com.aldanor.question.ui.fragment.CommonTaskFragment;
import com.aldanor.question.ui.fragment.TaskFragment;
import com.aldanor.question.ui.fragment.TestFragment;
import com.aldanor.question.utils.ToponManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The task tab (CommonTaskFragment), the sign-in and task screen TaskFragment, and the entries it
 * opens: the novel reader, the offer wall and the try-play list.
 */
public class TaskTest extends AppTestCase {
    /**
     * Replaced by each call to openTab or attachTaskFragment; every helper that reads it uses the
     * latest activity.
     */
    private MainActivity main;

    /** Endless animations (the reward dialog's light) end at once, as with animations off. */
    @Before
    public void animationsOff() {
        // setDurationScale is a hidden static method of ValueAnimator, reached by reflection; a
        // scale of 0 runs before each test.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    /**
     * Builds a new MainActivity on each call and switches it to the given tab.
     */
    private MainActivity openTab(int tabId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(tabId);
        return main;
    }

    private void selectTab(int tabId) {
        BottomNavigationView tabs = main.findViewById(R.id.bv_home_navigation);
        tabs.setSelectedItemId(tabId);
        // The 500 ms idle lets the tab switch and the page's posted work run before anything is
        // looked up.
        idleFor(500);
    }

    /** The visible view showing the text, searched from the root. */
    static TextView text(View root, String text) {
        // Matches the whole text exactly, and only in shown views; the search is depth-first and
        // returns the first match in child order.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView waitForText(View root, String text) {
        waitFor("\"" + text + "\"", () -> text(root, text) != null);
        // The view is searched again once the condition holds, and the view found then is
        // returned.
        return text(root, text);
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    /** The task row's button, found beside the task's name. */
    private TextView button(View root, String taskName) {
        // The row is taken as the third ancestor of the name's TextView, so a change in the row
        // layout's nesting breaks this lookup.
        View row = (View) waitForText(root, taskName).getParent().getParent().getParent();
        return row.findViewById(R.id.tv_receive);
    }

    private TextView dialogText(int id, String expected) {
        // Only the latest dialog counts, and only while it is showing and the TextView with the
        // given id holds exactly the expected text.
        waitFor("a dialog showing " + expected, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString().equals(expected));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The card list is only checked as started: its auto-scrolling list never lets the looper idle. */
    private void assertCardListStarted() {
        // getNextStartedActivity consumes the intent, and the activity itself is never built.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonCardActivity.class.getName(), next.getComponent().getClassName());
    }

    private void playVideoFrom(View button) {
        // Waiting until a video is ready makes the click play it rather than take a not-loaded
        // path.
        waitFor("a reward video", () -> ToponManager.getInstance().rewardVideoReady());
        button.performClick();
    }

    /** Plays the video as the user closes it before its end, and lets what the close sends answer. */
    private void playVideoClosedEarly(View button) throws InterruptedException {
        System.setProperty("anythink.closeEarly", "true");
        try {
            playVideoFrom(button);
            // The close happens during this idle, while the property is still set.
            idleFor(100);
        } finally {
            System.clearProperty("anythink.closeEarly");
        }
        // The sleep passes real time before the remaining requests are drained, so that assertions
        // see the server's state after the close.
        Thread.sleep(500);
        waitForRequests();
    }

    /** A task's progress as the server keeps it, read through the app's client. */
    private static int progress(int taskId) {
        // Fetches the task list synchronously, walks every group and its tasks, and returns the
        // current value of the first task with that id.
        for (CommonTaskBean.TaskBean group : NetUtil.getQuestionSevice().getTaskList(new BaseRequest()).toBlocking().first().getData().getTask()) {
            for (CommonTaskBean.TaskBean.TasksBean task : group.getTasks()) {
                if (task.getId() == taskId) {
                    return task.getNowValue();
                }
            }
        }
        throw new AssertionError("no task " + taskId);
    }

    @Test
    public void taskTabShowsGroupsAdAndCardBanner() {
        loginAsVisitor();
        openTab(R.id.menu_task);
        waitForText(screen(), "每日任务");
        waitForText(screen(), "新手任务");
        waitForText(screen(), "今日观看视频 0/3");
        View task = fragmentView(CommonTaskFragment.class);
        ImageView ad = task.findViewById(R.id.img_ad);
        waitFor("the ad image", () -> ad.isShown() && ad.getDrawable() != null);
        screenshot(main, "task_tab");

        task.findViewById(R.id.img_card).performClick();
        assertCardListStarted();
    }

    @Test
    public void watchVideoTaskCountsThenClaimAndDoubleByVideo() throws Exception {
        loginAsVisitor();
        openTab(R.id.menu_task);
        playVideoClosedEarly(button(screen(), "看视频"));
        // Task 3 is the watch-video task shown in the "看视频" row; an early close must leave it at
        // 0.
        assertEquals("a video closed early is not counted", 0, progress(3));
        Thread.sleep(1001);
        for (int i = 1; i <= 3; i++) {
            // The lambda needs an effectively final copy of i; the loop expects the count to go 1,
            // 2, 3.
            int watched = i;
            playVideoFrom(button(screen(), "看视频"));
            waitFor("watch " + i + " to be counted", () -> progress(3) == watched);
            Thread.sleep(1001);
        }
        // Leaving the task tab and coming back makes the list reload, so the row shows "领取" once
        // the count reaches 3.
        selectTab(R.id.menu_mine);
        selectTab(R.id.menu_task);
        waitFor("the claim button", () -> "领取".contentEquals(button(screen(), "看视频").getText()));

        button(screen(), "看视频").performClick();
        // The claim dialog shows 50; its video button must be visible, and watching the video
        // doubles the amount to 100.
        TextView video = dialogText(R.id.tv_reward, "50").getRootView().findViewById(R.id.tv_get_reward_video);
        assertTrue(video.isShown());
        screenshot(video.getRootView(), "task_reward_dialog");
        playVideoFrom(video);
        TextView doubled = dialogText(R.id.tv_reward, "100");
        assertTrue(doubled.getRootView().findViewById(R.id.tv_get_reward_single).isShown());
        View row = (View) waitForText(screen(), "看视频").getParent().getParent().getParent();
        // After the doubled claim, the row must show the finished mark.
        waitFor("the task to show done", () -> row.findViewById(R.id.img_finish).isShown());
    }

    /**
     * Returns the view of the first fragment of the given type among those in the manager, and
     * fails if there is none.
     */
    private View fragmentView(Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void taskActionsOpenCardsGameQuestionAndWebPages() {
        loginAsVisitor();
        openTab(R.id.menu_task);
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        button(screen(), "刮刮卡").performClick();
        // The card button starts the card list, while the game and question buttons switch the
        // pager to pages 1 and 0, leaving the task tab; that is why the task tab is selected again
        // after each of them.
        assertCardListStarted();
        button(screen(), "玩游戏").performClick();
        assertEquals(1, pager.getCurrentItem());
        selectTab(R.id.menu_task);
        button(screen(), "答题赚钱").performClick();
        assertEquals(0, pager.getCurrentItem());
        selectTab(R.id.menu_task);
        button(screen(), "绑定支付宝").performClick();
        // The Alipay binding task opens the web screen on the help page.
        assertTrue(startNext(AdWebViewActivity.class).getIntent().getStringExtra("url").endsWith("page/help.html"));
    }

    @Test
    public void failedLoadShowsTheErrorLayoutAndRetryReloads() {
        loginAsVisitor();
        System.setProperty("stubserver.unavailable", "true");
        openTab(R.id.menu_task);
        View task = fragmentView(CommonTaskFragment.class);
        View error = task.findViewById(R.id.net_error_view);
        waitFor("the error layout", error::isShown);
        // Requests that fail are drained before the server comes back, so the retry below is what
        // reloads the list.
        waitForRequests();
        System.clearProperty("stubserver.unavailable");
        error.findViewById(R.id.tv_refresh_data).performClick();
        waitForText(task, "每日任务");
        assertTrue(!error.isShown());
    }

    /** TaskFragment has no host in the app; it is shown over the main screen's content. */
    private View attachTaskFragment() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = new TaskFragment();
        // commitNow attaches the fragment and builds its view at once, so getView is not null when
        // returned.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void signInStripAndSecondSignInByVideo() {
        loginAsVisitor();
        View task = attachTaskFragment();
        // "未签到" means not yet signed in; it is the state before the first sign-in.
        waitForText(task, "未签到");
        task.findViewById(R.id.fl_sign).performClick();
        // The sign-in dialog shows an income of 10; playing its video must double it to 20.
        TextView income = dialogText(R.id.tv_income, "10");
        playVideoFrom(income.getRootView().findViewById(R.id.ll_paly_video));
        TextView doubled = dialogText(R.id.tv_income, "20");
        doubled.getRootView().findViewById(R.id.tv_in_your_pocket).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        waitForText(task, "已签到");
        // After one sign-in the day count reads "1", and the strip always lists 7 days.
        assertEquals("1", ((TextView) task.findViewById(R.id.tv_sign_day)).getText().toString());
        assertEquals(7, ((RecyclerView) task.findViewById(R.id.sign_recycler_view)).getAdapter().getItemCount());
        screenshot(main, "task_sign_in");
    }

    @Test
    public void signInVideoClosedEarlyGivesNoSecondStep() throws Exception {
        loginAsVisitor();
        View task = attachTaskFragment();
        waitForText(task, "未签到");
        task.findViewById(R.id.fl_sign).performClick();
        // The sign-in video is closed early, so no dialog with the doubled amount may follow.
        playVideoClosedEarly(dialogText(R.id.tv_income, "10").getRootView().findViewById(R.id.ll_paly_video));
        assertTrue("no second-step dialog", !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void taskListClaimAndDoubleByVideo() {
        loginAsVisitor();
        for (int i = 0; i < 3; i++) {
            // Three watch-video calls go straight to the server before the screen loads, so the
            // task is already complete and its button reads "领取".
            NetUtil.getApiSevice().watchVideoTimes(new BaseRequest()).toBlocking().first();
        }
        View task = attachTaskFragment();
        waitFor("the claim button", () -> "领取".contentEquals(button(task, "看视频").getText()));
        button(task, "看视频").performClick();
        // The claim dialog shows 50; its video must double the amount to 100.
        TextView income = dialogText(R.id.tv_income, "50");
        playVideoFrom(income.getRootView().findViewById(R.id.ll_paly_video));
        dialogText(R.id.tv_income, "100");
    }

    @Test
    public void novelEntryOpensTheReaderForTheUser() {
        String user = loginAsVisitor().getUserNo();
        attachTaskFragment().findViewById(R.id.ll_novel).performClick();
        FrameLayout web = startNext(NovelActivity.class).findViewById(R.id.fl_add_web);
        // The reader's WebView is loaded with HTML that contains the logged-in user's number.
        assertTrue(shadowOf((WebView) web.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains(user));
    }

    @Test
    public void offerWallEntryOpensTheWallForTheUser() {
        String user = loginAsVisitor().getUserNo();
        attachTaskFragment().findViewById(R.id.ll_play).performClick();
        // The offer wall reports the user through an alert dialog whose message includes "User id:
        // " and the user number.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("User id: " + user));
    }

    @Test
    public void tryPlayListShowsTheOfferWalls() {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        // The try-play list must show all four offer-wall names.
        for (String name : new String[]{"闲趣试玩", "91淘金", "享玩", "聚享玩"}) {
            waitForText(play.getWindow().getDecorView(), name);
        }
    }

    @Test
    public void testFragmentShowsTheLabelOfItsType() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Type 3 must show the label "游戏".
        TestFragment fragment = new TestFragment(3);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("游戏", ((TextView) fragment.getView().findViewById(R.id.tv)).getText().toString());

        // Recreated, as after a rotation, the page comes back with its type.
        main = controller.recreate().get();
        fragment = (TestFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("游戏", ((TextView) fragment.getView().findViewById(R.id.tv)).getText().toString());
    }
}

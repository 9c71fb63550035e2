/*
 * Drives the question tab and answer screen under Robolectric, with calls to the server going
 * through NetUtil's client. Each test logs in (mostly through loginAsVisitor), builds MainActivity
 * or reaches AnswerActivity through startNext, and then polls with waitFor until the views show
 * what the server returned. Dialogs are found through ShadowDialog's latest dialog. The click
 * helpers sleep just over a second first, and the test setup lowers stamina directly through
 * QuestionSevice so a test can start from a chosen level. After clicks the main looper is idled by
 * hand so that posted work runs before the assertions.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.bean.request.AnswerTypeRequest;
import com.aldanor.question.bean.request.QuestionTypeRequest;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.net.QuestionSevice;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.aldanor.question.ui.activity.question.AnswerActivity;
import com.aldanor.question.ui.adapter.question.QuestionMultiAdapter;
import com.aldanor.question.utils.ToponManager;

import org.junit.Test;

import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The question tab and answering questions, from the main screen against the stand-in server.
 */
public class QuizTest extends AppTestCase {

    /**
     * Reads the text of a TextView from either an Activity or a Dialog. Any other window type, or
     * a view that is not a TextView, throws ClassCastException.
     */
    private static String text(Object window, int id) {
        View view = window instanceof Activity ? ((Activity) window).findViewById(id) : ((Dialog) window).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The dialog on top, once it holds the view. */
    private static Dialog dialogWith(int id) {
        // Requiring the view as well as a showing dialog keeps an earlier dialog that is still on
        // top, but lacks this view, from satisfying the wait.
        waitFor("a dialog with " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view whose listener drops clicks within a second of the last one. */
    private static void click(View view) {
        try {
            // 1010 ms clears the one-second window by a small margin, so the click is not dropped
            // as a repeat. This costs each click a second of real time.
            Thread.sleep(1010);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs the main-looper work the click posted, so callers can assert on its effects at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button that plays a reward video and runs the video's callbacks one by one until
     * the server has the stamina its report gives, as the video's close comes well after its end.
     */
    private static void playVideoUntilStamina(View button, int stamina) {
        try {
            Thread.sleep(1010);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.performClick();
        // Ten seconds of real time for the whole exchange; the assertion below fails after that.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round asks the server, with blocking calls, for up to 300 ms before letting the
            // looper run one more task. A report already sent is therefore seen before any later
            // callback runs.
            for (long poll = System.currentTimeMillis() + 300; System.currentTimeMillis() < poll; ) {
                if (NetUtil.getQuestionSevice().getStamina(new QuestionTypeRequest(1)).toBlocking().first().getData().getStamina() == stamina) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            // Checked only after a 300 ms round without a match, so a match found just before the
            // deadline still returns.
            assertTrue("the video's report", System.currentTimeMillis() < end);
            // Runs a single queued task rather than idling, so the video callbacks advance one
            // step at a time.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private MainActivity openTab() {
        // setup() drives the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty stamina label marks that the tab's data has arrived.
        waitFor("the stamina", () -> text(main, R.id.tv_power_value).length() > 0);
        return main;
    }

    /** Serves and answers questions through the app's client until one stamina point is left. */
    private void useStaminaUpTo(int left) {
        QuestionSevice service = NetUtil.getQuestionSevice();
        // The loop ends only once the server's stamina drops to the given level, which means each
        // served and answered question must lower it. For example, starting at 5 with left = 4,
        // one question is fetched and answered.
        while (service.getStamina(new QuestionTypeRequest(1)).toBlocking().first().getData().getStamina() > left) {
            QuestionBean question = service.getQuestion().toBlocking().first().getData();
            service.getAnswer(new AnswerTypeRequest(1, question.getId(), false)).toBlocking().first();
        }
    }

    private AnswerActivity openQuestion() {
        // The start button launches the answer screen; startNext returns the activity that was
        // started.
        openTab().findViewById(R.id.tv_answer_start).performClick();
        AnswerActivity answer = startNext(AnswerActivity.class);
        // Children in the list mean the options have been laid out, so choose can find their view
        // holders.
        waitFor("a question", () -> ((RecyclerView) answer.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return answer;
    }

    private static void choose(AnswerActivity answer, boolean right) {
        RecyclerView list = answer.findViewById(R.id.recycler_view);
        QuestionMultiAdapter adapter = (QuestionMultiAdapter) list.getAdapter();
        // The loop has no bound: it expects at least one option whose isSuccess equals the wanted
        // value.
        for (int i = 0; ; i++) {
            if (((QuestionBean.OptionsBean) adapter.getItem(i)).isSuccess() == right) {
                // findViewHolderForAdapterPosition returns a holder only for a row that is laid
                // out, so the option must be on screen.
                click(list.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
    }

    @Test
    public void tabShowsStaminaBalanceAndAd() {
        loginAsVisitor();
        MainActivity main = openTab();
        // The balance and the ad's click listener arrive separately, so the test waits for both
        // before checking the stamina views.
        waitFor("the balance and the ad", () -> text(main, R.id.tv_answer_money).equals("10.00")
                && main.findViewById(R.id.img_ad).hasOnClickListeners());
        // Full stamina shows the "full" label and hides the countdown.
        assertEquals("（5/5）", text(main, R.id.tv_power_value));
        assertTrue(main.findViewById(R.id.tv_power_full).isShown());
        assertFalse(main.findViewById(R.id.tv_power_count_down).isShown());
        idleFor(1000);
        screenshot(main, "quiz_tab");

        main.findViewById(R.id.img_ad).performClick();
        // Tapping the ad opens the web screen with a url ending in the AskPage slot.
        assertTrue(startNext(AdWebViewActivity.class).getIntent().getStringExtra("url").endsWith("slot=AskPage"));
    }

    @Test
    public void usedStaminaShowsCountdown() {
        loginAsVisitor();
        // Using one point leaves 4 of 5. After a second, the countdown reads 9 minutes and 50 to
        // 59 seconds (with an optional leading 0).
        useStaminaUpTo(4);
        MainActivity main = openTab();
        assertEquals("（4/5）", text(main, R.id.tv_power_value));
        idleFor(1000);
        assertTrue(text(main, R.id.tv_power_count_down).matches("0?9:5\\d"));
        assertTrue(main.findViewById(R.id.img_add_power).isShown());
    }

    @Test
    public void noStaminaAddsStaminaThroughVideo() {
        loginAsVisitor();
        // With every point used, tapping start shows the add-stamina dialog instead of a question.
        useStaminaUpTo(0);
        MainActivity main = openTab();
        assertEquals("（0/5）", text(main, R.id.tv_power_value));
        main.findViewById(R.id.tv_answer_start).performClick();
        Dialog dialog = dialogWith(R.id.tv_add_stamina);
        assertEquals("看视频补充体力", text(dialog, R.id.tv_add_stamina));
        // The video is expected to bring the server from 0 to 1 point, which the tab then shows.
        playVideoUntilStamina(dialog.findViewById(R.id.tv_add_stamina), 1);
        waitFor("a stamina point from the video", () -> text(main, R.id.tv_power_value).equals("（1/5）"));
    }

    @Test
    public void newUserOpensRedEnvelope() {
        // A new user logs in through the login screen rather than loginAsVisitor, so the
        // red-envelope dialog appears on the main screen.
        LoginCommonActivity login = Robolectric.buildActivity(LoginCommonActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        waitFor("the login", login::isFinishing);
        MainActivity main = startNext(MainActivity.class);
        click(dialogWith(R.id.img_open).findViewById(R.id.img_open));
        Dialog reward = dialogWith(R.id.img_colse);
        assertEquals("10", text(reward, R.id.tv_reward));
        // The balance stays empty while the reward dialog is open and fills in only after it
        // closes.
        assertEquals("", text(main, R.id.tv_answer_money));
        click(reward.findViewById(R.id.img_colse));
        waitFor("the balance", () -> text(main, R.id.tv_answer_money).equals("10.00"));

        // Two tabs away and back, the tab keeps its view: the envelope was opened once.
        for (int tab : new int[]{R.id.menu_mine, R.id.menu_task, R.id.menu_welfare}) {
            // The looper is idled after each tab switch so that each fragment change completes
            // before the next click.
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor("the balance again", () -> text(main, R.id.tv_answer_money).equals("10.00"));
        // No envelope dialog comes back after the tab round trip.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadShowsErrorLayoutAndRetries() {
        loginAsVisitor();
        // While this system property is set, the server's requests fail, so the tab shows its
        // error layout.
        System.setProperty("stubserver.unavailable", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the error layout", () -> main.findViewById(R.id.tv_refresh_data).isShown());
        // Requests still in flight are let finish before the property is cleared, so none of them
        // succeeds late.
        waitForRequests();
        System.clearProperty("stubserver.unavailable");
        // The retry button reloads once the server answers again.
        main.findViewById(R.id.tv_refresh_data).performClick();
        waitFor("the tab", () -> text(main, R.id.tv_power_value).equals("（5/5）") && main.findViewById(R.id.tv_answer_start).isShown());
        waitFor("the error layout to go", () -> !main.findViewById(R.id.tv_refresh_data).isShown());
    }

    @Test
    public void rightAnswerShowsRewardThenNext() {
        loginAsVisitor();
        AnswerActivity answer = openQuestion();
        String first = text(answer, R.id.tv_question);
        ViewGroup banner = answer.findViewById(R.id.fl_banner_ad);
        // The banner's first child gains children once the banner ad has rendered.
        waitFor("the banner", () -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        screenshot(answer, "quiz_question");
        choose(answer, true);
        Dialog reward = dialogWith(R.id.tv_next_small);
        // A right answer opens the reward dialog with its amount and the double-reward button.
        assertEquals("奖励 0.10 元", text(reward, R.id.tv_reward));
        assertEquals("翻倍领取", text(reward, R.id.tv_question_play_video));
        waitFor("the reward ad", () -> ((ImageView) reward.findViewById(R.id.img_ad)).getDrawable() != null);
        idleFor(1000);
        screenshot(reward.getWindow().getDecorView(), "quiz_reward_dialog");
        // The small "next" button closes the dialog and loads another question.
        click(reward.findViewById(R.id.tv_next_small));
        assertFalse(reward.isShowing());
        waitFor("the next question", () -> !text(answer, R.id.tv_question).equals(first));
    }

    @Test
    public void nativeAdShowsInEachDialogAndScreenThatAsks() {
        loginAsVisitor();
        AnswerActivity first = openQuestion();
        // Two frames in the same screen stand for its two reward dialogs.
        FrameLayout one = new FrameLayout(first);
        FrameLayout two = new FrameLayout(first);
        // One screen's two reward dialogs, then another screen's.
        ToponManager.getInstance().showNativeAd(first, one);
        ToponManager.getInstance().showNativeAd(first, two);
        // After the second request in the same screen, the first frame holds no child.
        assertEquals(0, one.getChildCount());
        first.finish();
        AnswerActivity second = openQuestion();
        FrameLayout three = new FrameLayout(second);
        ToponManager.getInstance().showNativeAd(second, three);
        // The ad shown in the later screen is built with that screen's context, not the finished
        // one's.
        assertSame(second, three.getChildAt(0).getContext());
    }

    @Test
    public void wrongAnswerToastsAndLoadsNext() {
        loginAsVisitor();
        AnswerActivity answer = openQuestion();
        String first = text(answer, R.id.tv_question);
        choose(answer, false);
        waitFor("the toast", () -> "哎呀，答错了哦！！！".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(2000);
        waitFor("the next question", () -> !text(answer, R.id.tv_question).equals(first));
    }

    @Test
    public void doubleAndSuperRewardGoThroughVideo() {
        loginAsVisitor();
        AnswerActivity answer = openQuestion();
        choose(answer, true);
        // Playing the video from the reward dialog doubles 0.10 to 0.20 and hides the play button.
        click(dialogWith(R.id.tv_question_play_video).findViewById(R.id.tv_question_play_video));
        waitFor("the doubled reward", () -> text(dialogWith(R.id.tv_reward), R.id.tv_reward).equals("奖励 0.20 元"));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_question_play_video).isShown());

        // Two more right answers are given, leaving through the large next button the first time
        // and the small one the second. After the third right answer, the dialog offers the super
        // reward.
        for (int i = 0; i < 2; i++) {
            String question = text(answer, R.id.tv_question);
            click(dialogWith(R.id.tv_next_question).findViewById(i == 0 ? R.id.tv_next_question : R.id.tv_next_small));
            waitFor("the next question", () -> !text(answer, R.id.tv_question).equals(question));
            choose(answer, true);
        }
        Dialog bonus = dialogWith(R.id.tv_question_play_video);
        assertEquals("超级奖励", text(bonus, R.id.tv_question_play_video));
        click(bonus.findViewById(R.id.tv_question_play_video));
        // The super reward shows 1.00.
        waitFor("the super reward", () -> text(dialogWith(R.id.tv_reward), R.id.tv_reward).equals("奖励 1.00 元"));
    }

    @Test
    public void hintShowsTipThenVideoRevealsAnswer() throws Exception {
        loginAsVisitor();
        AnswerActivity answer = openQuestion();
        // Tapping the tip opens a dialog; closing it leads to the video, whose readiness is
        // awaited next.
        click(answer.findViewById(R.id.frame_tip));
        click(dialogWith(R.id.tv_close_dialog).findViewById(R.id.tv_close_dialog));
        QuestionMultiAdapter adapter = (QuestionMultiAdapter) ((RecyclerView) answer.findViewById(R.id.recycler_view)).getAdapter();
        waitFor("the video", () -> ToponManager.getInstance().rewardVideoReady());
        // currentPosition is private, so it is read by reflection. It is expected to be 1000 after
        // the hint video and -1 after a stamina video.
        Field revealed = QuestionMultiAdapter.class.getDeclaredField("currentPosition");
        revealed.setAccessible(true);
        assertEquals(1000, revealed.get(adapter));

        // A stamina video on the next question reveals nothing.
        String first = text(answer, R.id.tv_question);
        choose(answer, false);
        waitFor("the toast", () -> "哎呀，答错了哦！！！".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(2000);
        waitFor("the next question", () -> !text(answer, R.id.tv_question).equals(first));
        click(answer.findViewById(R.id.img_add_power));
        // The stamina video is played from the answer screen's add button. The wait below lets its
        // close callbacks finish before the field is read.
        playVideoUntilStamina(dialogWith(R.id.tv_add_stamina).findViewById(R.id.tv_add_stamina), 4);
        waitFor("the video's close", () -> ToponManager.getInstance().rewardVideoReady());
        assertEquals(-1, revealed.get(adapter));
    }

    @Test
    public void outOfStaminaWhileAnsweringAddsStamina() {
        loginAsVisitor();
        // One point is left, so the wrong answer uses it and the add-stamina dialog appears after
        // the toast.
        useStaminaUpTo(1);
        AnswerActivity answer = openQuestion();
        String last = text(answer, R.id.tv_question);
        choose(answer, false);
        waitFor("the toast", () -> "哎呀，答错了哦！！！".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(2000);
        // Once the video brings stamina back to 1, a new question replaces the last one.
        playVideoUntilStamina(dialogWith(R.id.tv_add_stamina).findViewById(R.id.tv_add_stamina), 1);
        waitFor("a question after the video", () -> !text(answer, R.id.tv_question).equals(last));
    }
}

package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.novel.NovelActivity;
import com.aldanor.question.ui.activity.play.PlayActivity;
import com.aldanor.question.ui.activity.scratch.CommonCardActivity;
import com.aldanor.question.ui.fragment.TaskFragment;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToponManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task tab (CommonTaskFragment), the sign-in and task screen TaskFragment, and the entries it
 * opens: the novel reader, the offer wall and the try-play list.
 */
public class TaskTest extends AppTestCase {
    private MainActivity main;

    private MainActivity openTab(int tabId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(tabId);
        return main;
    }

    private void selectTab(int tabId) {
        BottomNavigationView tabs = main.findViewById(R.id.bv_home_navigation);
        tabs.setSelectedItemId(tabId);
        idleFor(500);
    }

    /** The visible view showing the text, searched from the root. */
    static TextView text(View root, String text) {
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
        return text(root, text);
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    /** The task row's button, found beside the task's name. */
    private TextView button(String taskName) {
        View row = (View) waitForText(screen(), taskName).getParent().getParent().getParent();
        return row.findViewById(R.id.tv_receive);
    }

    private TextView dialogText(int id, String expected) {
        waitFor("a dialog showing " + expected, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString().equals(expected));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private void playVideoFrom(View button) {
        waitFor("a reward video", () -> ToponManager.getInstance().rewardVideoReady());
        button.performClick();
    }

    /** A task's progress as the server keeps it, read through the app's client. */
    private static int progress(int taskId) {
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
        View ad = main.findViewById(R.id.img_ad);
        waitFor("the ad image", ad::isShown);
        screenshot(main, "task_tab");

        main.findViewById(R.id.img_card).performClick();
        startNext(CommonCardActivity.class);
    }

    @Test
    public void watchVideoTaskCountsThenClaimAndDoubleByVideo() throws Exception {
        loginAsVisitor();
        openTab(R.id.menu_task);
        for (int i = 1; i <= 3; i++) {
            int watched = i;
            playVideoFrom(button("看视频"));
            waitFor("watch " + i + " to be counted", () -> progress(3) == watched);
            Thread.sleep(1001);
        }
        selectTab(R.id.menu_mine);
        selectTab(R.id.menu_task);
        waitFor("the claim button", () -> "领取".contentEquals(button("看视频").getText()));

        button("看视频").performClick();
        TextView video = dialogText(R.id.tv_reward, "50").getRootView().findViewById(R.id.tv_get_reward_video);
        assertTrue(video.isShown());
        screenshot(video.getRootView(), "task_reward_dialog");
        playVideoFrom(video);
        TextView doubled = dialogText(R.id.tv_reward, "100");
        assertTrue(doubled.getRootView().findViewById(R.id.tv_get_reward_single).isShown());
        View row = (View) waitForText(screen(), "看视频").getParent().getParent().getParent();
        waitFor("the task to show done", () -> row.findViewById(R.id.img_finish).isShown());
    }
}

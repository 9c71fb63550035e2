/*
 * Tests the guide card, built straight from an explicit intent. The @Before pauses Choreographer
 * frames so animations move only as the tests advance the looper clock, and settle unpauses them
 * afterwards. startGuide dismisses the opening tip, and each test then checks the finger hint, the
 * scratch, the reward animation or the back key.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.question.ui.activity.guide.GuideScratchActivity;
import com.aldanor.question.ui.activity.login.LoginByWeChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The new user's guide card, which the system starts from its manifest entry: a tip, the finger
 * hint, scratching, the reward, then the WeChat login screen.
 */
public class GuideCardTest extends AppTestCase {

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The tip dialog is shown during setup, and its button has to close it before the card can be
     * used.
     */
    private GuideScratchActivity startGuide() {
        GuideScratchActivity guide = Robolectric.buildActivity(GuideScratchActivity.class,
                new Intent(app, GuideScratchActivity.class)).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_button).performClick();
        assertFalse(tip.isShowing());
        return guide;
    }

    @Test
    public void scratchedGuideCardLeadsToWeChatLogin() {
        GuideScratchActivity guide = startGuide();
        ScratchCardTest.until("the finger hint", () -> guide.findViewById(R.id.img_finger).getVisibility() == View.VISIBLE);
        screenshot(guide, "guide_1_card");
        ScratchCardTest.scratchOff(guide.findViewById(R.id.scratch_main));
        ScratchCardTest.until("the reward", () -> guide.findViewById(R.id.dialog_root_view).getVisibility() == View.VISIBLE);
        // The two flying labels are added together; the gold one starts on the dialog's gold label.
        ViewGroup dialog = guide.findViewById(R.id.dialog_root_view);
        int labels = dialog.getChildCount();
        // Polls at most 200 times 10 ms, 2 s of looper time, for the two labels to be added.
        for (int i = 0; i < 200 && dialog.getChildCount() < labels + 2; i++) {
            idleFor(10);
        }
        assertEquals(labels + 2, dialog.getChildCount());
        int[] gold = new int[2];
        guide.findViewById(R.id.tv_dialog_gold).getLocationOnScreen(gold);
        // The second added label, at index labels + 1, must start within 2 px of the gold label's
        // screen x.
        assertEquals(gold[0], dialog.getChildAt(labels + 1).getX(), 2);
        // 1.5 s lets the flying labels finish, by which time the totals show 10.00 and 2000.
        idleFor(1500);
        assertEquals("10.00", ((TextView) guide.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("2000", ((TextView) guide.findViewById(R.id.tv_gold)).getText().toString());
        screenshot(guide, "guide_2_reward");
        // The button finishes the guide and starts the WeChat login screen, which startNext then
        // expects.
        guide.findViewById(R.id.tv_button).performClick();
        assertTrue(guide.isFinishing());
        startNext(LoginByWeChatActivity.class);
    }

    @Test
    public void aScratchStopsTheFingerHint() {
        GuideScratchActivity guide = startGuide();
        View finger = guide.findViewById(R.id.img_finger);
        ScratchCardTest.until("the finger hint", () -> finger.getVisibility() == View.VISIBLE);
        View cover = guide.findViewById(R.id.scratch_main);
        long t = SystemClock.uptimeMillis();
        // A single down and up at one point counts as a scratch, with no movement needed.
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // The hint's position is taken right after the touch, and any later animation would move
        // it away from this value.
        float x = finger.getX();
        // Frame by frame, as an animation's first frame only sets its start.
        for (int i = 0; i < 5; i++) {
            idleFor(100);
        }
        assertEquals(View.GONE, finger.getVisibility());
        assertEquals(x, finger.getX(), 0);
    }

    @Test
    public void backBeforeTheCardIsScratchedSaysSo() {
        GuideScratchActivity guide = startGuide();
        // Back before the card is scratched shows the guide's toast and keeps the screen open.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("卡片还没有刮完哦", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
    }
}

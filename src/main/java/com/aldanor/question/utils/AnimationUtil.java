package com.aldanor.question.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.aldanor.question.widget.anim.FingerEvaluator;

/**
 * The app's small animations: pulses, spins, the scratching finger and the flying reward.
 */
public class AnimationUtil {
    private static ValueAnimator fingerAnimator;
    private static ObjectAnimator moveFingerAnimator;
    private static QuestionTipListener questionTipListener;

    public interface QuestionTipListener {
        void finishTip();
    }

    public static void setQuestionTipListener(QuestionTipListener listener) {
        questionTipListener = listener;
    }

    /**
     * The view's position on the screen.
     */
    public static int[] getViewXY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    private static ObjectAnimator pulse(View view, float scale, long duration, int repeat) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f));
        animator.setDuration(duration);
        animator.setRepeatCount(repeat);
        animator.start();
        return animator;
    }

    public static void scalMoney(View view) {
        pulse(view, 1.4f, 500, 0);
    }

    public static void fignerScal2(View view) {
        pulse(view, 1.2f, 800, ValueAnimator.INFINITE);
    }

    public static void signScal2(View view) {
        pulse(view, 1.1f, 1000, ValueAnimator.INFINITE);
    }

    public static void setScalWinIcon(View view) {
        pulse(view, 1.15f, 800, ValueAnimator.INFINITE);
    }

    public static void iconMove(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -12, 0);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public static void questionLightAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 360);
        animator.setDuration(4000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public static void questionTipSpin(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0, -15, 15, 0);
        animator.setDuration(1000);
        animator.setStartDelay(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Blinks the hinted answer three times, then tells the listener.
     */
    public static void questionTipsAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f, 1f);
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (questionTipListener != null) {
                    questionTipListener.finishTip();
                }
            }
        });
        animator.start();
    }

    /**
     * Shakes and swells the view; the caller sets its duration and repeats and starts it.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -3f * shakeFactor), Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.5f, -3f * shakeFactor), Keyframe.ofFloat(.7f, 3f * shakeFactor), Keyframe.ofFloat(.9f, -3f * shakeFactor), Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
    }

    private static void fly(View view, PointF start, PointF end, TypeEvaluator<PointF> evaluator, long duration) {
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.addUpdateListener(a -> {
            PointF p = (PointF) a.getAnimatedValue();
            view.setX(p.x);
            view.setY(p.y);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Flies the reward text from start to end along a curve through ctrl, then hides it.
     */
    public static void setMoneyAnimtor(View view, PointF start, PointF end, PointF ctrl) {
        fly(view, start, end, new FingerEvaluator(ctrl, ctrl), 1000);
    }

    public static void setMoneyAnimtor1(View view, PointF start, PointF end, PointF ctrl) {
        fly(view, start, end, new FingerEvaluator(ctrl, ctrl), 800);
    }

    /**
     * Moves the finger back and forth over the card, from p1 to p4 through p2 and p3, until
     * cancelMoveFigner.
     */
    public static void setFingerAnimtor(View view, PointF p1, PointF p2, PointF p3, PointF p4) {
        cancelMoveFigner();
        view.setVisibility(View.VISIBLE);
        fingerAnimator = ValueAnimator.ofObject(new FingerEvaluator(p2, p3), p1, p4);
        fingerAnimator.addUpdateListener(a -> {
            PointF p = (PointF) a.getAnimatedValue();
            view.setX(p.x);
            view.setY(p.y);
        });
        fingerAnimator.setDuration(1500);
        fingerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fingerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        fingerAnimator.start();
    }

    public static void cancelMoveFigner() {
        if (fingerAnimator != null) {
            fingerAnimator.cancel();
            fingerAnimator = null;
        }
    }

    /**
     * Shows the finger hint and moves it to the point.
     */
    public static void moveFigner(View view, PointF point) {
        view.setVisibility(View.VISIBLE);
        moveFingerAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.X, view.getX(), point.x),
                PropertyValuesHolder.ofFloat(View.Y, view.getY(), point.y));
        moveFingerAnimator.setDuration(300);
        moveFingerAnimator.start();
    }

    public static void cancleFigner(View view) {
        if (moveFingerAnimator != null) {
            moveFingerAnimator.cancel();
            moveFingerAnimator = null;
        }
    }
}

/*
 * Shows a three-second countdown as centred text and notifies the listener when it reaches zero.
 * startCountDown cancels any running timer first, so at most one timer runs at a time. Detaching
 * from the window also cancels it, so no callback arrives after the view is gone.
 */
package com.aldanor.question.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counts down a few seconds in its text, then tells its listener.
 */
public class CountDownView extends AppCompatTextView {
    private static final int SECONDS = 3;
    private CountDownTimer mTimer;
    private OnCountDownFinishListener mListener;

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    public void startCountDown() {
        stopCountDown();
        mTimer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 2400 ms left shows (2400 + 999) /
                // 1000 = 3, and 1000 ms left shows 1.
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setText("0");
                if (mListener != null) {
                    mListener.countDownFinished();
                }
            }
        }.start();
    }

    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }
}

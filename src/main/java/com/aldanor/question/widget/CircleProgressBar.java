/*
 * Draws a full ring as the track, then an arc over it that starts at the top and sweeps the
 * progress value in degrees, then a centred label. update stores both values and invalidates, so
 * the next onDraw shows them. Stroke widths and text size are scaled from dp by the display
 * density.
 */
package com.aldanor.question.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise by progress in degrees (0 to 360), with a text in its middle.
 */
public class CircleProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private String mText = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(4 * density);
        mTrackPaint.setColor(Color.parseColor("#FFE0B2"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(Color.parseColor("#FB8C00"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setColor(Color.parseColor("#333333"));
    }

    public void update(int progress, String text) {
        mProgress = progress;
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width, so the 4 dp strokes, which straddle the path,
        // stay inside the view's bounds.
        float inset = mTrackPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // -90 degrees is twelve o'clock. A progress of 90 sweeps a quarter ring to three o'clock,
        // and a sweep of 360 or more draws the whole ring.
        canvas.drawArc(mOval, -90, mProgress, false, mProgressPaint);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // far enough to centre the glyph box vertically on the view's middle.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}

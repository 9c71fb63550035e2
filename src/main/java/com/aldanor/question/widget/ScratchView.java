/*
 * Keeps an off-screen bitmap cover, grey until completed, and draws it over the view. Each drag
 * strokes a round-capped path onto the cover with a clearing paint, which turns the touched pixels
 * transparent. When the finger lifts, the transparent pixels are counted, and once half or more
 * are clear the whole cover is cleared, touches stop and the complete listener fires. The scratch
 * and keep-on-scroll listeners are told when a stroke starts, and keep-on-scroll is told again
 * when it ends.
 */
package com.aldanor.question.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch-off cover: the finger wipes it away; once enough of it is gone the card is complete
 * and the cover clears.
 */
public class ScratchView extends View {
    /**
     * Share of the cover that must be wiped for the card to count as scratched.
     */
    private static final float COMPLETE_PERCENT = 0.5f;

    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * The cover is recreated whenever the size changes, so any scratching done before a resize is
     * lost.
     */
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private boolean mCompleted;

    private OnCompleteListener mOnCompleteListener;
    private OnScratchListener mOnScratchListener;
    private OnKeepOnScrollListener mOnKeepOnScrollListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnScratchListener {
        void onScratch();
    }

    public interface OnKeepOnScrollListener {
        void onKeepOnScroll(boolean isTouching);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR mode writes transparent pixels wherever the stroke lands, which is what makes the
        // cover see-through.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeWidth(40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        mOnScratchListener = listener;
    }

    public void setOnKeepOnScrollListener(OnKeepOnScrollListener listener) {
        mOnKeepOnScrollListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // After completion, a resize gives a fully transparent cover, so the grey card does
            // not come back.
            mCover.eraseColor(mCompleted ? Color.TRANSPARENT : Color.parseColor("#B0BEC5"));
            mCoverCanvas = new Canvas(mCover);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the cover exists, or once the card is complete, the gesture is not consumed at
        // all.
        if (mCompleted || mCover == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a fresh path. The whole path is redrawn on every move,
                // which does no harm because clearing an already clear pixel changes nothing.
                mPath.reset();
                mPath.moveTo(event.getX(), event.getY());
                if (mOnScratchListener != null) {
                    mOnScratchListener.onScratch();
                }
                if (mOnKeepOnScrollListener != null) {
                    mOnKeepOnScrollListener.onKeepOnScroll(true);
                }
                // Returning true on DOWN is what makes this view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                mCoverCanvas.drawPath(mPath, mErasePaint);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnKeepOnScrollListener != null) {
                    mOnKeepOnScrollListener.onKeepOnScroll(false);
                }
                // Completion is checked only when a stroke ends, because the check scans every
                // pixel of the cover.
                checkComplete();
                return true;
        }
        return false;
    }

    private void checkComplete() {
        int w = mCover.getWidth();
        int h = mCover.getHeight();
        int[] pixels = new int[w * h];
        mCover.getPixels(pixels, 0, w, 0, 0, w, h);
        int wiped = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                wiped++;
            }
        }
        // A 200 by 100 cover has 20000 pixels, so 10000 or more pixels with zero alpha complete
        // the card.
        if (wiped >= pixels.length * COMPLETE_PERCENT) {
            mCompleted = true;
            mCover.eraseColor(Color.TRANSPARENT);
            invalidate();
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onComplete();
            }
        }
    }
}

/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: the "move view", a
 * view of the app's that floats over the game screen. It wraps the given content and is placed
 * with the layout params given to setLayoutParams. A tap reports CmViewClickCallback.onClick;
 * when moving is enabled a drag moves it and reports onDrag; touches on the game screen around it
 * report onScreenTouch; onViewVisible is reported when it shows, which with
 * setNeedShowAfterGameShow(true) is once the game screen has been laid out.
 */
package com.cmcm.cmgame.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CmGameTopView extends FrameLayout {
    public interface CmViewClickCallback {
        void onClick(View view);
    }

    public interface ScreenEventCallback {
        void onDrag(MotionEvent event);

        void onScreenTouch(MotionEvent event);

        void onViewVisible();
    }

    private final CmViewClickCallback clickCallback;
    private final int touchSlop;
    private ScreenEventCallback screenCallback;
    private boolean moveEnable;
    private boolean needShowAfterGameShow;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public CmGameTopView(View content, CmViewClickCallback clickCallback) {
        super(content.getContext());
        this.clickCallback = clickCallback;
        this.touchSlop = ViewConfiguration.get(content.getContext()).getScaledTouchSlop();
        addView(content);
    }

    public void setMoveEnable(boolean moveEnable) {
        this.moveEnable = moveEnable;
    }

    public void setNeedShowAfterGameShow(boolean needShowAfterGameShow) {
        this.needShowAfterGameShow = needShowAfterGameShow;
    }

    public void setScreenCallback(ScreenEventCallback screenCallback) {
        this.screenCallback = screenCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!(getParent() instanceof View)) {
            reveal();
            return;
        }
        View screen = (View) getParent();
        screen.setOnTouchListener((v, event) -> {
            if (screenCallback != null) {
                screenCallback.onScreenTouch(event);
            }
            return false;
        });
        if (needShowAfterGameShow) {
            setVisibility(INVISIBLE);
            screen.post(this::reveal);
        } else {
            reveal();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getParent() instanceof View) {
            ((View) getParent()).setOnTouchListener(null);
        }
        super.onDetachedFromWindow();
    }

    private void reveal() {
        setVisibility(VISIBLE);
        if (screenCallback != null) {
            screenCallback.onViewVisible();
        }
    }

    /** The view takes every touch on itself: it is either tapped or dragged as a whole. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (moveEnable && (dragging || Math.hypot(dx, dy) > touchSlop)) {
                    dragging = true;
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                    if (screenCallback != null) {
                        screenCallback.onDrag(event);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    if (clickCallback != null) {
                        clickCallback.onClick(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

/*
 * Shows a network-error panel inflated from a layout. Its refresh button forwards clicks to a
 * listener that the host sets with setRefreshBtnClickListener, and its background colour can be
 * changed by resource id.
 */
package com.aldanor.question.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.aldanor.question.R;

public class NetErrorView extends LinearLayout {

    private final LinearLayout mLlNetWorkError;
    private OnClickListener mOnClickListener;

    public NetErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_erro_layout, this);
        findViewById(R.id.tv_refresh_data).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the button be tapped before any listener is set, and the
                // listener is read at click time, so it can be replaced later.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        mLlNetWorkError = findViewById(R.id.ll_view_error);
    }

    public void setNetErrorBackground(@ColorRes int color) {
        // Takes a colour resource id, not a colour value, and resolves it through this view's
        // resources.
        mLlNetWorkError.setBackgroundColor(getResources().getColor(color));
    }

    public void setRefreshBtnClickListener(OnClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

}

package com.aldanor.question.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the main tabs. Its adapter resumes only the page shown, so a page loads when it is
 * selected.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(@NonNull Context context) {
        super(context);
    }

    public LazyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}

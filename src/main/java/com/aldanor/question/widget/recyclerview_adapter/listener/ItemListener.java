package com.aldanor.question.widget.recyclerview_adapter.listener;

import android.view.View;

/**
 * Clicks on the rows of a style that opens clicks.
 */
public interface ItemListener<T> {
    void onItemClick(View view, T data, int position);

    boolean onItemLongClick(View view, T data, int position);
}

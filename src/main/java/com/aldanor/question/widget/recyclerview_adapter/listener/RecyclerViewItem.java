package com.aldanor.question.widget.recyclerview_adapter.listener;

import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;

/**
 * One row style: its layout, which rows it draws, how it fills them and whether they click.
 */
public interface RecyclerViewItem<T> {
    int getItemLayout();

    boolean isItemView(T data, int position);

    void convert(RecyclerViewHolder holder, T data, int position);

    boolean openClick();
}

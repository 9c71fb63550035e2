/*
 * Adapts a data list to rows whose layout and binding come from registered styles. A row's view
 * type is the index of the first style, in the order added, whose isItemView accepts it.
 * onCreateViewHolder inflates that style's layout, and onBindViewHolder lets the same style fill
 * it. Styles must be added before the list is shown, and a style that opens clicks forwards clicks
 * and long clicks to the item listener.
 */
package com.aldanor.question.widget.recyclerview_adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.ItemListener;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list drawn by row styles: each row takes the first style that accepts it.
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<T> mDatas;
    private final List<RecyclerViewItem<T>> mItemStyles = new ArrayList<>();
    private ItemListener<T> mItemListener;

    public RecyclerViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public void addItemStyles(RecyclerViewItem<T> item) {
        mItemStyles.add(item);
    }

    public void setItemListener(ItemListener<T> listener) {
        mItemListener = listener;
    }

    public void updateDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < mItemStyles.size(); i++) {
            if (mItemStyles.get(i).isItemView(mDatas.get(position), position)) {
                return i;
            }
        }
        // A row that no style accepts throws, so the registered styles must between them cover
        // every row.
        throw new IllegalStateException("no item style for position " + position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemStyles.get(viewType).getItemLayout(), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The style is worked out again from the data rather than from the holder's view type,
        // which gives the same index only while isItemView answers consistently.
        RecyclerViewItem<T> style = mItemStyles.get(getItemViewType(position));
        T data = mDatas.get(position);
        style.convert(holder, data, position);
        if (style.openClick() && mItemListener != null) {
            // The position is read when the click happens, so it stays correct after rows move.
            // The data, though, is the item bound at this moment.
            holder.itemView.setOnClickListener(v -> mItemListener.onItemClick(v, data, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> mItemListener.onItemLongClick(v, data, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }
}

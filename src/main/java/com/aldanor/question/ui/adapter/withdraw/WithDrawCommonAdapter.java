/*
 * Lists MoneyBean items as single text rows, drawing the row at currentPosition in the selected
 * colour and selected state and every other row in the normal colour. The highlight index, the
 * item list and the click listener are plain fields read during binding and on clicks, so moving
 * the index through setSeclection becomes visible only after a later rebind.
 */
package com.aldanor.question.ui.adapter.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.R;
import com.aldanor.question.bean.MoneyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same behaviour as WithDrawAdapter, but the items are com.aldanor.question.bean.MoneyBean.
 */
public class WithDrawCommonAdapter extends RecyclerView.Adapter<WithDrawCommonAdapter.ViewHolder> {

    /**
     * Defaults to 0, so row 0 is highlighted until another index is set.
     */
    private int currentPosition;
    private LayoutInflater inflater;
    /**
     * Overwritten by the constructor argument; updateData then clears and refills that same list
     * object.
     */
    private List<MoneyBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public WithDrawCommonAdapter(List<MoneyBean> data, Context context) {
        this.data = data;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        // Returns Object, so callers cast it back to MoneyBean.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as empty.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSeclection(int position) {
        currentPosition = position;
    }


    public void updateData(List<MoneyBean> list) {
        if (null != list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoneyBean dataBean = data.get(position);
        holder.textView.setText(String.valueOf(dataBean.getMoney()));
        // With currentPosition 2, position 2 gets the sel colour and setSelected(true), while
        // positions 0, 1 and 3 get the nor colour and false; both branches set both values, so a
        // recycled row never keeps a stale highlight.
        if (currentPosition == position) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.withdraw_item_sel));
            holder.textView.setSelected(true);
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.withdraw_item_nor));
            holder.textView.setSelected(false);
        }
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdraw_money_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener field is read when the click happens, so a listener set after rows were
        // created still receives clicks.
        view.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

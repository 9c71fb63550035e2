/*
 * Shows each item's money value as one text row in a RecyclerView and highlights the row whose
 * index equals currentPosition. setSeclection moves that index, onBindViewHolder colours and
 * selects each row by comparing its position with it, and clicks reach an optional
 * OnItemClickListener along with the row's current layout position.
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
import com.aldanor.question.bean.response.CashRuleBean;

import java.util.ArrayList;
import java.util.List;

public class WithDrawAdapter extends RecyclerView.Adapter<WithDrawAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any call to setSeclection.
     */
    private int currentPosition;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so both share one object and
     * updateData empties and refills the caller's list too.
     */
    private List<CashRuleBean.MoneyBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public WithDrawAdapter(List<CashRuleBean.MoneyBean> data, Context context) {
        this.data = data;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the item moves.
        return position;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index; rows keep their old colours until they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        currentPosition = position;
    }


    public void updateData(List<CashRuleBean.MoneyBean> list) {
        // A null list leaves the current items on screen.
        if (null != list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CashRuleBean.MoneyBean dataBean = data.get(position);
        holder.textView.setText(String.valueOf(dataBean.getMoney()));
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
        // Attached once per created holder, not per bind; getLayoutPosition is read at click time,
        // so a recycled row reports the item it now shows, and clicks made before a listener is
        // set do nothing.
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

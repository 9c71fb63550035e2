/*
 * Defines how one refresh-time entry is drawn by the generic adapter. It accepts every entry,
 * names the row layout, and fills in the time, a card count and a next-refresh tag. It also
 * reports click handling as off.
 */
package com.aldanor.question.ui.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class RefreshListItem implements RecyclerViewItem<CountTimeBean.TimeListBean> {

    private Context context;

    public RefreshListItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean isItemView(CountTimeBean.TimeListBean item, int position) {
        // Accepting every entry makes this the style for every row.
        return true;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_dialog_refresh_time_layout;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CountTimeBean.TimeListBean info, int position) {
        TextView tv_refresh_time= holder.getView(R.id.tv_refresh_time);
        TextView tv_next_refresh_tag= holder.getView(R.id.tv_next_refresh_tag);
        TextView tv_refresh_card_num= holder.getView(R.id.tv_refresh_card_num);
        tv_refresh_time.setText(info.getShowTime());
        // Example: a show count of 4 gives "刷新 4 张".
        tv_refresh_card_num.setText("刷新 "+info.getShowCount()+" 张");
        // A finished value of exactly 1 colours both texts dark. Any other value colours them
        // light.
        if (info.getFinished() == 1) {
            tv_refresh_time.setTextColor(context.getResources().getColor(R.color.text_dark));
            tv_refresh_card_num.setTextColor(context.getResources().getColor(R.color.text_dark));
        } else {
            tv_refresh_time.setTextColor(context.getResources().getColor(R.color.text_light));
            tv_refresh_card_num.setTextColor(context.getResources().getColor(R.color.text_light));
        }
        // A next-refresh value of 0 hides the tag, and any other value shows it. The visibility is
        // set both ways so that recycled rows are reset.
        if (info.getNextRefresh() == 0) {
            tv_next_refresh_tag.setVisibility(View.GONE);
        } else {
            tv_next_refresh_tag.setVisibility(View.VISIBLE);
        }

    }


    /** 是否开启点击事件 */
    @Override
    public boolean openClick() {
        return false;
    }
}

/*
 * Binds a list of refresh-time entries through the generic RecyclerViewAdapter. RefreshListItem is
 * registered as the only row style, and it accepts every entry.
 */
package com.aldanor.question.ui.adapter.card;

import android.content.Context;

import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class RefreshListAdapter extends RecyclerViewAdapter<CountTimeBean.TimeListBean> {
    public RefreshListAdapter(List<CountTimeBean.TimeListBean> list, Context context) {
        super(list);
        addItemStyles(new RefreshListItem(context));
    }
}

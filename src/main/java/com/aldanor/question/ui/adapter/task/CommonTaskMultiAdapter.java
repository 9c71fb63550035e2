/*
 * Top-level list of CommonTaskBean groups, each drawn by one CommonTaskTitleItem. A task click
 * from any nested list reaches this adapter through the title item and goes on to the listener set
 * with setActionListener.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;

import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class CommonTaskMultiAdapter extends RecyclerViewAdapter<CommonTaskBean.TaskBean> {

    private Context context;
    private ActionListener listener;

    public CommonTaskMultiAdapter(List<CommonTaskBean.TaskBean> datas, Context context) {
        super(datas);
        this.context = context;
        CommonTaskTitleItem item = new CommonTaskTitleItem(context);
        // Checked on each click, so a listener set or replaced later still receives clicks; while
        // it is null, clicks are dropped.
        item.setActionListener(tasksBean -> {
            if (listener != null) {
                listener.clickListener(tasksBean);
            }
        });
        addItemStyles(item);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void clickListener(CommonTaskBean.TaskBean.TasksBean tasksBean);
    }
}

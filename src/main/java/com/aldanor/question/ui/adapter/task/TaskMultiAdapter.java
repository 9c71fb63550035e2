/*
 * Outer list of TaskResponse groups, each rendered by a TaskTitleItem. Task clicks from the nested
 * lists arrive through that item and are handed to the listener set with setActionListener.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;

import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class TaskMultiAdapter extends RecyclerViewAdapter<TaskResponse.TaskBean> {

    private Context context;
    private ActionListener listener;

    public TaskMultiAdapter(List<TaskResponse.TaskBean> datas, Context context) {
        super(datas);
        this.context = context;
        TaskTitleItem item = new TaskTitleItem(context);
        // The listener is looked up on each click, so it can be set or changed after construction;
        // while it is null, clicks are dropped.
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
        void clickListener(TaskResponse.TaskBean.TasksBean tasksBean);
    }
}

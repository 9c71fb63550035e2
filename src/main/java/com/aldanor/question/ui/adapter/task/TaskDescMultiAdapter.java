/*
 * Lists the tasks of one TaskResponse group with a single TaskDescItem style and passes that
 * item's clicks to the listener given here. TaskTitleItem builds one of these adapters for each
 * group it binds.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;

import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class TaskDescMultiAdapter extends RecyclerViewAdapter<TaskResponse.TaskBean.TasksBean> {

    private ActionListener listener;

    public TaskDescMultiAdapter(List<TaskResponse.TaskBean.TasksBean> datas, Context context) {
        super(datas);
        TaskDescItem item = new TaskDescItem(context);
        // The relay looks up listener at click time, so a listener set after construction, as
        // TaskTitleItem does, still receives the click.
        item.setActionListener(new TaskDescItem.ActionListener() {
            @Override
            public void clickListener(TaskResponse.TaskBean.TasksBean tasksBean) {
                if (listener != null) {
                    listener.clickListener(tasksBean);
                }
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

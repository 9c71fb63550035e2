/*
 * Binds one TaskResponse group: a title with its name and progress, and a nested vertical list of
 * the group's tasks. Every bind creates a new TaskDescMultiAdapter and connects its clicks to this
 * item's ActionListener. A click therefore travels from TaskDescItem to TaskDescMultiAdapter, then
 * to this item, then to TaskMultiAdapter.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class TaskTitleItem implements RecyclerViewItem<TaskResponse.TaskBean> {

    private ActionListener listener;
    private Context context;

    public TaskTitleItem(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, TaskResponse.TaskBean entity, int position) {
        TextView totalTaskName = holder.getView(R.id.tv_total_task_name);
        TextView finish = holder.getView(R.id.tv_finish);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayout titleLayout = holder.getView(R.id.ll_task_title);
        // With a null or empty task list, only the title layout and the nested list are hidden;
        // the row view itself stays.
        if (entity.getTasks() != null && entity.getTasks().size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            totalTaskName.setText(entity.getName());
            // Shows the progress value inside parentheses, so a progress of X reads "(X)".
            finish.setText("(" + entity.getTaskProgress() + ")");
            // A new layout manager and adapter on each bind keep a recycled row from showing the
            // previous group's tasks.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            TaskDescMultiAdapter taskDescMultiAdapter = new TaskDescMultiAdapter(entity.getTasks(),context);
            recyclerView.setAdapter(taskDescMultiAdapter);
            // Attached after setAdapter. This is fine because TaskDescMultiAdapter consults its
            // listener only when a click happens.
            taskDescMultiAdapter.setActionListener(tasksBean -> {
                if (listener != null) {
                    listener.clickListener(tasksBean);
                }
            });
        } else {
            titleLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean openClick() {
        return false;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_task_title_layout;
    }

    @Override
    public boolean isItemView(TaskResponse.TaskBean taskBean, int position) {
        return true;
    }

    public interface ActionListener {
        void clickListener(TaskResponse.TaskBean.TasksBean tasksBean);
    }
}

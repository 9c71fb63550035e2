/*
 * Lists the tasks of one CommonTaskBean group using a single CommonTaskDescItem style and relays
 * that item's button clicks to the listener set here. CommonTaskTitleItem creates one of these
 * adapters for each group it binds.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;

import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class CommonTaskDescMultiAdapter extends RecyclerViewAdapter<CommonTaskBean.TaskBean.TasksBean> {

    private ActionListener listener;

    public CommonTaskDescMultiAdapter(List<CommonTaskBean.TaskBean.TasksBean> datas, Context context) {
        super(datas);
        CommonTaskDescItem item = new CommonTaskDescItem(context);
        // The forwarding callback reads listener only when a click happens, so setActionListener
        // can be called after construction, which is what CommonTaskTitleItem does.
        item.setActionListener(new CommonTaskDescItem.ActionListener() {
            @Override
            public void clickListener(CommonTaskBean.TaskBean.TasksBean tasksBean) {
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
        void clickListener(CommonTaskBean.TaskBean.TasksBean tasksBean);
    }
}

/*
 * Binds one task of a CommonTaskBean group into item_task_detail_layout: icon, name, a description
 * filled with progress, reward text, a reward-type icon, and a claim button whose background and
 * visibility follow the task's flags. Button clicks go to the ActionListener that
 * CommonTaskDescMultiAdapter installs, and it forwards them up to the group and page level.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class CommonTaskDescItem implements RecyclerViewItem<CommonTaskBean.TaskBean.TasksBean> {

    private Context context;
    /**
     * Read at click time, so a listener set after binding is still used; while it is null, clicks
     * are ignored.
     */
    private ActionListener listener;

    public CommonTaskDescItem(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CommonTaskBean.TaskBean.TasksBean entity, int position) {
        ImageView icon = holder.getView(R.id.icon_task);
        ImageView rewardType = holder.getView(R.id.img_reward_type);
        ImageView finish = holder.getView(R.id.img_finish);
        TextView taskName = holder.getView(R.id.tv_task_name);
        TextView taskDesc = holder.getView(R.id.tv_task_desc);
        TextView rewardDesc = holder.getView(R.id.tv_reward_desc);
        TextView receive = holder.getView(R.id.tv_receive);
        ImageLoaderUtil.getInstance().glideLoad(context, entity.getImg(), icon);
        taskName.setText(entity.getTaskName());
        // Expects a non-null description. Each "[#]" is replaced by now/total, so "Answer [#]
        // questions" with 2 of 5 becomes "Answer 2/5 questions".
        taskDesc.setText(entity.getTaskDesc().replace("[#]", entity.getNowValue() + "/" + entity.getTotalValue()));
        rewardDesc.setText(entity.getRewardDesc());
        receive.setText(entity.getBtnDesc());
        // Reward type 1 shows the rmb icon, and every other value falls back to the gold icon.
        if (entity.getRewardType() == 1) {
            rewardType.setImageResource(R.mipmap.icon_rmb);
        }else {
            rewardType.setImageResource(R.mipmap.icon_gold);
        }
        // The take flag only swaps the button background; the button stays clickable in both
        // cases.
        if (entity.isEnableTake()){
            receive.setBackground(context.getResources().getDrawable(R.drawable.task_item_finish));
        }else {
            receive.setBackground(context.getResources().getDrawable(R.drawable.task_item_btn));
        }
        // A task with a true status shows the finish icon and removes the button with GONE, so no
        // click can come from it. Otherwise the button is shown and the icon is removed.
        if (entity.isTaskStatus()){
            finish.setVisibility(View.VISIBLE);
            receive.setVisibility(View.GONE);
        }else {
            finish.setVisibility(View.GONE);
            receive.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind and replaces the one left by the previous entity on a
        // recycled view, so a click always reports the entity that is bound now.
        receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.clickListener(entity);
                }
            }
        });
    }


    @Override
    public boolean openClick() {
        return false;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_task_detail_layout;
    }

    /**
     * Returns true for any bean and position, so this single style covers every row of its
     * adapter.
     */
    @Override
    public boolean isItemView(CommonTaskBean.TaskBean.TasksBean tasksBean, int position) {
        return true;
    }

    public interface ActionListener {
        void clickListener(CommonTaskBean.TaskBean.TasksBean tasksBean);
    }
}

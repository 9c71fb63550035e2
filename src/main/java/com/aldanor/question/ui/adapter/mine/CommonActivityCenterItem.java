/*
 * Binds an activity center menu entry the same way ActivityCenterItem does, by setting its name
 * and loading its image, but into the item_common_mine_layout row instead.
 */
package com.aldanor.question.ui.adapter.mine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class CommonActivityCenterItem implements RecyclerViewItem<MenuInfoBean.ActivityCenterListBean> {
    private Context context;
    public CommonActivityCenterItem(Context context) {
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MenuInfoBean.ActivityCenterListBean bean, int position) {
        ImageView icon_desc = holder.getView(R.id.icon_desc);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        tv_desc.setText(bean.getName());
        ImageLoaderUtil.getInstance().glideLoad(context,bean.getImage(),icon_desc);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_common_mine_layout;
    }

    @Override
    public boolean isItemView(MenuInfoBean.ActivityCenterListBean bean, int position) {
        return true;
    }

    @Override
    public boolean openClick() {
        return true;
    }
}

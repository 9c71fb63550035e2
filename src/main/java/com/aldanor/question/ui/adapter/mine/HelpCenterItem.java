/*
 * Binds one help center menu entry to a row by showing its name and loading its image into the
 * icon through the shared image loader.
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

public class HelpCenterItem implements RecyclerViewItem<MenuInfoBean.HelpCenterListBean> {
    private Context context;
    public HelpCenterItem(Context context) {
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MenuInfoBean.HelpCenterListBean bean, int position) {
        ImageView icon_desc = holder.getView(R.id.icon_desc);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        tv_desc.setText(bean.getName());
        ImageLoaderUtil.getInstance().glideLoad(context,bean.getImage(),icon_desc);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_mine_layout;
    }

    @Override
    public boolean isItemView(MenuInfoBean.HelpCenterListBean bean, int position) {
        return true;
    }

    @Override
    public boolean openClick() {
        return true;
    }
}

/*
 * Lists activity center menu entries with the single style CommonActivityCenterItem, which accepts
 * every entry and uses item_common_mine_layout.
 */
package com.aldanor.question.ui.adapter.mine;

import android.content.Context;

import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class CommonActivityCenterMultiAdapter extends RecyclerViewAdapter<MenuInfoBean.ActivityCenterListBean> {
	public CommonActivityCenterMultiAdapter(List<MenuInfoBean.ActivityCenterListBean> list, Context context) {
		super(list);
		addItemStyles(new CommonActivityCenterItem(context));
	}
}

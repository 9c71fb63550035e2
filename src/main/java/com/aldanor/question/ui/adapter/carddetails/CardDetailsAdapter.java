/*
 * Shows prize pool entries in two row styles: entries with a reward string get the income row and
 * all others get the image row, because the two isItemView tests are exact opposites.
 */
package com.aldanor.question.ui.adapter.carddetails;

import android.content.Context;

import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class CardDetailsAdapter extends RecyclerViewAdapter<CardDetailsInfoBean.PrizePoolListBean> {
	public CardDetailsAdapter(List<CardDetailsInfoBean.PrizePoolListBean> list, Context context) {
		super(list);
		addItemStyles(new CardDetailsItem(context));
		addItemStyles(new CardDetailsIncomeItem(context));
	}
}

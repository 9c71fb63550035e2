/*
 * Draws a prize pool entry that carries a reward string as an income row. It shows a currency icon
 * chosen by reward type, then the reward text, and runs a scaling animation on the icon.
 */
package com.aldanor.question.ui.adapter.carddetails;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class CardDetailsIncomeItem implements RecyclerViewItem<CardDetailsInfoBean.PrizePoolListBean> {
    private Context context;
    public CardDetailsIncomeItem(Context context) {
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CardDetailsInfoBean.PrizePoolListBean bean, int position) {
        ImageView mImgIcon = holder.getView(R.id.icon_pic);
        TextView mTvIncome = holder.getView(R.id.tv_income);
        // Reward type 1 picks icon_rmb; every other value, including 0 or any unknown code, falls
        // back to icon_gold.
        if(bean.getRewardType() == 1){
            mImgIcon.setImageResource(R.mipmap.icon_rmb);
        }else{
            mImgIcon.setImageResource(R.mipmap.icon_gold);
        }
        mTvIncome.setText(bean.getRewardStr());
        // The animation runs on every bind, whereas the image row runs it only for highlighted
        // entries.
        AnimationUtil.setScalWinIcon(mImgIcon);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_card_details_nice_income_layout;
    }

    @Override
    public boolean isItemView(CardDetailsInfoBean.PrizePoolListBean bean, int position) {
        return !TextUtils.isEmpty(bean.getRewardStr());
    }

    @Override
    public boolean openClick() {
        return false;
    }
}

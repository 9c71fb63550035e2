/*
 * Draws a prize pool entry without a reward string as an image row. It loads the entry's picture
 * through the shared image loader, using the stored context, and animates the picture only when
 * the entry asks for highlight.
 */
package com.aldanor.question.ui.adapter.carddetails;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class CardDetailsItem implements RecyclerViewItem<CardDetailsInfoBean.PrizePoolListBean> {
    private Context context;
    public CardDetailsItem(Context context) {
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CardDetailsInfoBean.PrizePoolListBean bean, int position) {
        ImageView mImgIcon = holder.getView(R.id.icon_pic);
        // A null or empty image URL skips the load, so the view keeps whatever image it already
        // shows.
        if(!TextUtils.isEmpty(bean.getImg()))
            ImageLoaderUtil.getInstance().glideLoad(context,bean.getImg(),mImgIcon);

        // Only highlighted entries get the scaling animation; all others are drawn still.
        if(bean.isEnableHighlight()){
            AnimationUtil.setScalWinIcon(mImgIcon);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_card_details_nice_layout;
    }

    @Override
    public boolean isItemView(CardDetailsInfoBean.PrizePoolListBean bean, int position) {
        return TextUtils.isEmpty(bean.getRewardStr());
    }

    @Override
    public boolean openClick() {
        return false;
    }
}

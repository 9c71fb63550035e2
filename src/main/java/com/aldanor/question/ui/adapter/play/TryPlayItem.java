/*
 * Draws a task entry given only as its name. The text is shown as is, and the icon is picked by
 * comparing the name with three fixed names.
 */
package com.aldanor.question.ui.adapter.play;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.question.R;
import com.aldanor.question.widget.recyclerview_adapter.holder.RecyclerViewHolder;
import com.aldanor.question.widget.recyclerview_adapter.listener.RecyclerViewItem;

public class TryPlayItem implements RecyclerViewItem<String> {

    @Override
    public void convert(RecyclerViewHolder holder, String bean, int position) {

        TextView tv_task_name = holder.getView(R.id.tv_task_name);
        RoundedImageView mImgicon = holder.getView(R.id.img_icon);
        tv_task_name.setText(bean);
        // Names are compared exactly, so any other name, including a variant spelling, gets
        // icon_juxianwan.
        if(bean.equals("闲趣试玩")){
            mImgicon.setImageResource(R.mipmap.icon_xianqu);
        }else if(bean.equals("91淘金")){
            mImgicon.setImageResource(R.mipmap.icon_taojin);
        }else if(bean.equals("享玩")){
            mImgicon.setImageResource(R.mipmap.icon_xianwan);
        }else{
            mImgicon.setImageResource(R.mipmap.icon_juxianwan);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_try_play_layout;
    }

    @Override
    public boolean isItemView(String bean, int position) {
        return true;
    }

    @Override
    public boolean openClick() {
        return true;
    }
}

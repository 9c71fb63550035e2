/*
 * Shows a scrolling list of publicity rows, each with a nickname, a won amount and an avatar. The
 * list repeats endlessly: the item count is Integer.MAX_VALUE, and each position maps back onto
 * the stored entries by modulo. setDatas copies the given entries into the adapter's own list and
 * redraws everything.
 */
package com.aldanor.question.ui.adapter.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.PubliccityListBean;
import com.aldanor.question.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class PublicityListAdapter extends RecyclerView.Adapter<PublicityListAdapter.ViewHolder> {
    /**
     * Assigned only here and changed in place by setDatas, so this list is never null.
     * getItemCount therefore always reports Integer.MAX_VALUE, even when there are no entries.
     */
    private List<PubliccityListBean.PublicityListBean> list=new ArrayList<>();
    private Context context;

    public PublicityListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : Integer.MAX_VALUE;
    }



    public void setDatas(List<PubliccityListBean.PublicityListBean> list) {
        // Clearing and refilling the adapter's own list keeps this adapter independent of the
        // caller's list object.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // With no entries, the bind writes nothing, and the row keeps whatever content its views
        // already had.
        if (!list.isEmpty()) {
            // Example: with 3 entries, position 7 gives 7 % 3 = 1, so it shows the second entry.
            // Rows therefore cycle through the entries in order.
            PubliccityListBean.PublicityListBean publicityListBean = list.get(position % list.size());
            if (!TextUtils.isEmpty(publicityListBean.getNickName())){
                viewHolder.tv_name.setText(publicityListBean.getNickName());
            }else {
                viewHolder.tv_name.setText("");
            }
            // Only a positive amount is shown. An amount of 2 gives "刮中2元", and zero or a negative
            // amount clears the text.
            if (publicityListBean.getMoney()>0){
                viewHolder.tv_reward.setText("刮中"+publicityListBean.getMoney()+"元");
            }else {
                viewHolder.tv_reward.setText("");
            }
            if (!TextUtils.isEmpty(publicityListBean.getHeadImg())){
                ImageLoaderUtil.getInstance().glideLoad(context,publicityListBean.getHeadImg(),viewHolder.img_avatar);
            }else {
                // The default head image replaces any avatar left behind by a recycled row.
                viewHolder.img_avatar.setImageResource(R.mipmap.icon_head_img);
            }
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_publicity_list_layout, parent, false);
        return new ViewHolder(v);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_avatar;
        public TextView tv_name;
        public TextView tv_reward;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_avatar =itemView.findViewById(R.id.img_avatar);
            tv_name =itemView.findViewById(R.id.tv_name);
            tv_reward =itemView.findViewById(R.id.tv_reward);
        }
    }
}

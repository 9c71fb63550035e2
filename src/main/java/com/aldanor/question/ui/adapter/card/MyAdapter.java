/*
 * Shows card entries in a RecyclerView and reports taps on a row through an optional listener.
 * setDatas replaces the backing list and redraws every row without diffing. A bind fills the tag,
 * currency icon and reward text for type 1 entries, hides the reward area for types 2 and 3, and
 * loads the card image with Glide. Each holder gets one click listener when it is created, and
 * that listener looks up the holder's current position at tap time.
 */
package com.aldanor.question.ui.adapter.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.aldanor.question.R;
import com.aldanor.question.bean.response.CardListBean;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which may be null. getItemCount
     * treats a null list as zero rows.
     */
    private List<CardListBean.HomeListBean> list = new ArrayList<>();
    private Context context;
    private OnItemOnClickListener<CardListBean.HomeListBean> onItemOnClickListener;
    public MyAdapter(Context context, List<CardListBean.HomeListBean> list) {
        this.context = context;
        // Only the reference is stored. Later changes made by the caller to this list appear only
        // after a notify call such as setDatas.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    public void setDatas(List<CardListBean.HomeListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOnItemOnClickListener(OnItemOnClickListener<CardListBean.HomeListBean> onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The listener is set once per holder, not once per bind. The row position therefore has
        // to be read when the tap happens, because the holder can have been rebound to another
        // entry by then.
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // getAdapterPosition returns -1 while the holder is being removed or its position
                // is pending. list.get(-1) then throws, the catch below absorbs it, and the tap is
                // dropped after a log line.
                try {
                    if (onItemOnClickListener != null) {
                        onItemOnClickListener.onItemClick(view, list.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("刮卡列表数据导致的");
                }
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardListBean.HomeListBean homeListBean = list.get(position);
        if (homeListBean.getType() == 1) {
            if (!TextUtils.isEmpty(homeListBean.getCardTag())) {
                holder.tv_card_tag.setText(homeListBean.getCardTag());
            } else {
                // The tag is cleared explicitly so that a recycled row does not keep the previous
                // entry's tag.
                holder.tv_card_tag.setText("");
            }
            // For reward type 1 the rows show the RMB icon and a unit suffix: a reward of 5 gives
            // "奖励5元". Any other reward type shows the gold icon and "奖励5" with no unit.
            if (homeListBean.getRewardType()==1) {
                holder.img_money_type.setImageResource(R.mipmap.icon_rmb);
                holder.tv_income.setText("奖励" + homeListBean.getReward() + "元");
            } else {
                holder.img_money_type.setImageResource(R.mipmap.icon_gold);
                holder.tv_income.setText("奖励" + homeListBean.getReward());
            }
            holder.ll_reward_tip.setVisibility(View.VISIBLE);
        } else if (homeListBean.getType() == 2 || homeListBean.getType() == 3) {
            holder.ll_reward_tip.setVisibility(View.GONE);
        }
        // With an empty image URL no load is started, and the image view is left as it is.
        if (!TextUtils.isEmpty(homeListBean.getImgUrl())) {
            RequestOptions options=new RequestOptions();
            // The cached, decoded resource is reused from disk. The same card icon serves as both
            // placeholder and error image. The corner radius is the qb_px_15 dimension converted
            // to pixels.
            options.fitCenter().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_card_normal)
                    .error(R.mipmap.icon_card_normal)
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.qb_px_15)));
            Glide.with(context).load(homeListBean.getImgUrl()).apply(options).into(holder.img_card_bg);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every bind is a full bind. A non-empty payload, such as the Bundle from
        // CardListDiffCallBack, only names the fields that changed.
        onBindViewHolder(holder, position);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_card_bg;
        public ImageView img_money_type;
        public TextView tv_income;
        public TextView tv_card_tag;
        public ImageView img_big_click;
        public ImageView img_center_click;
        public ImageView img_small_click;
        public FrameLayout fl_finger_click;
        public RelativeLayout ll_reward_tip;
        /**
         * Each child view is looked up once, when the holder is created, so binds need no repeated
         * findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_card_bg = itemView.findViewById(R.id.img_card_bg);
            img_money_type = itemView.findViewById(R.id.img_money_type);
            tv_income = itemView.findViewById(R.id.tv_income);
            tv_card_tag = itemView.findViewById(R.id.tv_card_tag);
            img_big_click = itemView.findViewById(R.id.item_img_big_click);
            img_center_click = itemView.findViewById(R.id.item_img_center_click);
            img_small_click = itemView.findViewById(R.id.item_img_small_click);
            fl_finger_click = itemView.findViewById(R.id.item_fl_finger_click);
            ll_reward_tip = itemView.findViewById(R.id.ll_reward_tip);
        }
    }

    public interface OnItemOnClickListener<T> {
        /**
         * Gives the tapped row view, its entry and the adapter position that was current at tap
         * time.
         */
        void onItemClick(View v, T data, int position);
    }
}

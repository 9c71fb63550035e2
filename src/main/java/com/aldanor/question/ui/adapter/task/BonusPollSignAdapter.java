/*
 * Renders a row of sign-in days, one cell per entry in the CheckSignBean day list, each showing
 * that day's reward, a day icon, and connector segments to its left and right. setSignData stores
 * the bean, reads the signed-in count and the total day count from it, and asks the RecyclerView
 * to rebind every cell. onBindViewHolder then compares each position with those two counts to pick
 * the icon and the segment colors. Nothing is shown until setSignData has been called, because the
 * item count starts at zero.
 */
package com.aldanor.question.ui.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.CheckSignBean;

public class BonusPollSignAdapter extends RecyclerView.Adapter<BonusPollSignAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Number of days already signed; positions below this value are drawn as signed.
     */
    private int checkinDays =0;
    /**
     * Total number of cells; it is both the item count and the bound used to hide the last cell's
     * right segment.
     */
    private int fullCheckinDays =0;
    private CheckSignBean signBean;

    public BonusPollSignAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        // Stays zero until setSignData runs, so onBindViewHolder never reads the still-null
        // signBean.
        return fullCheckinDays;
    }

    public void setSignData(CheckSignBean signBean) {
        this.signBean = signBean;
        this.checkinDays = signBean.getSignCount();
        // Expects a non-null day list; the sign count is not clamped to the list size.
        this.fullCheckinDays = this.signBean.getDay().size();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The first cell has no left neighbour and the last has no right one, so those segments
        // are hidden with INVISIBLE, which keeps their space and keeps the cells aligned.
        if (position == 0){
            holder.bonus_sign_item_left.setVisibility(View.INVISIBLE);
        }else {
            holder.bonus_sign_item_left.setVisibility(View.VISIBLE);
        }
        if (position == fullCheckinDays - 1){
            holder.bonus_sign_item_right.setVisibility(View.INVISIBLE);
        }else {
            holder.bonus_sign_item_right.setVisibility(View.VISIBLE);
        }

        CheckSignBean.DayBean bean = signBean.getDay().get(position);
        holder.bonus_sign_item_reward.setText(String.valueOf(bean.getMoney()));
        ViewGroup.LayoutParams layoutParams = holder.bouns_sign_item_day.getLayoutParams();
        // Status 1 gets one text colour and any other status gets the second one.
        switch (bean.getStatus()){
            case 1:
                holder.bonus_sign_item_reward.setTextColor(Color.parseColor("#59FFFFFF"));
                break;
            default:
                holder.bonus_sign_item_reward.setTextColor(Color.parseColor("#B3FFFFFF"));
                break;
        }
        // Example with 3 of 7 signed: positions 0 to 2 get a signed icon and a progress-coloured
        // left segment, while positions 3 to 6 get the plain day drawable and the fallback left
        // colour.
        if (position < checkinDays){
            if (bean.isTodaySign()){
                holder.bouns_sign_item_day.setImageResource(R.mipmap.icon_today_sign);

            }else {
                holder.bouns_sign_item_day.setImageResource(R.mipmap.icon_already_sign);
            }

            holder.bonus_sign_item_left.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sign_progress_color));
        }else {
            holder.bouns_sign_item_day.setImageResource(R.drawable.task_sign_day);
            holder.bonus_sign_item_left.setBackgroundColor(Color.parseColor("#66FFFFFF"));
        }
        // A right segment is coloured only when the next cell is also signed. With 3 of 7 signed
        // this holds for positions 0 and 1, and position 2 gets the fallback colour. When every
        // day is signed, all right segments are coloured.
        if (position < (checkinDays - 1)|| checkinDays == fullCheckinDays){
            holder.bonus_sign_item_right.setBackgroundColor(ContextCompat.getColor(mContext,R.color.sign_progress_color));
        }else {
            holder.bonus_sign_item_right.setBackgroundColor(Color.parseColor("#66FFFFFF"));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_sign_layout, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView bouns_sign_item_day;
        private TextView bonus_sign_item_reward;
        private View bonus_sign_item_left;
        private View bonus_sign_item_right;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bonus_sign_item_left = itemView.findViewById(R.id.bonus_sign_item_left);
            bonus_sign_item_right = itemView.findViewById(R.id.bonus_sign_item_right);
            bouns_sign_item_day = itemView.findViewById(R.id.bonus_sign_item_day);
            bonus_sign_item_reward = itemView.findViewById(R.id.bonus_sign_item_reward);
        }
    }
}

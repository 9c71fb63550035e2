/*
 * Shows the answer options of one question and colors them by the state held in currentPosition.
 * updateData replaces the options and setCurrentPosition changes the state; both redraw every row.
 * onBindViewHolder reads the option and the state together to mark the chosen option right or
 * wrong, reveal the correct option, or reset all rows. A row click reports its adapter position to
 * a listener, which must be set before rows are created.
 */
package com.aldanor.question.ui.adapter.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionMultiAdapter extends RecyclerView.Adapter<QuestionMultiAdapter.ViewHolder> {

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * Adapter-owned list that updateData empties and refills, rather than holding the caller's
     * list.
     */
    private List<QuestionBean.OptionsBean> mBeanList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * A value of -1 means no choice, 1000 asks for a hint on the correct option, and any other
     * value is the chosen row. The field starts at 0 by Java default, so row 0 counts as chosen
     * until this is set.
     */
    private int currentPosition;
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public QuestionMultiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public Object getItem(int position) {
        return mBeanList.get(position);
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    public void setCurrentPosition(int position){
        currentPosition = position;
        // Rebinds every row, because one change alters the look of both the chosen option and the
        // correct option.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(QuestionMultiAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void updateData(List<QuestionBean.OptionsBean> beans) {
        mBeanList.clear();
        mBeanList.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionMultiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_answer_layout, parent, false);

        final QuestionMultiAdapter.ViewHolder holder = new QuestionMultiAdapter.ViewHolder(v);

        // The listener is checked once per holder at creation, so a listener set after rows exist
        // gives those rows no click handler.
        if (mOnItemClickListener != null) {

            v.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // getAdapterPosition is read at click time, so the reported index follows
                    // later inserts or moves instead of the position at creation.
                    mOnItemClickListener.onClick( holder.getAdapterPosition());
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        QuestionBean.OptionsBean bean = mBeanList.get(position);
        holder.mTvKey.setText(bean.getText());

        // Example: with the correct option at row 2, choosing row 1 draws row 1 in answer_key_err
        // with its error mark, and draws row 2 in answer_key_ok through the last branch.
        if(position == currentPosition ){
            if(bean.isSuccess()){
                holder.mRelItemBg.setBackgroundResource(R.drawable.answer_key_ok);
                holder.mImgOk.setVisibility(View.VISIBLE);
            }else{
                holder. mRelItemBg.setBackgroundResource(R.drawable.answer_key_err);
                holder.mImgErro.setVisibility(View.VISIBLE);
            }

            holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.question_select));
        }else if(currentPosition == -1){
            holder.mRelItemBg.setBackgroundResource(R.drawable.anwser_key_nomal);
            holder.mImgErro.setVisibility(View.INVISIBLE);
            holder.mImgOk.setVisibility(View.INVISIBLE);
            holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.question_normal));
        }else{
            if(bean.isSuccess()){
                holder.mRelItemBg.setBackgroundResource(R.drawable.answer_key_ok);
                holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.question_select));
            }
        }

        // This runs after the branches above, which for 1000 have already drawn the correct row in
        // answer_key_ok unless the list has a row 1000. The hint then animates that row and resets
        // it once AnimationUtil reports that the tip has finished.
        if(currentPosition == 1000){
            if(bean.isSuccess()){
                holder.mRelItemBg.setBackgroundResource(R.drawable.answer_key_ok);
                AnimationUtil.questionTipsAnim(holder.mRelItemBg);
                holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.question_select));
                AnimationUtil.setQuestionTipListener(new AnimationUtil.QuestionTipListener() {
                    @Override
                    public void finishTip() {
                        holder.mRelItemBg.setBackgroundResource(R.drawable.anwser_key_nomal);
                        holder.mImgErro.setVisibility(View.INVISIBLE);
                        holder.mImgOk.setVisibility(View.INVISIBLE);
                        holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.question_normal));
                    }
                });
            }
        }

    }


    /**
     * Caches the four views each row binds; all four ids must exist in item_answer_layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImgErro,mImgOk;
        public TextView mTvKey;
        public RelativeLayout mRelItemBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImgErro = itemView.findViewById(R.id.img_erro);
            mImgOk = itemView.findViewById(R.id.img_ok);
            mTvKey = itemView.findViewById(R.id.tv_key);
            mRelItemBg = itemView.findViewById(R.id.rel_item_bg);
        }
    }

}

/*
 * Compares an old and a new list of card entries for DiffUtil so that a RecyclerView gets precise
 * insert, remove and change updates. An entry keeps its identity through its id. Its contents
 * count as equal only when id, type and card type all match. For a matched entry whose contents
 * differ, a Bundle carries only the new values of the fields that changed.
 */
package com.aldanor.question.ui.adapter.card;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.aldanor.question.bean.response.CardListBean;

import java.util.List;

public class CardListDiffCallBack extends DiffUtil.Callback {

    private List<CardListBean.HomeListBean> mOldDatas;
    private List<CardListBean.HomeListBean> mNewDatas;

    public CardListDiffCallBack(List<CardListBean.HomeListBean> mOldDatas, List<CardListBean.HomeListBean> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    /**
     * 这个得到的是新老数据 总共的数量就是Adapter数据适配器的长度
     */
    @Override
    public int getNewListSize() {
        // A null list counts as empty. With a size of zero, DiffUtil asks for no positions, so the
        // methods below never read that list.
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on the id alone. An entry that keeps its id but changes type is reported
        // as a change, not as a removal plus an insertion.
        return mOldDatas.get(oldItemPosition).getId() == (mNewDatas.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        CardListBean.HomeListBean oldBean = mOldDatas.get(oldItemPosition);
        CardListBean.HomeListBean newBean = mNewDatas.get(newItemPosition);
        if (oldBean.getId() != newBean.getId()) {
            return false;
        }
        // Only id, type and card type are compared. A change to any other field leaves the
        // contents equal, so DiffUtil does not rebind that row.
        if (oldBean.getType() != newBean.getType()) {
            return false;
        }
        if (oldBean.getCardType() != newBean.getCardType()) {
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        CardListBean.HomeListBean oldBean = mOldDatas.get(oldItemPosition);
        CardListBean.HomeListBean newBean = mNewDatas.get(newItemPosition);
        // Example: old {id 5, type 1, cardType 2} and new {id 5, type 2, cardType 2} produce a
        // Bundle holding only KEY_TYPE=2.
        Bundle diffBundle = new Bundle();
        if (oldBean.getId() != newBean.getId()) {
            diffBundle.putInt("KEY_ID", newBean.getId());
        }
        if (oldBean.getType() != newBean.getType()) {
            diffBundle.putInt("KEY_TYPE", newBean.getType());
        }
        if (oldBean.getCardType() != newBean.getCardType()) {
            diffBundle.putInt("KEY_CARD_TYPE", newBean.getCardType());
        }
        // Returning null instead of an empty Bundle tells DiffUtil there is no partial payload for
        // this change.
        if (diffBundle.size() == 0) {
            return null;
        }
        return diffBundle;

    }
}

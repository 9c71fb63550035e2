/*
 * Connects CommonMineFragment's annotated view fields to views found by id in the fragment's
 * layout, and clears them again. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which fails when the view is missing or has the wrong type and names the
 * field in its message. unbind sets every field and the stored target to null, and can run only
 * once per binding.
 */
package com.aldanor.question.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;
import com.aldanor.question.widget.CircleImageView;

public class CommonMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private CommonMineFragment target;

  @UiThread
  public CommonMineFragment_ViewBinding(CommonMineFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when this id is absent.
    target.mImgHeadView = Utils.findRequiredViewAsType(source, R.id.img_head_view, "field 'mImgHeadView'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mImgPublicList = Utils.findRequiredViewAsType(source, R.id.img_public_list, "field 'mImgPublicList'", AppCompatImageView.class);
    target.mImgLuckyList = Utils.findRequiredViewAsType(source, R.id.img_lucky_list, "field 'mImgLuckyList'", AppCompatImageView.class);
    target.mImgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'mImgSetting'", AppCompatImageView.class);
    target.mRecyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'mRecyclerRecommend'", RecyclerView.class);
    target.mTvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_with_draw, "field 'mTvWithDraw'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mCttlMoney = Utils.findRequiredViewAsType(source, R.id.cttl_money, "field 'mCttlMoney'", ConstraintLayout.class);
    target.mImgGoldTag = Utils.findRequiredViewAsType(source, R.id.img_gold_tag, "field 'mImgGoldTag'", AppCompatImageView.class);
    target.mImgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'mImgAd'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMineFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released from this point
    // on.
    this.target = null;

    // Setting the fields to null is what lets late callbacks, such as setAdInfo's check on mImgAd,
    // see that the views are gone.
    target.mImgHeadView = null;
    target.mTvUserName = null;
    target.mTvMoney = null;
    target.mTvGold = null;
    target.mImgPublicList = null;
    target.mImgLuckyList = null;
    target.mImgSetting = null;
    target.mRecyclerRecommend = null;
    target.mTvWithDraw = null;
    target.mTvExchange = null;
    target.mCttlMoney = null;
    target.mImgGoldTag = null;
    target.mImgAd = null;
  }
}

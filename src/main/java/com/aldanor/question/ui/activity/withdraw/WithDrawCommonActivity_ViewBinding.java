/*
 * Connects WithDrawCommonActivity's twelve view fields to their views by id and clears them again.
 * Each lookup through Utils.findRequiredViewAsType throws, naming the field in its message, if the
 * id is missing or the view has another type. unbind may run only once.
 */
package com.aldanor.question.ui.activity.withdraw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class WithDrawCommonActivity_ViewBinding implements Unbinder {
  private WithDrawCommonActivity target;

  @UiThread
  public WithDrawCommonActivity_ViewBinding(WithDrawCommonActivity target) {
    // With no root given, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawCommonActivity_ViewBinding(WithDrawCommonActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message for this field.
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_money, "field 'recyclerView'", RecyclerView.class);
    target.tvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    target.imgAliPay = Utils.findRequiredViewAsType(source, R.id.img_ali_pay, "field 'imgAliPay'", ImageView.class);
    target.flAliPay = Utils.findRequiredViewAsType(source, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    target.flWechat = Utils.findRequiredViewAsType(source, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_with_draw, "field 'tvWithDraw'", TextView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'flBannerAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawCommonActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above holds even if a later step throws.
    this.target = null;

    // Dropping each view reference lets the activity stop holding the views once unbound.
    target.iconBack = null;
    target.tvWithdrawRecord = null;
    target.tvReward = null;
    target.recyclerView = null;
    target.tvAliPay = null;
    target.imgAliPay = null;
    target.flAliPay = null;
    target.tvWechat = null;
    target.imgWechat = null;
    target.flWechat = null;
    target.tvWithDraw = null;
    target.flBannerAd = null;
  }
}

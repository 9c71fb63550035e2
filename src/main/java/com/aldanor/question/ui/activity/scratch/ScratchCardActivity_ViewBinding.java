/*
 * Binds the scratch-card activity's view fields to views in its inflated layout, and later clears
 * them. The constructor looks up each layout id under a root view, checks its class and stores the
 * result in the matching activity field. The activity must use these fields only after the
 * constructor has run and before unbind. The binding's `target` field is the state shared by the
 * two phases: unbind clears it first, so a second unbind is refused.
 */
package com.aldanor.question.ui.activity.scratch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.nativead.api.ATNativeAdView;
import com.aldanor.question.R;
import com.aldanor.question.widget.CountDownView;
import com.aldanor.question.widget.ScratchView;

public class ScratchCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ScratchCardActivity target;

  @UiThread
  public ScratchCardActivity_ViewBinding(ScratchCardActivity target) {
    // Searches the activity window's decor view, so the content view must already be set, or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScratchCardActivity_ViewBinding(ScratchCardActivity target, View source) {
    // Kept so unbind can reach the same activity; the lookups themselves use only `source`.
    this.target = target;

    // findRequiredViewAsType finds the id under `source` and casts it, throwing
    // IllegalStateException with the quoted field name if the id is missing or the view is not the
    // given class, so dropping or retyping any of these ids in the layout fails here at bind time.
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.imgMoneyType = Utils.findRequiredViewAsType(source, R.id.img_money_type, "field 'imgMoneyType'", ImageView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.imgNormalNine = Utils.findRequiredViewAsType(source, R.id.img_normal_nine, "field 'imgNormalNine'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The field name and the id differ (scratchView from scratch_main), so renaming either side
    // must keep this pairing.
    target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_main, "field 'scratchView'", ScratchView.class);
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
    target.imgWinScratch = Utils.findRequiredViewAsType(source, R.id.img_win_scratch, "field 'imgWinScratch'", ImageView.class);
    target.llScratchWin = Utils.findRequiredViewAsType(source, R.id.ll_scratch_win, "field 'llScratchWin'", LinearLayout.class);
    target.flScratch = Utils.findRequiredViewAsType(source, R.id.fl_scratch, "field 'flScratch'", FrameLayout.class);
    target.tvDialogMoney = Utils.findRequiredViewAsType(source, R.id.tv_dialog_money, "field 'tvDialogMoney'", TextView.class);
    target.llDoubleMoney = Utils.findRequiredViewAsType(source, R.id.ll_double_money, "field 'llDoubleMoney'", LinearLayout.class);
    target.tvDialogGold = Utils.findRequiredViewAsType(source, R.id.tv_dialog_gold, "field 'tvDialogGold'", TextView.class);
    target.llDoubleGold = Utils.findRequiredViewAsType(source, R.id.ll_double_gold, "field 'llDoubleGold'", LinearLayout.class);
    target.imgDialogMoneyType = Utils.findRequiredViewAsType(source, R.id.img_dialog_money_type, "field 'imgDialogMoneyType'", ImageView.class);
    target.tvDialogIncome = Utils.findRequiredViewAsType(source, R.id.tv_dialog_income, "field 'tvDialogIncome'", TextView.class);
    target.llSingleIncome = Utils.findRequiredViewAsType(source, R.id.ll_single_income, "field 'llSingleIncome'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.imgRewardVideo = Utils.findRequiredViewAsType(source, R.id.img_reward_video, "field 'imgRewardVideo'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.llPalyVideo = Utils.findRequiredViewAsType(source, R.id.ll_paly_video, "field 'llPalyVideo'", LinearLayout.class);
    // tvClose is read from tv_close_dialog, not tv_close.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close_dialog, "field 'tvClose'", TextView.class);
    // Although named like a frame, this slot must be an ATNativeAdView (or subclass) in the
    // layout, or the cast check throws.
    target.flNativeAd = Utils.findRequiredViewAsType(source, R.id.fl_native_ad, "field 'flNativeAd'", ATNativeAdView.class);
    // flSuccess comes from rel_success but is checked as FrameLayout, so that view must be a
    // FrameLayout or subclass despite its id prefix.
    target.flSuccess = Utils.findRequiredViewAsType(source, R.id.rel_success, "field 'flSuccess'", FrameLayout.class);
    target.ffLoading = Utils.findRequiredViewAsType(source, R.id.ff_loading, "field 'ffLoading'", FrameLayout.class);
    target.imgBaozha = Utils.findRequiredViewAsType(source, R.id.img_baozha, "field 'imgBaozha'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvWan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tvWan'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.flDialog = Utils.findRequiredViewAsType(source, R.id.fl_dialog, "field 'flDialog'", FrameLayout.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'flBannerAd'", FrameLayout.class);
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    target.llRewardBg = Utils.findRequiredViewAsType(source, R.id.ll_reward_bg, "field 'llRewardBg'", LinearLayout.class);
    target.tvDoubleTips = Utils.findRequiredViewAsType(source, R.id.tv_double_tips, "field 'tvDoubleTips'", TextView.class);
    // The view at cdv_view must be the app's CountDownView widget class.
    target.cdvView = Utils.findRequiredViewAsType(source, R.id.cdv_view, "field 'cdvView'", CountDownView.class);
    target.imgNiceAd = Utils.findRequiredViewAsType(source, R.id.img_nice_ad, "field 'imgNiceAd'", ImageView.class);
  }

  /**
   * Callers that subclass this and override unbind must call super so the fields below are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScratchCardActivity target = this.target;
    // A second call, or a call after clearing, fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step threw, a repeat call would still be
    // refused.
    this.target = null;

    // Nulling every field drops the activity's references to the views; code that runs after
    // unbind must not touch these fields, since they are now null.
    target.iconBack = null;
    target.imgMoneyType = null;
    target.tvIncome = null;
    target.imgNormalNine = null;
    target.recyclerView = null;
    target.scratchView = null;
    target.imgFinger = null;
    target.imgWinScratch = null;
    target.llScratchWin = null;
    target.flScratch = null;
    target.tvDialogMoney = null;
    target.llDoubleMoney = null;
    target.tvDialogGold = null;
    target.llDoubleGold = null;
    target.imgDialogMoneyType = null;
    target.tvDialogIncome = null;
    target.llSingleIncome = null;
    target.llTop = null;
    target.imgRewardVideo = null;
    target.tvButton = null;
    target.llPalyVideo = null;
    target.tvClose = null;
    target.flNativeAd = null;
    target.flSuccess = null;
    target.ffLoading = null;
    target.imgBaozha = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvGold = null;
    target.tvWan = null;
    target.llGold = null;
    target.relTitle = null;
    target.flDialog = null;
    target.flBannerAd = null;
    target.flRootView = null;
    target.llRewardBg = null;
    target.tvDoubleTips = null;
    target.cdvView = null;
    target.imgNiceAd = null;
  }
}

/*
 * Butterknife binder for AnswerActivity: the constructor looks up each of the ten bound views by
 * id, checks its type, and stores it in the matching activity field. unbind later sets those ten
 * fields and the stored target to null, after which it cannot run again.
 */
package com.aldanor.question.ui.activity.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Held from binding until unbind; null afterwards marks the bindings as cleared.
   */
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when an id is absent or its view has
    // another type.
    target.mTvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'mTvPowerValue'", TextView.class);
    target.mTvPowerCountDown = Utils.findRequiredViewAsType(source, R.id.tv_power_count_down, "field 'mTvPowerCountDown'", TextView.class);
    target.mImgAddPower = Utils.findRequiredViewAsType(source, R.id.img_add_power, "field 'mImgAddPower'", AppCompatImageView.class);
    target.mFrameTip = Utils.findRequiredViewAsType(source, R.id.frame_tip, "field 'mFrameTip'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgTipAnim = Utils.findRequiredViewAsType(source, R.id.img_tip_anim, "field 'mImgTipAnim'", AppCompatImageView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvPowerFull = Utils.findRequiredViewAsType(source, R.id.tv_power_full, "field 'mTvPowerFull'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    target.mFlBannerAd = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'mFlBannerAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind fails here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, which is why its timer tick checks the
    // countdown view before using it.
    target.mTvPowerValue = null;
    target.mTvPowerCountDown = null;
    target.mImgAddPower = null;
    target.mFrameTip = null;
    target.mRecyclerView = null;
    target.mImgTipAnim = null;
    target.mTvQuestion = null;
    target.mTvPowerFull = null;
    target.mImgBack = null;
    target.mFlBannerAd = null;
  }
}

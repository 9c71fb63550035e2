/*
 * Links QuestionFragment's annotated view fields to views found in a layout root and clears them
 * again. The constructor looks up each id in source and assigns the result, failing at once if a
 * view is missing or has the wrong type. unbind nulls every bound field and the stored target, so
 * a second call throws.
 */
package com.aldanor.question.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the id is absent or the view
    // is not the expected class.
    target.mTvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'mTvPowerValue'", TextView.class);
    target.mTvPowerCountDown = Utils.findRequiredViewAsType(source, R.id.tv_power_count_down, "field 'mTvPowerCountDown'", TextView.class);
    target.mImgAddPower = Utils.findRequiredViewAsType(source, R.id.img_add_power, "field 'mImgAddPower'", AppCompatImageView.class);
    target.mTvAnswerStart = Utils.findRequiredViewAsType(source, R.id.tv_answer_start, "field 'mTvAnswerStart'", TextView.class);
    target.mTvAnswerMoney = Utils.findRequiredViewAsType(source, R.id.tv_answer_money, "field 'mTvAnswerMoney'", TextView.class);
    target.mTvPowerFull = Utils.findRequiredViewAsType(source, R.id.tv_power_full, "field 'mTvPowerFull'", TextView.class);
    target.mImgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'mImgAd'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are torn down.
    target.mTvPowerValue = null;
    target.mTvPowerCountDown = null;
    target.mImgAddPower = null;
    target.mTvAnswerStart = null;
    target.mTvAnswerMoney = null;
    target.mTvPowerFull = null;
    target.mImgAd = null;
  }
}

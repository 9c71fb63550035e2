/*
 * Connects CommonTaskFragment's five annotated views by id and clears them again in unbind. A
 * missing view or a view of the wrong type makes the constructor fail, and the error names the
 * field. A second unbind throws.
 */
package com.aldanor.question.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class CommonTaskFragment_ViewBinding implements Unbinder {
  private CommonTaskFragment target;

  @UiThread
  public CommonTaskFragment_ViewBinding(CommonTaskFragment target, View source) {
    this.target = target;

    // Each lookup is required; the quoted string names the field in the failure message.
    target.mImgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'mImgCard'", AppCompatImageView.class);
    target.mImgTree = Utils.findRequiredViewAsType(source, R.id.img_tree, "field 'mImgTree'", AppCompatImageView.class);
    target.mImgQuestion = Utils.findRequiredViewAsType(source, R.id.img_question, "field 'mImgQuestion'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'mImgAd'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Setting the fields to null lets setAdInfo's null check on mImgAd skip responses that arrive
    // after unbind.
    target.mImgCard = null;
    target.mImgTree = null;
    target.mImgQuestion = null;
    target.mRecyclerView = null;
    target.mImgAd = null;
  }
}

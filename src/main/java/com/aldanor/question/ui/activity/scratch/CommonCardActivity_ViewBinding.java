/*
 * Connects the commonParent and mImgBack fields of a CommonCardActivity to views found by id, and
 * clears them again on unbind. The binding keeps the target until unbind, which nulls it, so a
 * second unbind throws.
 */
package com.aldanor.question.ui.activity.scratch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class CommonCardActivity_ViewBinding implements Unbinder {
  private CommonCardActivity target;

  @UiThread
  public CommonCardActivity_ViewBinding(CommonCardActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonCardActivity_ViewBinding(CommonCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has the id or it has another type; the quoted
    // field name labels that failure.
    target.commonParent = Utils.findRequiredViewAsType(source, R.id.common_parent, "field 'commonParent'", ConstraintLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCardActivity target = this.target;
    // Guards against a repeated unbind, because the target was dropped by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonParent = null;
    target.mImgBack = null;
  }
}

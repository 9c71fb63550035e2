/*
 * Looks up iconBack for WithDrawRecordActivity and clears it again on unbind. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.aldanor.question.ui.activity.withdraw;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
  private WithDrawRecordActivity target;

  @UiThread
  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
    this.target = target;

    // Throws, naming iconBack, if the id is missing or is not an ImageView.
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
  }
}

/*
 * Binds NovelActivity's back icon and web frame by id, throwing if either is absent or of another
 * type, and nulls both on unbind.
 */
package com.aldanor.question.ui.activity.novel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class NovelActivity_ViewBinding implements Unbinder {
  private NovelActivity target;

  @UiThread
  public NovelActivity_ViewBinding(NovelActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelActivity_ViewBinding(NovelActivity target, View source) {
    this.target = target;

    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_add_web, "field 'flWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.flWeb = null;
  }
}

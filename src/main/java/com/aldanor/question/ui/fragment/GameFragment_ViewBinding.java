/*
 * Butter Knife binding that fills GameFragment's iconFloat and rootView from the inflated view and
 * clears both on unbind.
 */
package com.aldanor.question.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or of the wrong type, naming the field in
    // its message.
    target.iconFloat = Utils.findRequiredViewAsType(source, R.id.icon_float, "field 'iconFloat'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconFloat = null;
    target.rootView = null;
  }
}

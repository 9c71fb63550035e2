/*
 * Connects the ten @BindView fields of TaskFragment to their views in an inflated layout and
 * clears them again. The constructor looks each id up in the source view and casts it to the
 * field's type. unbind nulls every field and the stored target, so a second call throws.
 */
package com.aldanor.question.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_recycler_view, "field 'signRecyclerView'", RecyclerView.class);
    target.imgSignBg = Utils.findRequiredViewAsType(source, R.id.img_sign_bg, "field 'imgSignBg'", ImageView.class);
    target.imgAlreadySign = Utils.findRequiredViewAsType(source, R.id.img_already_sign, "field 'imgAlreadySign'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.flSign = Utils.findRequiredViewAsType(source, R.id.fl_sign, "field 'flSign'", FrameLayout.class);
    target.llNovel = Utils.findRequiredViewAsType(source, R.id.ll_novel, "field 'llNovel'", LinearLayout.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.iconFloat = Utils.findRequiredViewAsType(source, R.id.icon_float, "field 'iconFloat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // Binding clears only once; a repeated unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the view tree; code that runs
    // after this, such as late presenter callbacks, sees null views.
    target.recyclerView = null;
    target.signRecyclerView = null;
    target.imgSignBg = null;
    target.imgAlreadySign = null;
    target.tvSign = null;
    target.tvSignDay = null;
    target.flSign = null;
    target.llNovel = null;
    target.llPlay = null;
    target.iconFloat = null;
  }
}

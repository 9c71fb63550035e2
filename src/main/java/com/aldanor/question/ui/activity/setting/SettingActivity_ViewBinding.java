/*
 * Connects the settings screen's back icon, avatar, name and five entry rows to their layout
 * views, and clears them in unbind. Each lookup throws at bind time if the id is missing or the
 * view is not the expected class, so layout edits that drop or retype these ids fail immediately
 * rather than later in initView.
 */
package com.aldanor.question.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;
import com.aldanor.question.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    // The avatar view must be the app's CircleImageView (or subclass), not a plain ImageView.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.llLoginOut = Utils.findRequiredViewAsType(source, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, click handlers set in initView must not touch these fields.
    target.iconBack = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.llRecommend = null;
    target.llHelp = null;
    target.llLoginOut = null;
    target.llUpdate = null;
    target.llPrivate = null;
  }
}

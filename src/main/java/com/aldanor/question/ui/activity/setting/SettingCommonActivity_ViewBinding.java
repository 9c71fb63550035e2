/*
 * Butterknife view binding for SettingCommonActivity. The constructor finds each annotated view by
 * id under the given root and assigns it to the matching activity field, and unbind sets the same
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * it must run after the content view has been set. unbind may be called only once: it clears
 * target, so a second call throws IllegalStateException.
 */
package com.aldanor.question.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;
import com.aldanor.question.widget.CircleImageView;

public class SettingCommonActivity_ViewBinding implements Unbinder {
  private SettingCommonActivity target;

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, and it
    // names the field in its message.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    target.mImgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgUserHead'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRelPrivacy = Utils.findRequiredViewAsType(source, R.id.rel_privacy, "field 'mRelPrivacy'", RelativeLayout.class);
    target.mRelFeedBack = Utils.findRequiredViewAsType(source, R.id.rel_feed_back, "field 'mRelFeedBack'", RelativeLayout.class);
    target.mRelCheckUpdate = Utils.findRequiredViewAsType(source, R.id.rel_check_update, "field 'mRelCheckUpdate'", RelativeLayout.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the field-by-field cleanup below runs
    // only once.
    this.target = null;

    target.mImgBack = null;
    target.mImgUserHead = null;
    target.mTvUserName = null;
    target.mRelPrivacy = null;
    target.mRelFeedBack = null;
    target.mRelCheckUpdate = null;
    target.mTvLogout = null;
  }
}

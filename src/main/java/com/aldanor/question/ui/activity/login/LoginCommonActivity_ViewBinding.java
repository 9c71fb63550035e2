/*
 * Binds LoginCommonActivity's three view fields by id and nulls them on unbind. If any id is
 * absent from the layout, or maps to a view of another type, the constructor throws with the
 * field's name in the message.
 */
package com.aldanor.question.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class LoginCommonActivity_ViewBinding implements Unbinder {
  private LoginCommonActivity target;

  @UiThread
  public LoginCommonActivity_ViewBinding(LoginCommonActivity target) {
    // The one-argument form searches the window's decor view, so it works only once the content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCommonActivity_ViewBinding(LoginCommonActivity target, View source) {
    this.target = target;

    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mLlProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'mLlProtocol'", LinearLayout.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCommonActivity target = this.target;
    // Clearing target before nulling the fields means a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProtocol = null;
    target.mLlProtocol = null;
    target.mTvLogin = null;
  }
}

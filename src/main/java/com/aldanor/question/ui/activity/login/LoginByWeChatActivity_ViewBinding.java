/*
 * Binds LoginByWeChatActivity's four view fields to their views by id, and clears them again on
 * unbind. Each lookup is required, so if the layout lacks any of these ids, or holds a view of
 * another type, construction fails with an exception naming the field.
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

public class LoginByWeChatActivity_ViewBinding implements Unbinder {
  private LoginByWeChatActivity target;

  @UiThread
  public LoginByWeChatActivity_ViewBinding(LoginByWeChatActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByWeChatActivity_ViewBinding(LoginByWeChatActivity target, View source) {
    this.target = target;

    target.llWechatLogin = Utils.findRequiredViewAsType(source, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByWeChatActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechatLogin = null;
    target.llPhoneLogin = null;
    target.tvProtocol = null;
    target.llProtocol = null;
  }
}

/*
 * Connects the complaints screen's back icon, title text and WebView fields to their layout views,
 * and clears them in unbind. Lookups throw at bind time if an id is missing or of the wrong class,
 * and unbind throws if called twice.
 */
package com.aldanor.question.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class MakeComplaintsActivity_ViewBinding implements Unbinder {
  private MakeComplaintsActivity target;

  @UiThread
  public MakeComplaintsActivity_ViewBinding(MakeComplaintsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeComplaintsActivity_ViewBinding(MakeComplaintsActivity target, View source) {
    this.target = target;

    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeComplaintsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the exception above.
    this.target = null;

    target.iconBack = null;
    target.tvTitle = null;
    // After this the activity must not use the WebView field.
    target.mWebView = null;
  }
}

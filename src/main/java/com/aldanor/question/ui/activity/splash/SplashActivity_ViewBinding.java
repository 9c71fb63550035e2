/*
 * Butterknife binding for SplashActivity. It looks up the logo, the bottom image, the ad container
 * and the skip label by id under the root view, which is the decor view for the one-argument
 * constructor, and unbind nulls them again. A second unbind throws IllegalStateException because
 * target is already cleared. The null checks in SplashActivity's countdown and ad-tick callbacks
 * guard against reading these fields after unbind.
 */
package com.aldanor.question.ui.activity.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.iconLogo = Utils.findRequiredViewAsType(source, R.id.icon_logo, "field 'iconLogo'", ImageView.class);
        target.iconBottom = Utils.findRequiredViewAsType(source, R.id.icon_bottom_qw, "field 'iconBottom'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'container'", FrameLayout.class);
        target.splashAdSkip = Utils.findRequiredViewAsType(source, R.id.splash_ad_skip, "field 'splashAdSkip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconLogo = null;
        target.iconBottom = null;
        target.container = null;
        target.splashAdSkip = null;
    }
}

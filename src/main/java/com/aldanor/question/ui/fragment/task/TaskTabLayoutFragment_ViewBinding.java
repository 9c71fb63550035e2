/*
 * Binds TaskTabLayoutFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor runs on the UI thread with the layout's root view.
 * unbind may be called only once, and afterwards the fragment's fields are null.
 */
package com.aldanor.question.ui.fragment.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.aldanor.question.R;
import com.aldanor.question.widget.NoAnimationViewPager;

public class TaskTabLayoutFragment_ViewBinding implements Unbinder {
  private TaskTabLayoutFragment target;

  @UiThread
  public TaskTabLayoutFragment_ViewBinding(TaskTabLayoutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoAnimationViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTabLayoutFragment target = this.target;
    // A second unbind lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rootView = null;
  }
}

/*
 * Binds four CheckoutActivity view fields to views found under a root view, using Butter Knife,
 * and clears them again on unbind. Binding must happen after the activity's layout is set, because
 * each lookup is required and fails if the view is missing or of another type. unbind can be
 * called only once per binding.
 */
package com.taltelin.mobile.checkout.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
  private CheckoutActivity target;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error that is raised when the view cannot be
    // found.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.checkout_toolbar, "field 'toolbar'", Toolbar.class);
    target.stepTextView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.text_checkout_step, "field 'stepTextView'", TextView.class);
    target.stepContainer = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.step_container, "field 'stepContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this binding cannot be used again.
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.stepTextView = null;
    target.stepContainer = null;
  }
}

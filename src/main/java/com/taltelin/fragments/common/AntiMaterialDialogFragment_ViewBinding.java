/*
 * Binds the dialog fragment's title, message and two button fields to views found under the given
 * root, and sends clicks on both buttons to its buttonClicked method. unbind undoes all of this
 * and may run only once per binding.
 */
package com.taltelin.fragments.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetro.sdk.R;

public class AntiMaterialDialogFragment_ViewBinding implements Unbinder {
  private AntiMaterialDialogFragment target;

  /**
   * Holds the positive button so that unbind can detach its click listener.
   */
  private View view2131429351;

  /**
   * Holds the negative button for the same reason.
   */
  private View view2131428722;

  @UiThread
  public AntiMaterialDialogFragment_ViewBinding(final AntiMaterialDialogFragment target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the view is missing from
    // the layout. A layout without these ids therefore breaks at bind time rather than on first
    // use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, com.taltelin.design.R.id.message, "field 'message'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.positive, "field 'positive' and method 'buttonClicked'");
    target.positive = Utils.castView(view, com.taltelin.mobile.R.id.positive, "field 'positive'", Button.class);
    view2131429351 = view;
    // A debouncing listener drops a repeated tap that comes in quick succession, so one press does
    // not reach buttonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.buttonClicked(Utils.castParam(p0, "doClick", 0, "buttonClicked", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.negative, "field 'negative' and method 'buttonClicked'");
    target.negative = Utils.castView(view, com.taltelin.mobile.R.id.negative, "field 'negative'", Button.class);
    view2131428722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClicked(Utils.castParam(p0, "doClick", 0, "buttonClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiMaterialDialogFragment target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.positive = null;
    target.negative = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment they captured.
    view2131429351.setOnClickListener(null);
    view2131429351 = null;
    view2131428722.setOnClickListener(null);
    view2131428722 = null;
  }
}

/*
 * Binds ModifyPaymentToolbarFragment's container and two buttons. The constructor finds each
 * required view, casts the buttons to Button and wires debounced click listeners: the left button
 * to onSecondButtonPressed, the right to onContinuePressed. unbind runs once, clearing the three
 * fields and both listeners, and throws if called again.
 */
package com.taltelin.mobile.orderprocessing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ModifyPaymentToolbarFragment_ViewBinding implements Unbinder {
  private ModifyPaymentToolbarFragment target;

  private View view2131428696;

  private View view2131428695;

  @UiThread
  public ModifyPaymentToolbarFragment_ViewBinding(final ModifyPaymentToolbarFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain the container
    // even though nothing clicks it.
    target.toolbarContainer = Utils.findRequiredView(source, R.id.modify_payment_toolbar_container, "field 'toolbarContainer'");
    view = Utils.findRequiredView(source, R.id.modify_payment_toolbar_left_button, "field 'cancelButton' and method 'onSecondButtonPressed'");
    target.cancelButton = Utils.castView(view, R.id.modify_payment_toolbar_left_button, "field 'cancelButton'", Button.class);
    view2131428695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_payment_toolbar_right_button, "field 'submitButton' and method 'onContinuePressed'");
    target.submitButton = Utils.castView(view, R.id.modify_payment_toolbar_right_button, "field 'submitButton'", Button.class);
    view2131428696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPaymentToolbarFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarContainer = null;
    target.cancelButton = null;
    target.submitButton = null;

    // Detaching the listeners stops the kept button views from calling into the released fragment.
    view2131428695.setOnClickListener(null);
    view2131428695 = null;
    view2131428696.setOnClickListener(null);
    view2131428696 = null;
  }
}

/*
 * Binds the fragment's ButterKnife fields to views in the inflated layout and wires the
 * start-shopping button to onStartShopping through a click listener. Every lookup is required: a
 * missing id or a view of the wrong type makes the Utils calls throw. unbind reverses this by
 * nulling each field and removing the listener, and it may run only once.
 */
package com.taltelin.mobile.onboarding.nuro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class NuroDeliveryModalDialogFragment_ViewBinding implements Unbinder {
  private NuroDeliveryModalDialogFragment target;

  /**
   * Keeps the start-shopping button so unbind can remove its listener.
   */
  private View view2131429920;

  @UiThread
  public NuroDeliveryModalDialogFragment_ViewBinding(final NuroDeliveryModalDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.app_logo = Utils.findRequiredViewAsType(source, R.id.app_logo_nuro, "field 'app_logo'", ImageView.class);
    target.nuroImage = Utils.findRequiredViewAsType(source, R.id.nuroImage, "field 'nuroImage'", ImageView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_shopping_button, "field 'startShoppingButton' and method 'onStartShopping'");
    target.startShoppingButton = Utils.castView(view, R.id.start_shopping_button, "field 'startShoppingButton'", Button.class);
    view2131429920 = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so a double tap runs
    // onStartShopping once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartShopping();
      }
    });
    // The dismiss button only gets a field here; its click listener is set by the fragment in
    // onViewCreated.
    target.dissmiss_dialog = Utils.findRequiredViewAsType(source, R.id.dismiss_dialog_nuro, "field 'dissmiss_dialog'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NuroDeliveryModalDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_logo = null;
    target.nuroImage = null;
    target.instructions = null;
    target.startShoppingButton = null;
    target.dissmiss_dialog = null;

    view2131429920.setOnClickListener(null);
    view2131429920 = null;
  }
}

/*
 * Binds CheckoutToolbarFragment's views and click handlers. The constructor finds each required
 * view in the inflated layout and casts it into the matching fragment field. Each clickable view
 * also gets a debouncing listener that calls the fragment's handler. Those views are kept in
 * private fields so unbind can detach their listeners later. unbind may run only once: it clears
 * the target, all six view fields and every listener, and a second call throws.
 */
package com.taltelin.mobile.orderprocessing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class CheckoutToolbarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CheckoutToolbarFragment target;

  /**
   * These clickable views are held only so unbind can remove their listeners; toolbarContainer has
   * no click handler and is not kept.
   */
  private View view2131427667;

  private View view2131427664;

  private View view2131427665;

  private View view2131427668;

  private View view2131428322;

  @UiThread
  public CheckoutToolbarFragment_ViewBinding(final CheckoutToolbarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type, so a layout change that drops or retypes one of these views fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.cart_estimates, "field 'estimatedSubtotal' and method 'onEstimatedPriceClick'");
    target.estimatedSubtotal = Utils.castView(view, R.id.cart_estimates, "field 'estimatedSubtotal'", TextView.class);
    view2131427667 = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables clicking, so
    // a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEstimatedPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_bottom_toolbar_button, "field 'checkoutButton' and method 'onContinuePressed'");
    target.checkoutButton = Utils.castView(view, R.id.cart_bottom_toolbar_button, "field 'checkoutButton'", Button.class);
    view2131427664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePressed();
      }
    });
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.cart_bottom_toolbar_second_button, "field 'secondCheckoutButton' and method 'onSecondButtonPressed'");
    target.secondCheckoutButton = Utils.castView(view, com.taltelin.mobile.R.id.cart_bottom_toolbar_second_button, "field 'secondCheckoutButton'", Button.class);
    view2131427665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondButtonPressed();
      }
    });
    // The legal text shares onEstimatedPriceClick with the estimate text, so tapping either one
    // opens the same dialog.
    view = Utils.findRequiredView(source, R.id.cart_estimates_legal, "field 'estimatedPriceLegal' and method 'onEstimatedPriceClick'");
    target.estimatedPriceLegal = Utils.castView(view, R.id.cart_estimates_legal, "field 'estimatedPriceLegal'", TextView.class);
    view2131427668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEstimatedPriceClick();
      }
    });
    target.toolbarContainer = Utils.findRequiredView(source, com.taltelin.mobile.R.id.checkout_toolbar_container, "field 'toolbarContainer'");
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.google_pay_button, "field 'googlePayButton' and method 'onGooglePayButtonPressed'");
    target.googlePayButton = Utils.castView(view, com.taltelin.mobile.R.id.google_pay_button, "field 'googlePayButton'", RelativeLayout.class);
    view2131428322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePayButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutToolbarFragment target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.estimatedSubtotal = null;
    target.checkoutButton = null;
    target.secondCheckoutButton = null;
    target.estimatedPriceLegal = null;
    target.toolbarContainer = null;
    target.googlePayButton = null;

    // Removing the listeners drops the anonymous listeners that reference the fragment, so the
    // views no longer hold onto it.
    view2131427667.setOnClickListener(null);
    view2131427667 = null;
    view2131427664.setOnClickListener(null);
    view2131427664 = null;
    view2131427665.setOnClickListener(null);
    view2131427665 = null;
    view2131427668.setOnClickListener(null);
    view2131427668 = null;
    view2131428322.setOnClickListener(null);
    view2131428322 = null;
  }
}

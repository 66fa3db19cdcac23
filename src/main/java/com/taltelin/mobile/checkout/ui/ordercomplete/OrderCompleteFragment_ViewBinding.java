/*
 * Connects seven clickable views in an OrderCompleteFragment layout to the fragment's handler
 * methods. The constructor finds each view by id inside the source view, keeps a reference to it,
 * and installs a debouncing listener that calls the matching handler. unbind() reverses this by
 * clearing every listener and reference. It may run only once after binding, because a second call
 * finds the target already cleared and throws.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public final class OrderCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is the marker for a binding that has already been
   * cleared.
   */
  private OrderCompleteFragment target;

  private View whatsNextButton;

  private View whenYouArriveButton;

  private View paymentButton;

  private View faqsButton;

  private View addToCalendarButton;

  private View contactInfoButton;

  private View addressButton;

  /**
   * Must be called on the UI thread because it looks up views and sets listeners on them.
   */
  @UiThread
  public OrderCompleteFragment_ViewBinding(final OrderCompleteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the quoted method name is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.order_complete_whats_next_button, "method 'onWhatsNextPressed'");
    whatsNextButton = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous
    // debounced click has been re-enabled on the main thread, so a quick double tap calls the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsNextPressed();
      }
    });
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.order_complete_when_you_arrive_button, "method 'onWhenYouArrivePressed'");
    whenYouArriveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhenYouArrivePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_complete_payment_button, "method 'onPaymentPressed'");
    paymentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_complete_faqs_button, "method 'onFaqsPressed'");
    faqsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqsPressed();
      }
    });
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.order_complete_calendar_button, "method 'onAddToCalendarPressed'");
    addToCalendarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCalendarPressed();
      }
    });
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.order_complete_customer_service_contact_info, "method 'onContactInfoPressed'");
    contactInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactInfoPressed();
      }
    });
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.order_complete_pickup_address, "method 'onAddressClicked'");
    addressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderCompleteFragment target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class's captured fragment reference, so a
    // surviving view no longer keeps the fragment reachable.
    whatsNextButton.setOnClickListener(null);
    whatsNextButton = null;
    whenYouArriveButton.setOnClickListener(null);
    whenYouArriveButton = null;
    paymentButton.setOnClickListener(null);
    paymentButton = null;
    faqsButton.setOnClickListener(null);
    faqsButton = null;
    addToCalendarButton.setOnClickListener(null);
    addToCalendarButton = null;
    contactInfoButton.setOnClickListener(null);
    contactInfoButton = null;
    addressButton.setOnClickListener(null);
    addressButton = null;
  }
}

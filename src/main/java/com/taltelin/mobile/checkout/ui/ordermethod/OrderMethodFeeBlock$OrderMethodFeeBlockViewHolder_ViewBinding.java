/*
 * Connects an OrderMethodFeeBlock view holder to its inflated layout. The constructor looks up
 * each required pickup and delivery view in source, stores it on the target holder, and attaches
 * debounced click listeners that forward taps to pickUpTapped and deliveryTapped. unbind reverses
 * this by clearing the holder's fields and removing both listeners, and it may be called only
 * once.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class OrderMethodFeeBlock$OrderMethodFeeBlockViewHolder_ViewBinding implements Unbinder {
  private OrderMethodFeeBlock.OrderMethodFeeBlockViewHolder target;

  /**
   * Kept separately so unbind can still remove the pickup click listener after the holder's field
   * has been nulled.
   */
  private View view2131429321;

  /**
   * Same role as the pickup reference above, for the delivery view.
   */
  private View view2131427968;

  @UiThread
  public OrderMethodFeeBlock$OrderMethodFeeBlockViewHolder_ViewBinding(OrderMethodFeeBlock.OrderMethodFeeBlockViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.pickup, "field 'pickUp' and method 'pickUpTapped'");
    target.pickUp = view;
    view2131429321 = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread, so a
    // quick double tap normally reaches pickUpTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickUpTapped();
      }
    });
    // findRequiredViewAsType also casts to TextView and fails if the found view is another type.
    target.textPickup = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.textPickup, "field 'textPickup'", TextView.class);
    target.textPickupFinalValue = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.textPickupFinalValue, "field 'textPickupFinalValue'", TextView.class);
    target.textPickupValueBeforePromotion = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.textPickupValueBeforePromotion, "field 'textPickupValueBeforePromotion'", TextView.class);
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.delivery, "field 'delivery' and method 'deliveryTapped'");
    target.delivery = view;
    view2131427968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryTapped();
      }
    });
    target.textDelivery = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.textDelivery, "field 'textDelivery'", TextView.class);
    target.textDeliveryFinalValue = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.textDeliveryFinalValue, "field 'textDeliveryFinalValue'", TextView.class);
    target.textDeliveryValueBeforePromotion = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.textDeliveryValueBeforePromotion, "field 'textDeliveryValueBeforePromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMethodFeeBlock.OrderMethodFeeBlockViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUp = null;
    target.textPickup = null;
    target.textPickupFinalValue = null;
    target.textPickupValueBeforePromotion = null;
    target.delivery = null;
    target.textDelivery = null;
    target.textDeliveryFinalValue = null;
    target.textDeliveryValueBeforePromotion = null;

    // Uses the stored references because the holder's fields were just set to null.
    view2131429321.setOnClickListener(null);
    view2131429321 = null;
    view2131427968.setOnClickListener(null);
    view2131427968 = null;
  }
}

/*
 * Binds ModifyPaymentFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each view by ID in the source view and assigns it to the
 * matching field on the target. unbind nulls every one of those fields and forgets the target, so
 * the fragment holds no view references after that call.
 */
package com.taltelin.mobile.modifyorder.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ModifyPaymentFragment_ViewBinding implements Unbinder {
  private ModifyPaymentFragment target;

  @UiThread
  public ModifyPaymentFragment_ViewBinding(ModifyPaymentFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an ID is missing from the layout, Butter Knife throws, and the
    // description string names the field in the error message.
    target.loadingGroup = Utils.findRequiredViewAsType(source, R.id.confirm_modification_loading_group, "field 'loadingGroup'", ViewGroup.class);
    target.successGroup = Utils.findRequiredViewAsType(source, R.id.confirm_modification_success_group, "field 'successGroup'", ViewGroup.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.modify_payment_order_number, "field 'orderNumber'", TextView.class);
    target.newCharges = Utils.findRequiredViewAsType(source, R.id.modify_payment_new_charges, "field 'newCharges'", TextView.class);
    target.priorTotal = Utils.findRequiredViewAsType(source, R.id.modify_payment_prior_total, "field 'priorTotal'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.modify_payment_order_total, "field 'orderTotal'", TextView.class);
    target.learnMore = Utils.findRequiredViewAsType(source, R.id.modify_payment_learn_more, "field 'learnMore'", TextView.class);
    // The row containers are bound as plain Views, with no type cast.
    target.submittedOrderRow = Utils.findRequiredView(source, R.id.modify_payment_order_number_row, "field 'submittedOrderRow'");
    target.newChargesRow = Utils.findRequiredView(source, R.id.modify_payment_new_charges_row, "field 'newChargesRow'");
    target.priorTotalRow = Utils.findRequiredView(source, R.id.modify_payment_prior_total_row, "field 'priorTotalRow'");
    target.orderTotalRow = Utils.findRequiredView(source, R.id.modify_payment_order_total_row, "field 'orderTotalRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPaymentFragment target = this.target;
    // A second unbind finds the target null and throws instead of silently succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loadingGroup = null;
    target.successGroup = null;
    target.orderNumber = null;
    target.newCharges = null;
    target.priorTotal = null;
    target.orderTotal = null;
    target.learnMore = null;
    target.submittedOrderRow = null;
    target.newChargesRow = null;
    target.priorTotalRow = null;
    target.orderTotalRow = null;
  }
}

/*
 * Connects an OrderMethodFeeBlock's two ViewStub fields and its extra-info TextView to views found
 * under a source view, and clears them again on unbind. The constructor must run after those views
 * exist in the hierarchy, and unbind may be called once, after which the three fields read null.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class OrderMethodFeeBlock_ViewBinding implements Unbinder {
  private OrderMethodFeeBlock target;

  @UiThread
  public OrderMethodFeeBlock_ViewBinding(OrderMethodFeeBlock target) {
    // Binds against the target itself, so the fee block must already hold child views with all
    // three ids when this runs.
    this(target, target);
  }

  @UiThread
  public OrderMethodFeeBlock_ViewBinding(OrderMethodFeeBlock target, View source) {
    this.target = target;

    target.inlinedFeeBlockStub = Utils.findRequiredViewAsType(source, R.id.order_method_inline_fee_block_stub, "field 'inlinedFeeBlockStub'", ViewStub.class);
    target.verticalFeeBlockStub = Utils.findRequiredViewAsType(source, R.id.order_method_vertical_fee_block_stub, "field 'verticalFeeBlockStub'", ViewStub.class);
    target.textPickupFeeExtraInfo = Utils.findRequiredViewAsType(source, R.id.pickup_fee_extra_info, "field 'textPickupFeeExtraInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMethodFeeBlock target = this.target;
    // A second unbind throws rather than passing quietly, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inlinedFeeBlockStub = null;
    target.verticalFeeBlockStub = null;
    target.textPickupFeeExtraInfo = null;
  }
}

/*
 * ButterKnife binding that copies the pickup reminder's four views from the source view into the
 * fragment's fields, and clears them on unbind. Each lookup throws if the id is missing or the
 * view has the wrong type.
 */
package com.taltelin.mobile.home.pickup.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PickupReminderFragment_ViewBinding implements Unbinder {
  private PickupReminderFragment target;

  @UiThread
  public PickupReminderFragment_ViewBinding(PickupReminderFragment target, View source) {
    this.target = target;

    target.statusIndicator = Utils.findRequiredView(source, R.id.status_indicator, "field 'statusIndicator'");
    target.orderPickUpdate = Utils.findRequiredViewAsType(source, R.id.order_pickup_date, "field 'orderPickUpdate'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.home_pickup_order_status, "field 'orderStatus'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.fullfillment_header_text, "field 'headerText'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this one. A second unbind
   * throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PickupReminderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusIndicator = null;
    target.orderPickUpdate = null;
    target.orderStatus = null;
    target.headerText = null;
  }
}

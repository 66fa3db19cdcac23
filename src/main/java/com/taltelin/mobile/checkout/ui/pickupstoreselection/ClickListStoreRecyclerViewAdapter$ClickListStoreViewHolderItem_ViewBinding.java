/*
 * Looks up the eight views of a store row by id and assigns them to the row holder's fields, and
 * unbind nulls the same eight fields and drops the holder reference. The ids must match the
 * holder's annotations, because the adapter reads these fields when it fills a row.
 */
package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ClickListStoreRecyclerViewAdapter$ClickListStoreViewHolderItem_ViewBinding implements Unbinder {
  private ClickListStoreRecyclerViewAdapter.ClickListStoreViewHolderItem target;

  @UiThread
  public ClickListStoreRecyclerViewAdapter$ClickListStoreViewHolderItem_ViewBinding(
      ClickListStoreRecyclerViewAdapter.ClickListStoreViewHolderItem target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the given class, and each required lookup throws an
    // exception naming the field when the id is missing from the inflated row layout.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address_line, "field 'storeAddress'", TextView.class);
    target.storeAddressLine2 = Utils.findRequiredViewAsType(source, R.id.store_address_line2, "field 'storeAddressLine2'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
    target.pickupType = Utils.findRequiredViewAsType(source, R.id.pick_up_text, "field 'pickupType'", TextView.class);
    target.pickupCallout = Utils.findRequiredViewAsType(source, R.id.pickup_icon_callout, "field 'pickupCallout'", RelativeLayout.class);
    target.deliveryCallout = Utils.findRequiredViewAsType(source, R.id.delivery_icon_callout, "field 'deliveryCallout'", RelativeLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickListStoreRecyclerViewAdapter.ClickListStoreViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a repeated unbind hit the check above
    // and throw, so the clearing never runs twice.
    this.target = null;

    target.storeName = null;
    target.storeAddress = null;
    target.storeAddressLine2 = null;
    target.storeDistance = null;
    target.pickupType = null;
    target.pickupCallout = null;
    target.deliveryCallout = null;
    target.viewDivider = null;
  }
}

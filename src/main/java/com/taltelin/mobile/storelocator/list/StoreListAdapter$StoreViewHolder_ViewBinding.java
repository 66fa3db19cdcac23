/*
 * Binds the ten view fields of a StoreListAdapter.StoreViewHolder to the child views of its row
 * layout, and clears them again. The constructor looks up each view by resource id inside the
 * given source view and casts it to the field's type. unbind nulls the same fields so the holder
 * no longer references those views. Each binding may be unbound once, and its own target field
 * records whether that has happened.
 */
package com.taltelin.mobile.storelocator.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class StoreListAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  private StoreListAdapter.StoreViewHolder target;

  @UiThread
  public StoreListAdapter$StoreViewHolder_ViewBinding(StoreListAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when source lacks the id or the view has
    // another type, so the row layout must contain all ten ids.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
    target.storeStatus = Utils.findRequiredViewAsType(source, R.id.store_open_closed, "field 'storeStatus'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address_line, "field 'storeAddress'", TextView.class);
    target.storeAddressLine2 = Utils.findRequiredViewAsType(source, R.id.store_address_line2, "field 'storeAddressLine2'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
    target.pickupCallout = Utils.findRequiredViewAsType(source, R.id.pickup_icon_callout, "field 'pickupCallout'", RelativeLayout.class);
    target.pickupType = Utils.findRequiredViewAsType(source, R.id.pick_up_text, "field 'pickupType'", TextView.class);
    target.storeTypeIcon = Utils.findRequiredViewAsType(source, R.id.storeTypeIcon, "field 'storeTypeIcon'", ImageView.class);
    target.deliveryCallout = Utils.findRequiredViewAsType(source, R.id.delivery_icon_callout, "field 'deliveryCallout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListAdapter.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails at the IllegalStateException check
    // instead of nulling the fields again.
    this.target = null;

    target.storeName = null;
    target.storePhone = null;
    target.storeStatus = null;
    target.storeAddress = null;
    target.storeAddressLine2 = null;
    target.storeDistance = null;
    target.pickupCallout = null;
    target.pickupType = null;
    target.storeTypeIcon = null;
    target.deliveryCallout = null;
  }
}

/*
 * Fills the shipping address holder's radio button and five text fields from the inflated row, and
 * nulls them again when unbound. The holder's fields are usable only between the constructor and
 * unbind, and unbind works once.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ShippingAddressAdapter$ShippingAddressViewHolder_ViewBinding implements Unbinder {
  private ShippingAddressAdapter.ShippingAddressViewHolder target;

  @UiThread
  public ShippingAddressAdapter$ShippingAddressViewHolder_ViewBinding(
      ShippingAddressAdapter.ShippingAddressViewHolder target, View source) {
    this.target = target;

    // Looked up as a RadioButton so the adapter can enable it, check it and attach a click
    // listener. A wrong view type or a missing id throws here.
    target.addressSelected = Utils.findRequiredViewAsType(source, R.id.pharmacy_shipping_address_selected, "field 'addressSelected'", RadioButton.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.pharmacy_shipping_address_line1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.pharmacy_shipping_address_line2, "field 'addressLine2'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.pharmacy_shipping_address_city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.pharmacy_shipping_address_state, "field 'state'", TextView.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.pharmacy_shipping_address_zipcode, "field 'zipCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressAdapter.ShippingAddressViewHolder target = this.target;
    // Reached on a second call, because the line after it clears the saved target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressSelected = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.city = null;
    target.state = null;
    target.zipCode = null;
  }
}

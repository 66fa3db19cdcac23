/*
 * Binds the six TextView fields of a store card holder to views found by id in the inflated item
 * layout, and clears them again on unbind. The constructor runs on the UI thread before the
 * holder's fields are read. Unbind works only once, because it clears the saved target and a
 * second call finds null and throws.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PickUpLocationStoresAdapter$PickUpStoreViewHolder_ViewBinding implements Unbinder {
  private PickUpLocationStoresAdapter.PickUpStoreViewHolder target;

  @UiThread
  public PickUpLocationStoresAdapter$PickUpStoreViewHolder_ViewBinding(
      PickUpLocationStoresAdapter.PickUpStoreViewHolder target, View source) {
    // Kept so that unbind can later reach the same holder and null its fields.
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view is not a TextView, the
    // lookup throws an exception whose message names the field in the quoted string.
    target.pharmacyStoreTitle = Utils.findRequiredViewAsType(source, R.id.add_prescription_prescription_store, "field 'pharmacyStoreTitle'", TextView.class);
    target.pharmacyStoreMilesFromCurrent = Utils.findRequiredViewAsType(source, R.id.add_prescription_store_miles_current_location, "field 'pharmacyStoreMilesFromCurrent'", TextView.class);
    target.pharmacyStoreAddressLineOne = Utils.findRequiredViewAsType(source, R.id.add_prescription_address_line_one, "field 'pharmacyStoreAddressLineOne'", TextView.class);
    target.pharmacyStoreCityStateZip = Utils.findRequiredViewAsType(source, R.id.add_prescription_store_city_state_zip, "field 'pharmacyStoreCityStateZip'", TextView.class);
    target.pharmacyStorePhoneNumber = Utils.findRequiredViewAsType(source, R.id.add_prescription_pharmacy_phone_number, "field 'pharmacyStorePhoneNumber'", TextView.class);
    target.pharmacyStoreHoursToday = Utils.findRequiredViewAsType(source, R.id.add_prescription_pharmacy_store_hours_today, "field 'pharmacyStoreHoursToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickUpLocationStoresAdapter.PickUpStoreViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind is stopped here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pharmacyStoreTitle = null;
    target.pharmacyStoreMilesFromCurrent = null;
    target.pharmacyStoreAddressLineOne = null;
    target.pharmacyStoreCityStateZip = null;
    target.pharmacyStorePhoneNumber = null;
    target.pharmacyStoreHoursToday = null;
  }
}

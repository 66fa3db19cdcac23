/*
 * Binds the fragment's five view fields to views found by id under the given root view and clears
 * them again in unbind. Each lookup uses a required-view helper from Butter Knife that fails,
 * naming the field, when the id is missing or the view has the wrong type. A binding can be
 * unbound only once.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PickUpLocationSearchFragment_ViewBinding implements Unbinder {
	private PickUpLocationSearchFragment target;

	@UiThread
	public PickUpLocationSearchFragment_ViewBinding(PickUpLocationSearchFragment target, View source) {
		this.target = target;

		target.pharmacyStoresList = Utils.findRequiredViewAsType(source, R.id.add_prescription_store_locations_list_items, "field 'pharmacyStoresList'", RecyclerView.class);
		target.searchPharmaciesButton = Utils.findRequiredViewAsType(source, R.id.pharmacy_add_transfer_search_pharmacies, "field 'searchPharmaciesButton'", Button.class);
		target.pharmacySearchLocation = Utils.findRequiredViewAsType(source, R.id.pharmacy_add_transfer_search_location_text, "field 'pharmacySearchLocation'", EditText.class);
		// The only lookup without a type check, since this field is a plain View.
		target.pharmacyStoresEmptyView = Utils.findRequiredView(source, R.id.pharmacy_stores_empty_view, "field 'pharmacyStoresEmptyView'");
		target.pharmacyLocationDeniedTxt = Utils.findRequiredViewAsType(source, R.id.pharmacy_add_transfer_location_denied, "field 'pharmacyLocationDeniedTxt'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PickUpLocationSearchFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the fields, so a second unbind call throws instead of
		// running twice.
		this.target = null;

		target.pharmacyStoresList = null;
		target.searchPharmaciesButton = null;
		target.pharmacySearchLocation = null;
		target.pharmacyStoresEmptyView = null;
		target.pharmacyLocationDeniedTxt = null;
	}
}

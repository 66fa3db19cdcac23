/*
 * Binds twelve views of the PickUpLocationDetailsFragment layout into its fields: store text,
 * hours, promise-time texts, the review button and the promise-time container. unbind clears all
 * twelve fields again. Each lookup is optional, so a view missing from the layout leaves its field
 * null, and a binding can be unbound only once.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PickUpLocationDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind uses it to reject a second call.
   */
  private PickUpLocationDetailsFragment target;

  @UiThread
  public PickUpLocationDetailsFragment_ViewBinding(PickUpLocationDetailsFragment target,
      View source) {
    this.target = target;

    // A view of the wrong type raises an error naming the quoted field; a missing id only leaves
    // the field null.
    target.selectedStoreName = Utils.findOptionalViewAsType(source, R.id.add_prescription_prescription_store, "field 'selectedStoreName'", TextView.class);
    target.selectedStoreAddressLine = Utils.findOptionalViewAsType(source, R.id.add_prescription_address_line_one, "field 'selectedStoreAddressLine'", TextView.class);
    target.selectedStoreStateCityZip = Utils.findOptionalViewAsType(source, R.id.add_prescription_store_city_state_zip, "field 'selectedStoreStateCityZip'", TextView.class);
    target.selectedStorePhoneNum = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_phone_number, "field 'selectedStorePhoneNum'", TextView.class);
    target.pharmacyHoursSunday = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_hours_sunday, "field 'pharmacyHoursSunday'", TextView.class);
    target.pharmacyHoursMonFri = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_hours_mon_to_fri, "field 'pharmacyHoursMonFri'", TextView.class);
    target.pharmacyHoursSat = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_hours_sat, "field 'pharmacyHoursSat'", TextView.class);
    target.promiseTimeDate = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_promised_date, "field 'promiseTimeDate'", TextView.class);
    target.promiseTimeHeading = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_promise_time_head, "field 'promiseTimeHeading'", TextView.class);
    target.promiseTime = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_promise_time, "field 'promiseTime'", TextView.class);
    // onViewCreated uses the review button and the promise-time container without null checks, so
    // the layout must provide both ids.
    target.reviewRequestButton = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_review_request_button, "field 'reviewRequestButton'", Button.class);
    target.promiseTimeDetailsContainer = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_step_four_promise_time_details_item, "field 'promiseTimeDetailsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickUpLocationDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so unbinding twice fails at the check above instead of clearing the fields
    // again.
    this.target = null;

    // With these references dropped, the fragment holds no views after unbind, and its null checks
    // skip the cleared views.
    target.selectedStoreName = null;
    target.selectedStoreAddressLine = null;
    target.selectedStoreStateCityZip = null;
    target.selectedStorePhoneNum = null;
    target.pharmacyHoursSunday = null;
    target.pharmacyHoursMonFri = null;
    target.pharmacyHoursSat = null;
    target.promiseTimeDate = null;
    target.promiseTimeHeading = null;
    target.promiseTime = null;
    target.reviewRequestButton = null;
    target.promiseTimeDetailsContainer = null;
  }
}

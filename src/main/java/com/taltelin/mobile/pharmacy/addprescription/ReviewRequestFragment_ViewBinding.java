/*
 * Connects a ReviewRequestFragment to the views of its inflated layout and later disconnects it.
 * The constructor finds each view by resource id under the given root and writes it straight into
 * a package-visible field of the fragment, so those fields can be used once the constructor
 * returns. unbind reverses this by nulling the same fields and the binding's own target reference.
 * That makes each binding single use: construct it once, then unbind it at most once.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ReviewRequestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, and unbind treats a null here as a repeated
   * call.
   */
  private ReviewRequestFragment target;

  /**
   * Must run on the main thread after the layout is inflated, and source is the root under which
   * every id below is searched.
   */
  @UiThread
  public ReviewRequestFragment_ViewBinding(ReviewRequestFragment target, View source) {
    this.target = target;

    // Optional lookup: if this id is missing from the inflated layout the field is left null
    // rather than failing, while a view of the wrong type raises an error naming the quoted field.
    target.orderTypeOfPatient = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_edit_text_order_type, "field 'orderTypeOfPatient'", EditText.class);
    target.signedUserPatientName = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_edit_text_patient_name, "field 'signedUserPatientName'", EditText.class);
    target.signedPatientPrescriptionsList = Utils.findOptionalViewAsType(source,
        R.id.new_and_transfer_prescriptions_list, "field 'signedPatientPrescriptionsList'", RecyclerView.class);
    target.selectedStoreName = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_prescription_store, "field 'selectedStoreName'", TextView.class);
    target.selectedStoreAddressLine = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_address_line_one, "field 'selectedStoreAddressLine'", TextView.class);
    target.selectedStoreStateCityZip = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_store_city_state_zip, "field 'selectedStoreStateCityZip'", TextView.class);
    target.selectedStorePhoneNum = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_pharmacy_phone_number, "field 'selectedStorePhoneNum'", TextView.class);
    target.promiseTimeDetailsContainer = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_step_four_promise_time_details_item, "field 'promiseTimeDetailsContainer'", LinearLayout.class);
    target.promiseTimeHeading = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_pharmacy_promise_time_head, "field 'promiseTimeHeading'", TextView.class);
    target.pharmacyPromiseDate = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_pharmacy_promised_date, "field 'pharmacyPromiseDate'", TextView.class);
    target.pharmacyPromiseTime = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_pharmacy_promise_time, "field 'pharmacyPromiseTime'", TextView.class);
    target.pharmacyRequiresNoRefill = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_requires_no_refill, "field 'pharmacyRequiresNoRefill'", TextView.class);
    // This is one of two submit buttons, each found under its own id, and the other is bound last.
    // Either can be null when its id is absent, so code using them must check first.
    target.addPrescriptionSubmitRequestButton = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_submit_request_button, "field 'addPrescriptionSubmitRequestButton'", Button.class);
    target.signedPatientMailOrderPrescriptionsList = Utils.findOptionalViewAsType(source,
        R.id.new_and_transfer_mail_order_prescriptions_list, "field 'signedPatientMailOrderPrescriptionsList'", RecyclerView.class);
    target.selectedAddressLineOne = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_patient_address_line_one, "field 'selectedAddressLineOne'", TextView.class);
    target.selectedAddressLineTwo = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_patient_address_line_two, "field 'selectedAddressLineTwo'", TextView.class);
    target.selectedAddressStateCityZip = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_patient_city_state_zip, "field 'selectedAddressStateCityZip'", TextView.class);
    target.selectedCardEnding = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_card_info_line_two, "field 'selectedCardEnding'", TextView.class);
    target.selectedCardExpiry = Utils.findOptionalViewAsType(source,
        R.id.add_prescription_card_info_line_three, "field 'selectedCardExpiry'", TextView.class);
    // The two shipping-and-billing containers are looked up independently, and nothing in this
    // binding relates one to the other.
    target.noRefillsShippingAndBillingContainer = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_no_refills_exist_pickup_container, "field 'noRefillsShippingAndBillingContainer'", LinearLayout.class);
    target.refillsExistShippingAndBillingContainer = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_refills_exist_pickup_container, "field 'refillsExistShippingAndBillingContainer'", LinearLayout.class);
    target.addPrescriptionMailOrderSubmit = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_submit_button, "field 'addPrescriptionMailOrderSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the target field can be cleared before the view fields are
    // nulled through the local.
    ReviewRequestFragment target = this.target;
    // A second unbind on the same binding fails immediately instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view means the fragment no longer holds views from the layout this
    // binding was built on.
    target.orderTypeOfPatient = null;
    target.signedUserPatientName = null;
    target.signedPatientPrescriptionsList = null;
    target.selectedStoreName = null;
    target.selectedStoreAddressLine = null;
    target.selectedStoreStateCityZip = null;
    target.selectedStorePhoneNum = null;
    target.promiseTimeDetailsContainer = null;
    target.promiseTimeHeading = null;
    target.pharmacyPromiseDate = null;
    target.pharmacyPromiseTime = null;
    target.pharmacyRequiresNoRefill = null;
    target.addPrescriptionSubmitRequestButton = null;
    target.signedPatientMailOrderPrescriptionsList = null;
    target.selectedAddressLineOne = null;
    target.selectedAddressLineTwo = null;
    target.selectedAddressStateCityZip = null;
    target.selectedCardEnding = null;
    target.selectedCardExpiry = null;
    target.noRefillsShippingAndBillingContainer = null;
    target.refillsExistShippingAndBillingContainer = null;
    target.addPrescriptionMailOrderSubmit = null;
  }
}

/*
 * Connects OrderConfirmationFragment's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each view by its resource id under the source view and
 * stores it, cast to the field's type, directly on the fragment. unbind then sets every one of
 * those fields back to null. The calls must come in that order, and unbind may run only once,
 * because the binding keeps its reference to the fragment only until it is unbound.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and release all of its
 * views through one unbind call.
 */
public class OrderConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It becomes null once unbind has run, and that null is how
   * a second unbind call is detected.
   */
  private OrderConfirmationFragment target;

  /**
   * Must run on the main thread after the layout is inflated, with source as its root. Every
   * lookup is optional: when the layout has no view with a given id, the field is left null
   * instead of the call failing. One binding therefore works for whichever of these ids the
   * inflated layout contains, and fragment code must null-check each field. The quoted field name
   * appears only in the error raised when a view exists but has the wrong type, for example a
   * TextView found where a Button is expected.
   */
  @UiThread
  public OrderConfirmationFragment_ViewBinding(OrderConfirmationFragment target, View source) {
    this.target = target;

    target.orderTypeOfPatient = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_order_type_name, "field 'orderTypeOfPatient'", TextView.class);
    target.signedUserPatientName = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_submit_order_patient_name, "field 'signedUserPatientName'", TextView.class);
    target.promiseTimeDetailsContainer = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_step_four_promise_time_details_item, "field 'promiseTimeDetailsContainer'", LinearLayout.class);
    target.promiseTimeHeading = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_promise_time_head, "field 'promiseTimeHeading'", TextView.class);
    target.pharmacyPromiseDate = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_promised_date, "field 'pharmacyPromiseDate'", TextView.class);
    target.pharmacyPromiseTime = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_promise_time, "field 'pharmacyPromiseTime'", TextView.class);
    target.pharmacyRequiresNoRefill = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_requires_no_refill, "field 'pharmacyRequiresNoRefill'", TextView.class);
    target.selectedStoreName = Utils.findOptionalViewAsType(source, R.id.add_prescription_prescription_store, "field 'selectedStoreName'", TextView.class);
    target.selectedStoreAddressLine = Utils.findOptionalViewAsType(source, R.id.add_prescription_address_line_one, "field 'selectedStoreAddressLine'", TextView.class);
    target.selectedStoreStateCityZip = Utils.findOptionalViewAsType(source, R.id.add_prescription_store_city_state_zip, "field 'selectedStoreStateCityZip'", TextView.class);
    target.selectedStorePhoneNum = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_phone_number, "field 'selectedStorePhoneNum'", TextView.class);
    target.pharmacyHoursSunday = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_hours_sunday, "field 'pharmacyHoursSunday'", TextView.class);
    target.pharmacyHoursMonFri = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_hours_mon_to_fri, "field 'pharmacyHoursMonFri'", TextView.class);
    target.pharmacyHoursSat = Utils.findOptionalViewAsType(source, R.id.add_prescription_pharmacy_hours_sat, "field 'pharmacyHoursSat'", TextView.class);
    // The mail-order prescription list is bound just like the text fields. Its adapter and layout
    // manager are not set here and must be supplied by the fragment.
    target.signedPatientMailOrderPrescriptionsList = Utils.findOptionalViewAsType(source, R.id.new_and_transfer_mail_order_prescriptions_list, "field 'signedPatientMailOrderPrescriptionsList'", RecyclerView.class);
    target.selectedAddressLineOne = Utils.findOptionalViewAsType(source, R.id.add_prescription_patient_address_line_one, "field 'selectedAddressLineOne'", TextView.class);
    target.selectedAddressLineTwo = Utils.findOptionalViewAsType(source, R.id.add_prescription_patient_address_line_two, "field 'selectedAddressLineTwo'", TextView.class);
    target.selectedAddressStateCityZip = Utils.findOptionalViewAsType(source, R.id.add_prescription_patient_city_state_zip, "field 'selectedAddressStateCityZip'", TextView.class);
    target.selectedCardEnding = Utils.findOptionalViewAsType(source, R.id.add_prescription_card_info_line_two, "field 'selectedCardEnding'", TextView.class);
    target.selectedCardExpiry = Utils.findOptionalViewAsType(source, R.id.add_prescription_card_info_line_three, "field 'selectedCardExpiry'", TextView.class);
    // Both alternative shipping-and-billing containers are bound, and either may be absent from
    // the layout. Choosing which one is visible is left to the fragment.
    target.noRefillsShippingAndBillingContainer = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_no_refills_exist_pickup_container, "field 'noRefillsShippingAndBillingContainer'", LinearLayout.class);
    target.refillsExistShippingAndBillingContainer = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_refills_exist_pickup_container, "field 'refillsExistShippingAndBillingContainer'", LinearLayout.class);
    target.faqText = Utils.findOptionalViewAsType(source, R.id.faq_topic, "field 'faqText'", TextView.class);
    target.customerService = Utils.findOptionalViewAsType(source, R.id.customer_service, "field 'customerService'", TextView.class);
    target.leaveAppFeedback = Utils.findOptionalViewAsType(source, R.id.leave_app_feedback, "field 'leaveAppFeedback'", TextView.class);
    target.addPrescriptionsBackButton = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_back_to_prescriptions_button, "field 'addPrescriptionsBackButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmationFragment target = this.target;
    // A second unbind call fails fast with IllegalStateException rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the guard above trips on any
    // later call.
    this.target = null;

    // Nulling each field stops the fragment from keeping views alive after its view hierarchy is
    // gone. Any fragment code that runs after unbind must expect these fields to be null.
    target.orderTypeOfPatient = null;
    target.signedUserPatientName = null;
    target.promiseTimeDetailsContainer = null;
    target.promiseTimeHeading = null;
    target.pharmacyPromiseDate = null;
    target.pharmacyPromiseTime = null;
    target.pharmacyRequiresNoRefill = null;
    target.selectedStoreName = null;
    target.selectedStoreAddressLine = null;
    target.selectedStoreStateCityZip = null;
    target.selectedStorePhoneNum = null;
    target.pharmacyHoursSunday = null;
    target.pharmacyHoursMonFri = null;
    target.pharmacyHoursSat = null;
    target.signedPatientMailOrderPrescriptionsList = null;
    target.selectedAddressLineOne = null;
    target.selectedAddressLineTwo = null;
    target.selectedAddressStateCityZip = null;
    target.selectedCardEnding = null;
    target.selectedCardExpiry = null;
    target.noRefillsShippingAndBillingContainer = null;
    target.refillsExistShippingAndBillingContainer = null;
    target.faqText = null;
    target.customerService = null;
    target.leaveAppFeedback = null;
    target.addPrescriptionsBackButton = null;
  }
}

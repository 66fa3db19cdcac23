/*
 * Connects a SelectPatientFragment to the views of its layout, which holds two sets of patient
 * fields: an entry form with name, birth date, address, phone and email inputs plus error layouts,
 * and a set of signed-in detail fields with its own next button. Most views are found with the
 * optional typed lookup, so a view absent from the inflated layout leaves its field null. The
 * divider and the patient details layout use plain findViewById instead. unbind nulls the same
 * thirty fields and the target, and can run only once per binding.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;
import com.taltelin.mobile.components.MultiLineEditTextWithErrorSign;

public class SelectPatientFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and a null here is how a repeated unbind is detected.
   */
  private SelectPatientFragment target;

  /**
   * Runs on the main thread after inflation, and every id below is searched under source. A lookup
   * that finds a view of a different type throws an error naming the quoted field.
   */
  @UiThread
  public SelectPatientFragment_ViewBinding(SelectPatientFragment target, View source) {
    this.target = target;

    // The name, addressError and city fields are typed as MultiLineEditTextWithErrorSign, so the
    // layout must use that class under these ids or the type check fails.
    target.addPrescriptionFirstName = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_first_name, "field 'addPrescriptionFirstName'", MultiLineEditTextWithErrorSign.class);
    target.addPrescriptionLastName = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_last_name, "field 'addPrescriptionLastName'", MultiLineEditTextWithErrorSign.class);
    target.birthDateField = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_birth_date_id, "field 'birthDateField'", EditText.class);
    // Error layouts are bound as views separate from the inputs. One phoneNumberErrorLayout is
    // bound while the mobile and home inputs are bound separately.
    target.birthDateErrorLayout = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_date_of_birth_error_layout, "field 'birthDateErrorLayout'", LinearLayout.class);
    target.addPrescriptionAddress = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_address_line1, "field 'addPrescriptionAddress'", EditText.class);
    target.addressError = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_address_line2, "field 'addressError'", MultiLineEditTextWithErrorSign.class);
    target.addPrescriptionCity = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_city, "field 'addPrescriptionCity'", MultiLineEditTextWithErrorSign.class);
    target.addPrescriptionStateOrProvinceId = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_spinner_add_prescription_state_or_province_id, "field 'addPrescriptionStateOrProvinceId'", Spinner.class);
    // Plain findViewById does no type check and names no field in errors, so the field gets a View
    // or null.
    target.addPrescriptionStateOrProvinceDivider = source.findViewById(R.id.pharmacy_add_prescription_state_or_province_divider_id);
    target.addPrescriptionZipCode = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_zipcode, "field 'addPrescriptionZipCode'", EditText.class);
    target.stateZipCodeErrorLayout = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_state_error_layout, "field 'stateZipCodeErrorLayout'", LinearLayout.class);
    target.addPrescriptionMobileNumber = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_mobile_number, "field 'addPrescriptionMobileNumber'", EditText.class);
    target.addPrescriptionHomeNumber = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_home_number, "field 'addPrescriptionHomeNumber'", EditText.class);
    target.phoneNumberErrorLayout = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_phone_number_error_layout, "field 'phoneNumberErrorLayout'", LinearLayout.class);
    target.addPrescriptionEmailId = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_editText_add_prescription_email_id, "field 'addPrescriptionEmailId'", EditText.class);
    target.addPrescriptionNextButton = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_next_button, "field 'addPrescriptionNextButton'", Button.class);
    // The order type selection uses three views under separate ids: a spinner, a frame layout and
    // a container, and any of them can be null.
    target.addPrescriptionEnterPatientDetails = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_text_view_add_prescription_enter_patient_message_not_logged, "field 'addPrescriptionEnterPatientDetails'", TextView.class);
    target.addPrescriptionPatientOrderTypeSpinner = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_patient_order_type_filter, "field 'addPrescriptionPatientOrderTypeSpinner'", Spinner.class);
    target.addPrescriptionPatientOrderTypeFrameLayout = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_patient_order_type_filter_frame_Layout, "field 'addPrescriptionPatientOrderTypeFrameLayout'", FrameLayout.class);
    target.addPrescriptionPatientOrderTypeLayout = Utils.findOptionalViewAsType(source,
        R.id.refill_programs_patient_order_type_select_container, "field 'addPrescriptionPatientOrderTypeLayout'", LinearLayout.class);
    // The patient spinner and its frame layout are likewise optional and bound independently of
    // each other.
    target.addPrescriptionPatientSpinner = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_patient_filter, "field 'addPrescriptionPatientSpinner'", Spinner.class);
    target.addPrescriptionPatientFrameLayout = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_patient_filter_frame_Layout, "field 'addPrescriptionPatientFrameLayout'", FrameLayout.class);
    // Also bound without a type check, and it is null when the id is absent from the inflated
    // layout.
    target.patientDetailsLayout = source.findViewById(R.id.pharmacy_add_prescription_patient_info_layout_id);
    // Signed-in detail fields are plain EditText views under their own ids, separate from the
    // entry form's inputs, so the two sets never share a bound view.
    target.addPrescriptionSignedInPatientName = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_signedin_name, "field 'addPrescriptionSignedInPatientName'", EditText.class);
    target.addPrescriptionSignedInBirthDate = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_signedin_birthdate, "field 'addPrescriptionSignedInBirthDate'", EditText.class);
    target.addPrescriptionSignedInMobileNum = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_signedin_mobile_number, "field 'addPrescriptionSignedInMobileNum'", EditText.class);
    target.addPrescriptionSignedInHomeNumber = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_signedin_home_number, "field 'addPrescriptionSignedInHomeNumber'", EditText.class);
    target.addPrescriptionSignedInEmailId = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_edit_text_add_prescription_signedin_email_id, "field 'addPrescriptionSignedInEmailId'", EditText.class);
    // This checkbox is typed as AdvancedCheckBox, so a different view class under this id makes
    // the lookup fail.
    target.easyOpenCheckBox = Utils.findOptionalViewAsType(source,
        R.id.add_or_transfer_prescription_step_two_easy_open_check_box, "field 'easyOpenCheckBox'", AdvancedCheckBox.class);
    // This next button is separate from addPrescriptionNextButton, and either can be null if its
    // id is missing from the layout.
    target.addPrescriptionSignedNextButton = Utils.findOptionalViewAsType(source,
        R.id.pharmacy_add_prescription_signed_in_next_button, "field 'addPrescriptionSignedNextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target field be cleared before the views are nulled, and a second
    // call finds null here and throws.
    SelectPatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they are bound, so a new view needs a matching line in
    // both the constructor and here.
    target.addPrescriptionFirstName = null;
    target.addPrescriptionLastName = null;
    target.birthDateField = null;
    target.birthDateErrorLayout = null;
    target.addPrescriptionAddress = null;
    target.addressError = null;
    target.addPrescriptionCity = null;
    target.addPrescriptionStateOrProvinceId = null;
    target.addPrescriptionStateOrProvinceDivider = null;
    target.addPrescriptionZipCode = null;
    target.stateZipCodeErrorLayout = null;
    target.addPrescriptionMobileNumber = null;
    target.addPrescriptionHomeNumber = null;
    target.phoneNumberErrorLayout = null;
    target.addPrescriptionEmailId = null;
    target.addPrescriptionNextButton = null;
    target.addPrescriptionEnterPatientDetails = null;
    target.addPrescriptionPatientOrderTypeSpinner = null;
    target.addPrescriptionPatientOrderTypeFrameLayout = null;
    target.addPrescriptionPatientOrderTypeLayout = null;
    target.addPrescriptionPatientSpinner = null;
    target.addPrescriptionPatientFrameLayout = null;
    target.patientDetailsLayout = null;
    target.addPrescriptionSignedInPatientName = null;
    target.addPrescriptionSignedInBirthDate = null;
    target.addPrescriptionSignedInMobileNum = null;
    target.addPrescriptionSignedInHomeNumber = null;
    target.addPrescriptionSignedInEmailId = null;
    target.easyOpenCheckBox = null;
    target.addPrescriptionSignedNextButton = null;
  }
}

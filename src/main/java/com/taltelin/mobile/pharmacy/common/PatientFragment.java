/*
 * Shows a patient details form used by both the new-prescription flow (source 1) and the
 * prescription-transfer flow (source 2), collecting name, birthday, phones, address and email. The
 * source number arrives as a fragment argument set by buildFragment and decides whether the
 * bulleted header is shown, which analytics event is posted and which analytics names are
 * reported. Each field is wrapped by a validator that is given this fragment as its callback, and
 * validateAllFields enables the next button only when every check passes; otherwise it disables
 * the button and puts a spoken error summary on it. Birthday taps go to the host activity, which
 * must implement PatientFragmentHost, and setSelectedBirthday stores a date and shows it. A tap on
 * next copies the fields into a PatientProfile and hands it to the host.
 */
package com.taltelin.mobile.pharmacy.common;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyNewPatientEvent;
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyNewTransferPatientEvent;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.validation.HomeMobilePhoneValidator;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.StateSpinnerUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.EmailValidator;
import com.taltelin.mobile.validation.FirstNameValidator;
import com.taltelin.mobile.validation.FullAddressValidator;
import com.taltelin.mobile.validation.LastNameValidator;
import com.taltelin.mobile.validation.StateOrProvinceValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Patient Profile Entry fragment for the Prescription Transfer feature and the new prescription feature.
 */
public class PatientFragment extends AbstractFragment
        implements StateOrProvinceValidator.StateOrProvinceSelectedCallback, ValidatorCallback {
    private static final String LOG_TAG = "PatientFragment";

    /**
     * Argument key for the flow number, read once in onCreate.
     */
    private static final String EXTRA_SOURCE = "extraSource";

    private EditText patientFirstName;
    private EditText patientLastName;
    private EditText patientHomePhoneNumber;
    private EditText patientMobilePhoneNumber;
    private EditText patientEmail;
    private EditText patientAddress;
    private EditText patientAddress2;
    private EditText patientCity;
    private EditText patientZip;
    private Spinner patientStateOrProvince;

    private TextView patientBirthday;
    private TextView patientHomePhoneNumberError;
    private TextView patientMobilePhoneNumberError;

    private Button nextButton;

    private FirstNameValidator patientFirstNameValidator;
    private LastNameValidator patientLastNameValidator;
    private FullAddressValidator fullAddressValidator;
    private HomeMobilePhoneValidator homeAndMobilePhoneValidator;
    private EmailValidator patientEmailValidator;

    /**
     * Null until a birthday is set. It survives recreation through the saved-state bundle under
     * keyDate.
     */
    private Date selectedBirthday;

    // variables for the source value (new rx or transfer rx) being sent to the fragment on instantiation, as well as
    // its corresponding class-level constants for bundle key extraction
    private static final String EXTRA_ZIP_CODE_FOCUS_STATE = "EXTRA_ZIP_CODE_FOCUS_STATE";
    /**
     * 1 means new prescription and 2 means transfer. Any other value hides the header, posts no
     * analytics event and yields null analytics names.
     */
    private int source;
    /**
     * Follows the zip field's focus and is saved and restored together with the birthday.
     */
    private boolean hasFocusOnZipCodeField;
    /**
     * True only right after zip has lost focus to the state spinner. selectedStateOrProvince uses
     * it to give focus back to zip.
     */
    private boolean hasFocusOnStateSpinner;

    // required interface for this fragment's host activity
    private PatientFragmentHost patientFragmentHost;

    /**
     * Method to be used to build the PatientFragment object.
     * 
     * @param newSource
     *            an integer denoting which flow (1 = new Rx, 2 = Transfer)
     * @return A PatientFragment instance.
     */
    public static PatientFragment buildFragment(int newSource) {
        // Putting the flow in the arguments bundle lets it survive system recreation of the
        // fragment. onCreate reads it through getArguments, so a fragment made without this method
        // has no arguments to read.
        PatientFragment patientFragment = new PatientFragment();

        final Bundle args = new Bundle();
        args.putInt(EXTRA_SOURCE, newSource);
        patientFragment.setArguments(args);

        return patientFragment;
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);

        // check the host has implemented the required interface
        try {
            // Casting at attach time fails at once, rather than at the first birthday tap or next
            // tap, which are the only places the host is called.
            patientFragmentHost = (PatientFragmentHost) host;
        } catch (ClassCastException e) {
            Log.e(LOG_TAG, host.toString() + " must implement PrescriptionTransferPatientFragmentHost");
            throw new ClassCastException(host.toString() + " must implement PrescriptionTransferPatientFragmentHost");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.v(LOG_TAG, "onSaveInstanceState invoked");
        super.onSaveInstanceState(outState);

        // The date and the zip focus flag are both written only when a birthday exists. With none
        // chosen, onCreate finds neither key and the focus flag reads back as false.
        if (selectedBirthday != null) {
            Log.v(LOG_TAG, "onSaveInstanceState saving birthdate:" + selectedBirthday.toString());
            outState.putSerializable("keyDate", selectedBirthday);
            outState.putBoolean(EXTRA_ZIP_CODE_FOCUS_STATE, hasFocusOnZipCodeField);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate has been invoked");
        // This runs before super.onCreate and before onCreateView, so the restored birthday is
        // ready when the label is rebuilt.
        if (savedInstanceState != null) {
            Date retrievedSelectedBirthday = (Date) savedInstanceState.getSerializable("keyDate");
            hasFocusOnZipCodeField = savedInstanceState.getBoolean(EXTRA_ZIP_CODE_FOCUS_STATE);
            if (retrievedSelectedBirthday != null) {
                selectedBirthday = retrievedSelectedBirthday;
            }
        }

        // determine whether this fragment is for the new prescription flow (1) or the prescription transfer flow (2)
        source = getArguments().getInt(EXTRA_SOURCE);
        Log.v(LOG_TAG, "onCreate: source has a value:" + source);

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pharmacy_patient_entry, container, false);

        patientFirstName = (EditText) view.findViewById(R.id.patient_first_name_id);
        patientLastName = (EditText) view.findViewById(R.id.patient_last_name_id);
        patientBirthday = (TextView) view.findViewById(R.id.patient_birthday_id);
        // Screen readers hear the hint followed by " Button" while no date is shown;
        // setSelectedBirthday replaces this once a date is set.
        patientBirthday.setContentDescription(getString(R.string.pharmacy_birthday_hint) + ".  Button");
        // After recreation, re-applies the restored date to the newly inflated label.
        if (selectedBirthday != null) {
            setSelectedBirthday(selectedBirthday);
        }

        patientHomePhoneNumber = (EditText) view.findViewById(R.id.patient_home_phone_id);
        // Reformats the digits as the user types, using the phone number rules of the device's
        // locale.
        patientHomePhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        patientHomePhoneNumberError = (TextView) view.findViewById(R.id.patient_home_phone_error_id);
        patientMobilePhoneNumber = (EditText) view.findViewById(R.id.patient_mobile_phone_id);
        patientMobilePhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        patientMobilePhoneNumberError = (TextView) view.findViewById(R.id.patient_mobile_phone_error_id);
        patientAddress = (EditText) view.findViewById(R.id.patient_address_id);
        patientAddress2 = (EditText) view.findViewById(R.id.patient_apt_id);

        patientStateOrProvince = (Spinner) view.findViewById(R.id.patient_state_or_province_id);

        LinearLayout newPatientTextLayout = (LinearLayout) view.findViewById(R.id.new_patient_text_layout_id);
        TextView patientHeaderText = (TextView) view.findViewById(R.id.new_patient_text_id);

        // if source is the new prescription flow then show the header information, else do not show anything
        if (source == 1) {
            // add in some text for the new prescription
            final String detail1Text = getString(R.string.pharmacy_new_prescription_header_detail_1_text);
            final SpannableString detail1 = new SpannableString(detail1Text);
            // The span covers the whole string, making each detail one bulleted item with a
            // 16-pixel gap between bullet and text.
            detail1.setSpan(new BulletSpan(16), 0, detail1Text.length(), 0);

            final String detail2Text = getString(R.string.pharmacy_new_prescription_header_detail_2_text);
            final SpannableString detail2 = new SpannableString(detail2Text);
            detail2.setSpan(new BulletSpan(16), 0, detail2Text.length(), 0);

            final String detail3Text = getString(R.string.pharmacy_new_prescription_header_detail_3_text);
            final SpannableString detail3 = new SpannableString(detail3Text);
            detail3.setSpan(new BulletSpan(16), 0, detail3Text.length(), 0);

            // TextUtils.concat keeps each piece's spans, so the three details keep their bullets
            // once joined.
            patientHeaderText.setText(TextUtils.concat(detail1, detail2, detail3));

            // ADA for the new Rx text
            final String textToSpeak = getString(R.string.pharmacy_new_prescription_header_text)
                    + (".  Bullet. " + getString(R.string.pharmacy_new_prescription_header_detail_1_text))
                    + (".  Bullet. " + getString(R.string.pharmacy_new_prescription_header_detail_2_text))
                    + (".  Bullet. " + getString(R.string.pharmacy_new_prescription_header_detail_3_text));
            // The spoken text starts with the header string, which is not part of the visible text
            // set here, and says "Bullet." before each of the three details.
            patientHeaderText.setContentDescription(textToSpeak);

            newPatientTextLayout.setVisibility(View.VISIBLE);
        } else {
            newPatientTextLayout.setVisibility(View.GONE);
        }

        patientCity = (EditText) view.findViewById(R.id.patient_city_id);
        patientZip = (EditText) view.findViewById(R.id.patient_zip_id);
        patientZip.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action moves on, and it jumps straight to the mobile phone field.
                // Returning true marks every action as handled, so the keyboard's own default for
                // that action does not run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    patientMobilePhoneNumber.requestFocus();
                }
                return true;
            }
        });
        // track whether the zip field has focus so it can be restored after a state is picked
        patientZip.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hasFocusOnZipCodeField = hasFocus;
                // hasFocusOnStateSpinner is true exactly when zip has just given its focus to the
                // state spinner.
                hasFocusOnStateSpinner = !hasFocus && patientStateOrProvince.isFocused();
            }
        });

        patientEmail = (EditText) view.findViewById(R.id.patient_email_id);

        nextButton = (Button) view.findViewById(R.id.prescription_transfer_patient_next_id);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                handleButtonTap();
            }
        });

        patientBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(LOG_TAG, "setOnClickListener invoking showBirthdayPicker");
                showBirthdayPicker();
            }
        });

        // The validators must exist before validateAllFields runs. This first run sets the next
        // button's starting enabled state and spoken text.
        setupValidators();
        validateAllFields();

        // Posting only when there is no saved state stops a rotation or other recreation from
        // counting the page twice.
        if (savedInstanceState == null) {
            if (source == 1) {
                new PharmacyNewPatientEvent(getAnalyticsFeatureName()).post();
            } else if (source == 2) {
                new PharmacyNewTransferPatientEvent(getAnalyticsFeatureName()).post();
            }
        }

        return view;
    }

    @Override
    public void selectedStateOrProvince() {

        // Make sure we set the validation if, indeed, there's an issue.
        fullAddressValidator.revalidateZip();

        // Hides the keyboard left open by the zip field before focus may be handed back to it
        // below.
        GUIUtil.hideSoftKeyboard(patientZip);
        // if patientZip was the field that had focus, then it will lose focus after patientStateOrProvince gains it
        if (hasFocusOnStateSpinner) {
            patientZip.requestFocus();
        }
    }

    /**
     * Updates the class level variable selectedBirthday and a screen TextView field to display the selected birthday
     * value immediately
     * 
     * @param newBirthday
     *            new birthday
     */
    public void setSelectedBirthday(Date newBirthday) {
        // Month and day get two digits and the year four, in US order, so 5 March 1990 shows as
        // 03/05/1990; handleButtonTap later sends this label text as the date of birth. The label
        // only exists after onCreateView, so this must not be called before then.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String formattedBirthday = formatter.format(newBirthday);
        Log.v(LOG_TAG, "setSelectedBirthday invoked with " + formattedBirthday);

        selectedBirthday = newBirthday;

        Log.v(LOG_TAG, "setTheBirthdayText setting text to " + formattedBirthday);
        patientBirthday.setText(formattedBirthday);
        patientBirthday.setContentDescription(getString(R.string.ada_pharmacy_transfer_prescription_birthday,
                formattedBirthday));
    }

    private void showBirthdayPicker() {
        Log.v(LOG_TAG, "showBirthdayPicker invoked");
        // The label text is read only for logging. The host receives the stored Date, which is
        // null if no birthday has been set.
        String birthday = patientBirthday.getText().toString();
        Log.v(LOG_TAG, "showBirthdayPicker patientBirthday field contains <" + birthday + ">");

        patientFragmentHost.onDateFormFieldTappedInFragment(selectedBirthday);

    }

    private void setupValidators() {
        // Every validator gets this fragment as its ValidatorCallback. FullAddressValidator also
        // receives it in the position right after the state spinner, and the fragment implements
        // StateOrProvinceSelectedCallback as well.
        patientFirstNameValidator = new FirstNameValidator(patientFirstName, this);
        patientLastNameValidator = new LastNameValidator(patientLastName, null, this);
        homeAndMobilePhoneValidator = new HomeMobilePhoneValidator(patientHomePhoneNumber, patientHomePhoneNumberError,
                patientMobilePhoneNumber, patientMobilePhoneNumberError, this);
        fullAddressValidator = new FullAddressValidator(patientAddress, patientAddress2, patientCity,
                patientStateOrProvince, this, patientZip, null, true, this);
        patientEmailValidator = new EmailValidator(patientEmail, null, false, this);
    }

    private boolean validateBirthday() {
        // A birthday must be set and strictly earlier than the current moment; no date, or one in
        // the future, fails.
        return selectedBirthday != null && selectedBirthday.before(new Date());
    }

    /**
     * Validates all of the entry fields, and builds a description of the errors. If there are no errors, it makes the
     * next-button enabled.
     */
    @Override
    public void validateAllFields() {
        // getString needs an attached fragment, so nothing is checked while detached and the
        // button keeps its previous state.
        if (!isAdded()) {
            return;
        }
        // Each failing check adds one spoken message in screen order: first name, last name,
        // birthday, address, phones, email.
        final List<String> errorStrings = new ArrayList<String>();
        if (!patientFirstNameValidator.isValid()) {
            errorStrings.add(getString(R.string.ada_pharmacy_new_prescription_first_name_error));
        }

        if (!patientLastNameValidator.isValid()) {
            errorStrings.add(getString(R.string.ada_pharmacy_new_prescription_last_name_error));
        }

        if (!validateBirthday()) {
            errorStrings.add(getString(R.string.ada_pharmacy_new_prescription_birthday_error));
        }

        if (!fullAddressValidator.isValid()) {
            errorStrings.add(getString(R.string.ada_pharmacy_new_prescription_address_error));
        }

        if (!homeAndMobilePhoneValidator.isValid()) {
            errorStrings.add(getString(R.string.ada_pharmacy_new_prescription_phone_numbers_error));
        }

        if (!patientEmailValidator.isValid()) {
            errorStrings.add(getString(R.string.ada_pharmacy_new_prescription_patient_email_error));
        }

        // With no errors the button is enabled and speaks the continue text. With, for example, a
        // missing birthday and a bad email, it is disabled and its description is built by
        // GeneralUtil from those two messages, the form-errors prefix and a ". " separator.
        if (errorStrings.size() == 0) {
            nextButton.setContentDescription(getString(R.string.ada_continue_text));
            nextButton.setEnabled(true);
        } else {
            final String errorMessage = GeneralUtil.generateCompleteErrorMessage(errorStrings,
                    getString(R.string.ada_form_errors) + " ", null, null, ". ");
            nextButton.setContentDescription(errorMessage);
            Log.v(LOG_TAG, "validateAllFields.setContentDescription <" + errorMessage + ">");
            nextButton.setEnabled(false);
        }
    }

    private void handleButtonTap() {

        // dismiss the keyboard
        GUIUtil.hideSoftKeyboard(patientFirstName);
        GUIUtil.hideSoftKeyboard(patientLastName);
        GUIUtil.hideSoftKeyboard(patientHomePhoneNumber);
        GUIUtil.hideSoftKeyboard(patientMobilePhoneNumber);
        GUIUtil.hideSoftKeyboard(patientAddress);
        GUIUtil.hideSoftKeyboard(patientCity);
        GUIUtil.hideSoftKeyboard(patientZip);
        GUIUtil.hideSoftKeyboard(patientEmail);

        // Copies the current field text into a new PatientProfile; the button that leads here is
        // enabled only when validateAllFields found no errors.
        PatientProfile pharmacyPatient = new PatientProfile();

        pharmacyPatient.setFirstName(patientFirstName.getText().toString());
        pharmacyPatient.setLastName(patientLastName.getText().toString());
        // The date of birth comes from the label text, so it has the MM/dd/yyyy form written by
        // setSelectedBirthday rather than being the stored Date.
        pharmacyPatient.setDateOfBirth(patientBirthday.getText().toString());
        pharmacyPatient.setHomePhone(new PhoneNumber(patientHomePhoneNumber.getText().toString()));
        pharmacyPatient.setMobile(new PhoneNumber(patientMobilePhoneNumber.getText().toString()));
        pharmacyPatient.setAddressLineOne(patientAddress.getText().toString());
        // set address line 2 only if user provided value here
        if (patientAddress2.getText().toString().length() > 0) {
            pharmacyPatient.setAddressLineTwo(patientAddress2.getText().toString());
        }
        pharmacyPatient.setCity(patientCity.getText().toString());
        // Stores the abbreviation for the spinner's selected position, not the name shown in the
        // spinner.
        pharmacyPatient.setState(StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(
                patientStateOrProvince.getContext(), patientStateOrProvince.getSelectedItemPosition()));
        pharmacyPatient.setZip(patientZip.getText().toString());
        // The email is copied only when its validator passes; otherwise the profile's email is
        // left unset.
        if (patientEmailValidator.isValid()) {
            pharmacyPatient.setEmail(patientEmail.getText().toString());
        }

        Log.v(LOG_TAG, "handleButtonTap processing state <" + pharmacyPatient.getState() + ">");

        // Control passes to the host here; the fragment keeps no reference to the profile.
        patientFragmentHost.moveToNextScreen(pharmacyPatient);
    }

    @Override
    public String getAnalyticsPageName() {

        // The page name follows the flow; any source other than 1 or 2 gives null.
        if (source == 1) {
            return "new prescription patient details";
        } else if (source == 2) {
            return "transfer prescriptions patient details";
        }

        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {

        if (source == 1) {
            return "new prescription";
        } else if (source == 2) {
            return "transfer prescription";
        }

        return null;
    }

    @Override
    public int getAnalyticsSuite() {
        // Both flows report suite 1.
        return 1;
    }

    /**
     * The host contract that onAttach checks for. The host is told when the birthday label is
     * tapped, receiving the current Date or null, and receives the finished profile when next is
     * tapped.
     */
    public interface PatientFragmentHost {
        public void onDateFormFieldTappedInFragment(Date selectedBirthday);

        public void moveToNextScreen(PatientProfile patient);
    }

}

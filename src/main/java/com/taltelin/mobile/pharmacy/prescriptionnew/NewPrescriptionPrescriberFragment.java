/*
 * Collects the prescriber's name, phone number, city, state or province and medication text for a
 * new prescription request, and saves them into the new-prescription data kept in
 * PharmacyPreferences. onCreateView binds the views, attaches one validator per field and works
 * out whether the Continue button is enabled. onResume reloads the stored data and refills the
 * fields. A tap on Continue builds a Prescriber with a split phone number, stores it and opens
 * pharmacy selection. onSaveInstanceState and the host activity's back handling call
 * persistDataFromScreenToCache, so partly entered values can be restored by the next onResume.
 */
package com.taltelin.mobile.pharmacy.prescriptionnew;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.newprescription.PharmacyNewPrescriberEvent;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.patient.PersonInfo;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescriber;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.StateSpinnerUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.CityValidator;
import com.taltelin.mobile.validation.MinimumLengthTextValidator;
import com.taltelin.mobile.validation.PhoneNumberValidator;
import com.taltelin.mobile.validation.StateOrProvinceValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the fragment for entering the information for the prescriber used in new prescription request
 */
public class NewPrescriptionPrescriberFragment
        extends AbstractFragment
        implements StateOrProvinceValidator.StateOrProvinceSelectedCallback, ValidatorCallback {

    /**
     * Tag passed to Log for this class's verbose messages.
     */
    private static final String LOG_TAG = NewPrescriptionPrescriberFragment.class.getSimpleName();

    /**
     * Continue button; validateAllFields enables it only when every field passes, and sets its
     * spoken description.
     */
    private Button theButton;
    private EditText prescriberName;
    private EditText prescriberPhoneNumber;
    private EditText prescriberCity;
    private Spinner prescriberState;
    private MultiLineEditTextWithCharCount prescriptionsText;
    /**
     * Filled in onResume and read by populateDataIfAvailable; handleButtonTap and
     * persistDataFromScreenToCache reload their own copy instead of using this field.
     */
    private NewPrescriptionData newPrescriptionData;
    /**
     * Error text view handed to the phone validator, so it can show the phone error apart from the
     * other fields.
     */
    private TextView prescriberPhoneNumberError;

    /**
     * These validators are built in setupIncrementalValidators and must exist before
     * validateAllFields runs, since it calls isValid on each one.
     */
    private MinimumLengthTextValidator prescriberNameValidator;
    private PhoneNumberValidator prescriberPhoneNumberValidator;
    private CityValidator prescriberCityValidator;
    private StateOrProvinceValidator prescriberStateValidator;


    /**
     * this method is used to obtain your instance of the fragment NewPrescriptionPrescriberFragment
     *
     * @return NewPrescriptionPrescriberFragment
     */
    public static NewPrescriptionPrescriberFragment buildFragment() {
        return new NewPrescriptionPrescriberFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pharmacy_prescription_new_prescriber, container, false);

        prescriberName = (EditText) view.findViewById(R.id.pharmacy_prescriber_name_id);

        prescriberPhoneNumber = (EditText) view.findViewById(R.id.pharmacy_prescriber_phone_id);
        // The platform watcher formats the digits as the user types, so the field text may contain
        // separators that handleButtonTap later normalizes.
        prescriberPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        prescriberPhoneNumberError = (TextView) view.findViewById(R.id.pharmacy_prescriber_phone_error_id);
        prescriberCity = (EditText) view.findViewById(R.id.pharmacy_prescriber_city_id);
        prescriberState = (Spinner) view.findViewById(R.id.pharmacy_prescriber_state_or_province_id);

        prescriptionsText =
                (MultiLineEditTextWithCharCount) view.findViewById(R.id.pharmacy_prescriber_drugs_id);

        theButton = (Button) view.findViewById(R.id.prescriber_next_button_id);
        theButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                handleButtonTap();
            }

        });

        // Order matters: the validators must be created before validateAllFields queries them, or
        // it would hit null fields.
        setupIncrementalValidators();
        // Sets the button's initial enabled state and description from the fields as they are
        // right now, before onResume refills them.
        validateAllFields();

        // A null bundle means a first creation, so the page event is posted once and not again
        // when the fragment is recreated with saved state.
        if (savedInstanceState == null) {
            new PharmacyNewPrescriberEvent(getAnalyticsFeatureName()).post();
        }

        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The screen values are written to preferences before the superclass saves state; onResume
        // reads them back when the fragment returns.
        persistDataFromScreenToCache();
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored data is reloaded on every resume, so the fields show whatever was last
        // persisted, including values written by this class.
        newPrescriptionData = PharmacyPreferences.getNewPrescriptionData(getTaltelinContext());
        populateDataIfAvailable();
    }


    /**
     * Required by StateOrProvinceSelectedCallback; a state selection needs no extra work here.
     */
    @Override
    public void selectedStateOrProvince() {
    }

    /**
     * Method used to setup the incremental form validators.
     */
    private void setupIncrementalValidators() {

        // The name is a required field, so at least one character is needed.
        prescriberNameValidator = new MinimumLengthTextValidator(prescriberName, null, 1, true, this);
        // Built with its own error view so phone problems are shown next to that field.
        prescriberPhoneNumberValidator =
                new PhoneNumberValidator(prescriberPhoneNumber, prescriberPhoneNumberError, true, true, this);
        prescriberCityValidator = new CityValidator(prescriberCity, this);
        prescriberStateValidator = new StateOrProvinceValidator(prescriberState, true, this);
        // The multi-line field reports to this fragment through the same callback as the
        // validators.
        prescriptionsText.setValidatorCallback(this);
    }

    @Override
    public void validateAllFields() {
        // Each failed check adds one readable field name. With only the name and the city empty,
        // the list holds those two strings and the button is disabled.
        List<String> invalidFieldNames = new ArrayList<>();

        if (!prescriberNameValidator.isValid()) {
            invalidFieldNames.add(getResources().getString(R.string.ada_pharmacy_new_prescription_name_error));
        }
        if (!prescriberPhoneNumberValidator.isValid()) {
            invalidFieldNames
                    .add(getResources().getString(R.string.ada_pharmacy_new_prescription_phone_numbers_error));
        }
        if (!prescriberCityValidator.isValid()) {
            invalidFieldNames.add(getResources().getString(R.string.ada_pharmacy_new_prescription_city_error));
        }
        if (!prescriberStateValidator.isValid()) {
            invalidFieldNames.add(getResources().getString(R.string.ada_pharmacy_new_prescription_state_error));
        }
        if (!prescriptionsText.isValid()) {
            invalidFieldNames
                    .add(getResources().getString(R.string.ada_pharmacy_new_prescription_medication_information_error));
        }

        // No errors: the button reads as Continue and is enabled. Otherwise the names are joined
        // under the form-errors prefix with ". " between them and set as the spoken description of
        // the disabled button.
        if (invalidFieldNames.size() == 0) {
            theButton.setContentDescription(getResources().getString(R.string.ada_continue_button_text));
            theButton.setEnabled(true);
        } else {
            String theMessage = GeneralUtil.generateCompleteErrorMessage(invalidFieldNames,
                    getResources().getString(R.string.ada_form_errors) + " ", null, null, ". ");
            theButton.setContentDescription(theMessage);
            Log.v(LOG_TAG, "validateAllFields.setContentDescription <" + theMessage + ">");
            theButton.setEnabled(false);
        }
    }

    private void handleButtonTap() {
        // The keyboard is hidden before moving to the next screen.
        GUIUtil.hideSoftKeyboard(getView(), R.id.prescriber_next_button_id);
        String userName = prescriberName.getText().toString().trim();
        // The phone text is normalized before it is split into parts below.
        String unformattedPhoneNumber =
                GeneralUtil.setPhoneNumberToStandardFormat(prescriberPhoneNumber.getText().toString().trim());
        String city = prescriberCity.getText().toString().trim();

        Prescriber prescriber = new Prescriber();
        Address address = new Address();
        address.setCity(city);
        // State abbreviation and country code both come from the same spinner position, so they
        // always describe the same list entry.
        address.setState(StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(getTaltelinContext()
                .getApplicationContext(), prescriberState.getSelectedItemPosition()));
        address.setCountryCode(StateSpinnerUtil.getCountryFromIndex(getTaltelinContext().getApplicationContext(),
                prescriberState.getSelectedItemPosition()));
        prescriber.setAddress(address);
        PersonInfo personInfo = new PersonInfo();
        personInfo.setLastName(userName);
        prescriber.setPersonInfo(personInfo);
        if (GeneralUtil.getPhoneNumberDigits(unformattedPhoneNumber).length() == 10) {
            String lineNumber = unformattedPhoneNumber.substring(3, 6) + "-" + unformattedPhoneNumber.substring(6);
            prescriber.setPhoneNumber(new PhoneNumber(null,
                    unformattedPhoneNumber.substring(0, 3), lineNumber));

        } else {
            String lineNumber = unformattedPhoneNumber.substring(4, 7) + "-" + unformattedPhoneNumber.substring(7);
            prescriber.setPhoneNumber(new PhoneNumber(unformattedPhoneNumber.substring(0, 1),
                    unformattedPhoneNumber.substring(1, 4), lineNumber));
        }

        // The stored data is fetched fresh, only the prescriber and medical info are replaced, and
        // the whole object is written back, so the rest of the transaction stays as it was read.
        NewPrescriptionData newPrescriptionData =
                PharmacyPreferences.getNewPrescriptionData(getTaltelinContext());
        newPrescriptionData.getNewPrescriptionTransaction().setPrescriber(prescriber);
        newPrescriptionData.getNewPrescriptionTransaction().setMedicalInfo(prescriptionsText.getText().
                toString());
        PharmacyPreferences.setNewPrescriptionData(getTaltelinContext(), newPrescriptionData);

        // Pharmacy selection is the next step and reads the data just saved.
        startActivity(NewPrescriptionPharmacySelectionFragmentActivity
                .buildIntent(getActivity()));

    }

    /**
     * populates the default values
     */
    private void populateDataIfAvailable() {
        // A stored prescriber is expected to carry person info and an address, since both writers
        // in this class always set them; they are dereferenced without a null check.
        Prescriber prescriber = newPrescriptionData.getNewPrescriptionTransaction().getPrescriber();
        if (prescriber != null) {
            if (prescriber.getPersonInfo().getLastName() != null) {
                prescriberName.setText(prescriber.getPersonInfo().getLastName().trim());
            }
            // The phone is refilled from its formatted form only when one exists.
            if (prescriber.getPhoneNumber() != null && prescriber.getPhoneNumber().getFormattedPhoneNumber() != null) {
                prescriberPhoneNumber.setText(prescriber.getPhoneNumber().getFormattedPhoneNumber());
            }
            if (prescriber.getAddress().getCity() != null) {
                prescriberCity.setText(prescriber.getAddress().getCity().trim());
            }
            if (prescriber.getAddress().getState() != null) {
                // The stored abbreviation is turned back into a spinner index, the reverse of the
                // lookup used when saving.
                prescriberState.setSelection(StateSpinnerUtil.getStateIndexByAbbreviation(
                        getTaltelinContext().getApplicationContext(), prescriber.getAddress().getState()));
            }

        }

        // Medical info is kept on the transaction apart from the prescriber, so it is restored
        // even when no prescriber was stored.
        String medInfo = newPrescriptionData.getNewPrescriptionTransaction().getMedicalInfo();
        if (medInfo != null) {
            prescriptionsText.setText(medInfo.trim());
        }

    }


    /**
     * Persist input data to cache
     */
    public void persistDataFromScreenToCache() {
        // Called from onSaveInstanceState and from the host activity's back handling. Unlike
        // handleButtonTap, it stores the raw phone text in a single-string PhoneNumber and sets no
        // country code.
        String userName = prescriberName.getText().toString().trim();
        String city = prescriberCity.getText().toString().trim();
        String medInfo = prescriptionsText.getText().toString().trim();

        Prescriber prescriber = new Prescriber();
        prescriber.setPhoneNumber(new PhoneNumber(prescriberPhoneNumber.getText().toString().trim()));
        Address address = new Address();
        address.setCity(city);
        address.setState(StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(getTaltelinContext()
                .getApplicationContext(), prescriberState.getSelectedItemPosition()));
        prescriber.setAddress(address);
        PersonInfo personInfo = new PersonInfo();
        personInfo.setLastName(userName);
        prescriber.setPersonInfo(personInfo);
        // Same read, change, write-back pattern as handleButtonTap, so other parts of the stored
        // transaction keep the values they were read with.
        NewPrescriptionData newPrescriptionData =
                PharmacyPreferences.getNewPrescriptionData(getTaltelinContext());
        newPrescriptionData.getNewPrescriptionTransaction().setPrescriber(prescriber);
        newPrescriptionData.getNewPrescriptionTransaction().setMedicalInfo(medInfo);
        PharmacyPreferences.setNewPrescriptionData(getTaltelinContext(), newPrescriptionData);

    }


    @Override
    public int getAnalyticsSuite() {
        // Analytics identifiers reported for this screen; the feature name is also passed to the
        // page event in onCreateView.
        return 1;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "new prescription";
    }

    @Override
    public String getAnalyticsPageName() {
        return "new prescription prescriber information";
    }

}

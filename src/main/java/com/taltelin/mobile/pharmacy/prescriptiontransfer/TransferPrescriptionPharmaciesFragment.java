package com.taltelin.mobile.pharmacy.prescriptiontransfer;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyTransferPharmacyEvent;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyInfo;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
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

import org.apache.commons.lang3.StringUtils;

/**
 * Screen where the user enters the pharmacy a prescription is transferred from and picks the
 * store it is transferred to. The store picker is shown as a screen on small devices and as a
 * dialog otherwise.
 *
 *
 */
public class TransferPrescriptionPharmaciesFragment extends AbstractFragment implements
        StateOrProvinceValidator.StateOrProvinceSelectedCallback, ValidatorCallback {

    private static final String LOG_TAG = TransferPrescriptionPharmaciesFragment.class
            .getSimpleName();

    private StoreLocatorComponentHost storeLocatorComponentHost;

    private TransferPrescriptionData currentTransferData;

    private TextView toPharmacy;
    private EditText pharmacyName;
    private EditText pharmacyPhoneNumber;
    private TextView pharmacyPhoneNumberError;
    private EditText pharmacyCity;
    private Spinner pharmacyState;
    private Button theButton;

    // validation
    private MinimumLengthTextValidator pharmacyNameValidator;
    private PhoneNumberValidator pharmacyPhoneNumberValidator;
    private CityValidator pharmacyCityValidator;
    private StateOrProvinceValidator pharmacyStateValidator;

    /**
     * Instantiate this fragment.
     *
     * @return fragment instance
     */
    public static TransferPrescriptionPharmaciesFragment buildFragment() {
        return new TransferPrescriptionPharmaciesFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement StoreLocatorComponentHost; the cast fails early here
        // instead of at the first store tap.
        try {
            storeLocatorComponentHost = (StoreLocatorComponentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " the parent activity that invokes "
                    + "this fragment must "
                    + "implement StoreLocatorComponentHost");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);

        // pull the data object from record
        currentTransferData = PharmacyPreferences
                .getTransferPrescriptionData(getTaltelinContext());
    }

    /**
     * Builds the layout of this screen and wires up its fields, buttons and validators.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The validators are built after the fields are looked up because each one is bound to its
        // view.
        View view = inflater.inflate(R.layout.pharmacy_prescription_transfer_pharmacies,
                container, false);

        // grab references to all fields on the page
        pharmacyName = (EditText) view.findViewById(R.id.prescription_from_pharmacy_name_id);

        pharmacyPhoneNumber = (EditText)
                view.findViewById(R.id.prescription_from_pharmacy_phone_number_id);
        // Formats the number as the user types; the raw text, formatting included, is what gets
        // saved on leaving.
        pharmacyPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        pharmacyPhoneNumberError = (TextView)view.findViewById(
                R.id.prescription_from_pharmacy_phone_number_error_id);

        pharmacyCity = (EditText) view.findViewById(R.id.prescription_from_city_id);
        pharmacyState = (Spinner) view.findViewById(R.id.prescription_from_state_or_province_id);

        toPharmacy = (TextView) view.findViewById(R.id.prescription_to_pharmacy_id);
        toPharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
                    // phone device
                    storeLocatorComponentHost.displayStoreLocator();
                } else {
                    // tablet device
                    storeLocatorComponentHost.displayDialog();
                }
            }
        });

        theButton = (Button) view.findViewById(R.id.prescription_from_button_id);
        theButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonTap();
            }
        });

        // now setup validation
        setupIncrementalValidators();
        // run this method at construct time
        // this will always show an error message on the button initially
        // but that is fine, we want it to show so the button is disabled
        // until the user fills in the pharmacy fields
        validateAllFields();

        // Page view is posted only on a fresh creation so rotation does not count a second view.
        if (savedInstanceState == null) {
            // log which page view we are on
            new PharmacyTransferPharmacyEvent().post();
        }

        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();

        // be sure to update the screen
        // sometimes the user goes between the patient
        // and pharmacy info may be clearing the screen
        persistDataFromCacheToScreen();

        // run the validation on all of the fields
        validateAllFields();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // Saves the form to preferences before the state is saved, so onResume can put it back on
        // the screen.
        persistDataFromScreenToCache();

        super.onSaveInstanceState(outState);
    }

    // ------------------------------------
    // validation
    // ------------------------------------

    /**
     * Setup all of the validators that are used on the fields in this screen.
     */
    private void setupIncrementalValidators() {

        // Name needs at least one character.
        pharmacyNameValidator = new MinimumLengthTextValidator(pharmacyName,
                null, 1, true, this);

        pharmacyPhoneNumberValidator = new PhoneNumberValidator(pharmacyPhoneNumber,
                pharmacyPhoneNumberError, true, true, this);

        pharmacyCityValidator = new CityValidator(pharmacyCity, this);

        pharmacyStateValidator = new StateOrProvinceValidator(pharmacyState, true, this);

    }

    @Override
    public void validateAllFields() {

        List<String> errorList = new ArrayList<String>();

        if (!pharmacyNameValidator.isValid()) {
            errorList.add(getResources().getString(
                    R.string.ada_pharmacy_transfer_prescription_from_pharmacy_name_error));
        }

        if (!pharmacyPhoneNumberValidator.isValid()) {
            errorList.add(getResources().getString(
                    R.string.ada_pharmacy_transfer_prescription_phone_number_error));
        }

        if (!pharmacyCityValidator.isValid()) {
            errorList.add(getResources().getString(
                    R.string.ada_pharmacy_transfer_prescription_city_error));
        }

        if (!pharmacyStateValidator.isValid()) {
            errorList.add(getResources().getString(
                    R.string.ada_pharmacy_transfer_prescription_state_error));
        }

        // The destination store is not a text field; it is valid only once storeSelected has saved
        // a new pharmacy.
        if (currentTransferData.getTransferPrescriptionTransaction().getNewPharmacy() == null) {
            errorList.add(getResources().getString(
                    R.string.ada_pharmacy_transfer_prescription_to_pharmacy_name_error));
        }

        // check for errors
        if (errorList.isEmpty()) {
            // if there is no error message, then set the accessible content description
            // to the continue text and enable the button
            theButton.setEnabled(true);
            theButton.setContentDescription(getResources().getString(
                    R.string.ada_continue_text));
            Log.v(LOG_TAG, "validateAllFields: all fields are valid");
        } else {
            theButton.setEnabled(false);

            // All messages are joined with ". " after the form errors heading and set as the
            // disabled button's content description, so accessibility users hear why it cannot be
            // pressed.
            String fullErrorMessage = GeneralUtil.generateCompleteErrorMessage(errorList, getResources()
                            .getString(R.string.ada_form_errors), null,
                    null, ". ");

            theButton.setContentDescription(fullErrorMessage);
            Log.v(LOG_TAG, "validateAllFields.setContentDescription <"
                    + fullErrorMessage + ">");
        }

    }

    /**
     * The button has been tapped.
     */
    private void handleButtonTap() {
        // since this is the end of the form, close the keyboard to expose it
        GUIUtil.hideSoftKeyboard(pharmacyName);
        GUIUtil.hideSoftKeyboard(pharmacyPhoneNumber);
        GUIUtil.hideSoftKeyboard(pharmacyCity);

        // Saved before leaving so the next screen and a return here both see the latest input.
        persistDataFromScreenToCache();
        startActivity(TransferPrescriptionPrescriptionsFragmentActivity
                .buildIntent(getActivity()));
    }

    // --------------------------------
    // persistance
    // --------------------------------

    /**
     * Grab the data from the screen and update the cached object.
     */
    public void persistDataFromScreenToCache() {
        // pull what is currently on the screen
        String name = pharmacyName.getText().toString().trim();
        String city = pharmacyCity.getText().toString().trim();

        PharmacyInfo currentPharmacy = new PharmacyInfo();
        currentPharmacy.setPhoneNumber(new PhoneNumber(
                pharmacyPhoneNumber.getText().toString().trim()));
        currentPharmacy.setName(name);
        currentPharmacy.setCity(city);
        currentPharmacy.setState(StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(
                getTaltelinContext().getApplicationContext(), pharmacyState.getSelectedItemPosition()));

        // Reloads from preferences before overwriting only the current pharmacy, so a store chosen
        // in between is not lost.
        currentTransferData = PharmacyPreferences.getTransferPrescriptionData(getTaltelinContext());
        currentTransferData.getTransferPrescriptionTransaction()
                .setCurrentPharmacy(currentPharmacy);
        PharmacyPreferences.setTransferPrescriptionData(getTaltelinContext(), currentTransferData);
    }

    /**
     * Update the screen with the contents of the cached object
     */
    private void persistDataFromCacheToScreen() {
        // general display of object
        PharmacyInfo currentPharmacy = currentTransferData
                .getTransferPrescriptionTransaction()
                .getCurrentPharmacy();

        // Nothing is saved yet on a first visit, so the fields are left as they are.
        if (currentPharmacy != null) {
            // name
            if (pharmacyName != null) {
                pharmacyName.setText(currentPharmacy.getName()
                        .toString().trim());
            }

            // phone
            if (pharmacyPhoneNumber != null) {
                pharmacyPhoneNumber.setText(currentPharmacy
                        .getPhoneNumber().getFormattedPhoneNumber());
            }

            // city
            if (currentPharmacy.getCity() != null) {
                // Name and phone are guarded only on the view, city and state only on the value; a
                // saved pharmacy with a null name or phone number would fail here.
                pharmacyCity.setText(currentPharmacy.getCity()
                        .toString().trim());
            }

            // state
            if (currentPharmacy.getState() != null) {
                pharmacyState.setSelection(StateSpinnerUtil.getStateIndexByAbbreviation(
                        getTaltelinContext().getApplicationContext(), currentPharmacy.getState()));
            }
        }

        // update the text view for the chosen pharmacy
        if (currentTransferData.getTransferPrescriptionTransaction().getNewPharmacy() != null) {
            updateToPharmacyText();
        }
    }

    // ----------------------------
    // state dropdown
    // ----------------------------

    @Override
    public void selectedStateOrProvince() {
        theButton.requestFocus();

        // ensure that the keyboard is down
        GUIUtil.hideSoftKeyboard(pharmacyCity);
    }

    // --------------------------------------
    // custom helper methods for this fragment
    // --------------------------------------

    public void storeSelected(TaltelinStore store) {

        // The chosen store is converted and saved right away so validation and a later reload both
        // see it.
        currentTransferData.getTransferPrescriptionTransaction().setNewPharmacy(
                createPharmacyFromStore(store));
        currentTransferData.setTaltelinStoreData(store.persistIntoString());

        PharmacyPreferences.setTransferPrescriptionData(getTaltelinContext(), currentTransferData);

        updateToPharmacyText();
        validateAllFields();
    }

    /**
     * Since the object returned from the store locator is different than the object we want to
     * persist, we need to massage the ojbect a bit
     */
    private PharmacyDTO createPharmacyFromStore(TaltelinStore store) {
        PharmacyDTO pharmacy = new PharmacyDTO();

        pharmacy.setPharmacyLegalName(store.getLocalName());

        Address address = new Address();
        address.setStreetAddress(store.getAddress().getStreetAddress());
        address.setAddressLine2(store.getAddress().getAddressLine2());
        address.setCity(store.getAddress().getCity());
        address.setState(store.getAddress().getState());
        address.setPostalCode(store.getAddress().getPostalCode());

        pharmacy.setAddress(address);
        pharmacy.setFacilityId(store.getFacilityId());

        // Only the digits of the store phone number are kept, so punctuation in the store data
        // does not reach the saved pharmacy.
        String stripped = store.getPharmacyPhoneNumber();
        stripped = GeneralUtil.getPhoneNumberDigits(stripped);

        pharmacy.setPhoneNumber(new PhoneNumber(stripped));

        return pharmacy;
    }

    private void updateToPharmacyText() {
        PharmacyDTO pharmacy = currentTransferData.getTransferPrescriptionTransaction()
                .getNewPharmacy();

        // Shows the street address only when one exists; otherwise the field is cleared instead of
        // keeping old text.
        if ((pharmacy != null) && (pharmacy.getAddress() != null)
                && !StringUtils.isEmpty(pharmacy.getAddress().getStreetAddress())) {
            toPharmacy.setText(pharmacy.getAddress().getStreetAddress());
        } else {
            toPharmacy.setText("");
        }
    }

    // ---------------------------
    // analytics
    // ---------------------------

    @Override
    public String getAnalyticsFeatureName() {
        return "transfer prescription";
    }

    @Override
    public String getAnalyticsPageName() {
        return "transfer prescriptions pharmacy information";
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }

}

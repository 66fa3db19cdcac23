package com.taltelin.mobile.pharmacy.addprescription;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.MultiLineEditTextWithErrorSign;
import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequest;
import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequestPatient;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * The first step of adding a prescription: who it is for. A patient signed in to pharmacy picks
 * one of the patients of the account and the order type (pickup in store or mail order); anyone
 * else enters the patient's details as a guest, and picks up in store. The next step is the
 * prescription information.
 */
public class SelectPatientFragment extends ButterKnifeFragment {

    /** Order types as PharmacyPreferences keeps them; 0 is none chosen yet. */
    public static final int ORDER_TYPE_NONE = 0;
    public static final int ORDER_TYPE_RETAIL = 1;
    public static final int ORDER_TYPE_MAIL_ORDER = 2;

    private static final String NAME_PATTERN = "^[a-zA-Z ]+(?:(?:\\. ?|[\\'\\,\\-][a-zA-Z ])(?:[a-zA-Z]|\\. ?|[\\'\\,\\-][a-zA-Z ])*)?$";
    private static final Pattern ZIP_PATTERN = Pattern.compile("^\\d{5}(-\\d{4})?$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String BIRTH_DATE_PATTERN = "MM/dd/yyyy";

    @Inject
    PharmacyUserRepo pharmacyUserRepo;

    // Guest form
    MultiLineEditTextWithErrorSign addPrescriptionFirstName;
    MultiLineEditTextWithErrorSign addPrescriptionLastName;
    EditText birthDateField;
    LinearLayout birthDateErrorLayout;
    EditText addPrescriptionAddress;
    MultiLineEditTextWithErrorSign addressError;
    MultiLineEditTextWithErrorSign addPrescriptionCity;
    Spinner addPrescriptionStateOrProvinceId;
    View addPrescriptionStateOrProvinceDivider;
    EditText addPrescriptionZipCode;
    LinearLayout stateZipCodeErrorLayout;
    EditText addPrescriptionMobileNumber;
    EditText addPrescriptionHomeNumber;
    LinearLayout phoneNumberErrorLayout;
    EditText addPrescriptionEmailId;
    Button addPrescriptionNextButton;
    TextView addPrescriptionEnterPatientDetails;

    // Signed-in patient
    Spinner addPrescriptionPatientOrderTypeSpinner;
    FrameLayout addPrescriptionPatientOrderTypeFrameLayout;
    LinearLayout addPrescriptionPatientOrderTypeLayout;
    Spinner addPrescriptionPatientSpinner;
    FrameLayout addPrescriptionPatientFrameLayout;
    View patientDetailsLayout;
    EditText addPrescriptionSignedInPatientName;
    EditText addPrescriptionSignedInBirthDate;
    EditText addPrescriptionSignedInMobileNum;
    EditText addPrescriptionSignedInHomeNumber;
    EditText addPrescriptionSignedInEmailId;
    AdvancedCheckBox easyOpenCheckBox;
    Button addPrescriptionSignedNextButton;

    /** Whether the name and city fields hold valid text; kept up to date as the guest types. */
    public boolean isFirstNameEdited;
    public boolean isLastNameEdited;
    public boolean isCityEdited;

    public static SelectPatientFragment buildFragment() {
        return new SelectPatientFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pharmacy_add_prescription_select_patient;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean signedIn = pharmacyUserRepo.isUserPharmacySignedIn()
                && pharmacyUserRepo.getPatientProfiles() != null
                && !pharmacyUserRepo.getPatientProfiles().isEmpty();
        PharmacyPreferences.setPharmacyIsGuestPatient(getTaltelinContext(), !signedIn);
        if (signedIn) {
            showSignedInPatient();
        } else {
            showGuestForm();
        }
    }

    private void showSignedInPatient() {
        setVisible(addPrescriptionEnterPatientDetails, false);
        setVisible(addPrescriptionNextButton, false);
        setVisible(addPrescriptionPatientFrameLayout, true);
        setVisible(addPrescriptionPatientOrderTypeLayout, true);
        setVisible(patientDetailsLayout, true);
        setVisible(addPrescriptionSignedNextButton, true);

        final List<PatientProfile> profiles = pharmacyUserRepo.getPatientProfiles();
        List<String> names = new ArrayList<String>();
        for (PatientProfile profile : profiles) {
            names.add(fullName(profile.getFirstName(), profile.getLastName()));
        }
        addPrescriptionPatientSpinner.setAdapter(spinnerAdapter(names));
        int selected = pharmacyUserRepo.getPatientProfileIndexBeingUsed();
        if (selected < 0 || selected >= profiles.size()) {
            selected = 0;
        }
        addPrescriptionPatientSpinner.setSelection(selected);
        addPrescriptionPatientSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showPatientDetails(profiles.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        showPatientDetails(profiles.get(selected));

        List<String> orderTypes = new ArrayList<String>();
        orderTypes.add(getString(R.string.pharmacy_select_text));
        orderTypes.add(getString(R.string.pharmacy_add_prescription_retail_order_text));
        orderTypes.add(getString(R.string.pharmacy_add_prescription_mail_order_text));
        addPrescriptionPatientOrderTypeSpinner.setAdapter(spinnerAdapter(orderTypes));
        addPrescriptionPatientOrderTypeSpinner.setSelection(
                PharmacyPreferences.getPharmacyPatientOrderTypeSelected(getTaltelinContext()));

        addPrescriptionSignedNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignedInNext(profiles);
            }
        });
    }

    private void showPatientDetails(PatientProfile profile) {
        addPrescriptionSignedInPatientName.setText(fullName(profile.getFirstName(), profile.getLastName()));
        addPrescriptionSignedInBirthDate.setText(profile.getDateOfBirth());
        addPrescriptionSignedInMobileNum.setText(formatted(profile.getMobile()));
        addPrescriptionSignedInHomeNumber.setText(formatted(profile.getHomePhone()));
        addPrescriptionSignedInEmailId.setText(profile.getEmail());
    }

    private void onSignedInNext(List<PatientProfile> profiles) {
        int orderType = addPrescriptionPatientOrderTypeSpinner.getSelectedItemPosition();
        if (orderType == ORDER_TYPE_NONE) {
            addPrescriptionPatientOrderTypeSpinner.requestFocus();
            addPrescriptionPatientOrderTypeSpinner.performClick();
            return;
        }
        int patientIndex = addPrescriptionPatientSpinner.getSelectedItemPosition();
        PatientProfile profile = profiles.get(patientIndex);
        PharmacyPreferences.setPharmacyPatientSelected(getTaltelinContext(), patientIndex);
        PharmacyPreferences.setPharmacyPatientOrderTypeSelected(getTaltelinContext(), orderType);
        pharmacyUserRepo.setPatientProfileIndexBeingUsed(patientIndex);

        AddPrescriptionModel model = new AddPrescriptionModel();
        model.setPatientNumber(profile.getPatientNumber());
        model.setOrderType(orderType == ORDER_TYPE_MAIL_ORDER
                ? AddPrescriptionRequest.ORDER_TYPE_MAILORDER
                : AddPrescriptionRequest.ORDER_TYPE_RETAILORDER);
        startActivity(PrescriptionInformationActivity.buildIntent(getActivity(), model));
    }

    private void showGuestForm() {
        setVisible(addPrescriptionPatientFrameLayout, false);
        setVisible(addPrescriptionPatientOrderTypeLayout, false);
        setVisible(patientDetailsLayout, false);
        setVisible(addPrescriptionSignedNextButton, false);
        setVisible(addPrescriptionEnterPatientDetails, true);
        setVisible(addPrescriptionNextButton, true);

        addPrescriptionFirstName.setHint(getString(R.string.profile_first_name));
        addPrescriptionLastName.setHint(getString(R.string.profile_last_name));
        addressError.setHint(getString(R.string.address_apartment_hint));
        addPrescriptionCity.setHint(getString(R.string.delivery_address_city_hint));
        addPrescriptionFirstName.addDynamicValidation(NAME_PATTERN, 1, this);
        addPrescriptionLastName.addDynamicValidation(NAME_PATTERN, 2, this);
        addPrescriptionCity.addDynamicValidation(NAME_PATTERN, 3, this);

        String[] states = getResources().getStringArray(R.array.state_abbreviation_array_required_usa_only);
        addPrescriptionStateOrProvinceId.setAdapter(spinnerAdapter(Arrays.asList(states)));

        addPrescriptionNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuestNext();
            }
        });
    }

    private void onGuestNext() {
        isFirstNameEdited = addPrescriptionFirstName.validate(NAME_PATTERN);
        isLastNameEdited = addPrescriptionLastName.validate(NAME_PATTERN);
        isCityEdited = addPrescriptionCity.validate(NAME_PATTERN);
        boolean birthDateValid = isBirthDateValid(text(birthDateField));
        setVisible(birthDateErrorLayout, !birthDateValid);
        boolean stateAndZipValid = addPrescriptionStateOrProvinceId.getSelectedItemPosition() > 0
                && ZIP_PATTERN.matcher(text(addPrescriptionZipCode)).matches();
        setVisible(stateZipCodeErrorLayout, !stateAndZipValid);
        boolean phoneValid = isPhoneValid(text(addPrescriptionMobileNumber))
                || isPhoneValid(text(addPrescriptionHomeNumber));
        setVisible(phoneNumberErrorLayout, !phoneValid);
        String email = text(addPrescriptionEmailId);
        boolean emailValid = email.isEmpty() || EMAIL_PATTERN.matcher(email).matches();
        if (!emailValid) {
            addPrescriptionEmailId.setError(getString(R.string.pharmacy_add_prescription_email_error));
        }
        boolean addressValid = !text(addPrescriptionAddress).isEmpty();
        if (!addressValid) {
            addPrescriptionAddress.setError(getString(R.string.pharmacy_add_prescription_address_error));
        }
        if (!(isFirstNameEdited && isLastNameEdited && isCityEdited && birthDateValid && stateAndZipValid
                && phoneValid && emailValid && addressValid)) {
            return;
        }

        AddPrescriptionRequestPatient patient = new AddPrescriptionRequestPatient();
        patient.firstName = text(addPrescriptionFirstName.getEditText());
        patient.lastName = text(addPrescriptionLastName.getEditText());
        patient.dob = text(birthDateField);
        patient.address1 = text(addPrescriptionAddress);
        patient.address2 = text(addressError.getEditText());
        patient.city = text(addPrescriptionCity.getEditText());
        patient.state = (String) addPrescriptionStateOrProvinceId.getSelectedItem();
        patient.zip = text(addPrescriptionZipCode);
        patient.mobileNumber = digits(text(addPrescriptionMobileNumber));
        patient.homeNumber = digits(text(addPrescriptionHomeNumber));
        patient.email = email;

        PharmacyPreferences.setPharmacyPatientOrderTypeSelected(getTaltelinContext(), ORDER_TYPE_RETAIL);
        AddPrescriptionModel model = new AddPrescriptionModel();
        model.setPatient(patient);
        model.setOrderType(AddPrescriptionRequest.ORDER_TYPE_RETAILORDER);
        startActivity(PrescriptionInformationActivity.buildIntent(getActivity(), model));
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private static boolean isBirthDateValid(String birthDate) {
        SimpleDateFormat format = new SimpleDateFormat(BIRTH_DATE_PATTERN, Locale.US);
        format.setLenient(false);
        try {
            return birthDate.length() == BIRTH_DATE_PATTERN.length()
                    && format.parse(birthDate).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    private static boolean isPhoneValid(String phone) {
        return digits(phone).matches("^1?[2-9]\\d{9}$");
    }

    private static String digits(String text) {
        return text.replaceAll("\\D", "");
    }

    private static String text(EditText field) {
        return field == null || field.getText() == null ? "" : field.getText().toString().trim();
    }

    private static String formatted(PhoneNumber phoneNumber) {
        return phoneNumber == null ? "" : phoneNumber.getFormattedPhoneNumber();
    }

    private static String fullName(String firstName, String lastName) {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

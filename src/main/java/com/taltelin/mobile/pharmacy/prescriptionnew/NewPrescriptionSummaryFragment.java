/*
 * Shows a read-only review of the new-prescription request before submission, using the patient,
 * prescriber and pharmacy sections of the data stored in PharmacyPreferences. onAttach requires
 * the hosting activity to implement both the submit callback and StoreDetailsHost, and onCreate
 * loads the stored data once. onCreateView fills each section only when that part of the
 * transaction is present, hides optional rows that have no value, and builds spoken descriptions
 * for accessibility. Tapping the pharmacy name opens the store details through the host, and the
 * submit button posts an analytics event and then asks the host to submit.
 */
package com.taltelin.mobile.pharmacy.prescriptionnew;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.newprescription.PharmacyNewReviewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.newprescription.PharmacyNewReviewSubmitEvent;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescriber;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.StoreDetailsHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.StateUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * review summary data from new prescription submission
 */
public class NewPrescriptionSummaryFragment extends AbstractFragment {

    // Logger tag
    private static final String LOG_TAG = NewPrescriptionSummaryFragment.class.getSimpleName();

    /**
     * Host callback used to submit the new prescription
     */
    public interface NewPrescriptionSummaryFragmentHost {
        /**
         * The hosting activity does the actual submission; this fragment only triggers it.
         */
        void submit();
    }

    /**
     * Set in onAttach from the hosting activity; both host fields are non-null once attachment
     * succeeds.
     */
    private NewPrescriptionSummaryFragmentHost newPrescriptionSummaryFragmentHost;

    private StoreDetailsHost storeDetailsHost;

    /**
     * Read once in onCreate, so the summary shows the data as stored when the fragment was
     * created.
     */
    private NewPrescriptionData newPrescriptionData;

    /**
     * Both casts must succeed. If the activity lacks either interface, the error is logged and a
     * ClassCastException naming the missing interface is thrown, which stops attachment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            newPrescriptionSummaryFragmentHost = (NewPrescriptionSummaryFragmentHost) activity;
        } catch (ClassCastException exception) {
            Log.e(LOG_TAG, activity.toString() + " must implement NewPrescriptionSummaryFragmentHost");
            throw new ClassCastException(activity.toString() + " must implement NewPrescriptionSummaryFragmentHost");
        }
        try {
            storeDetailsHost = (StoreDetailsHost) activity;
        } catch (ClassCastException exception) {
            Log.e(LOG_TAG, activity.toString() + " must implement StoreDetailsHost");
            throw new ClassCastException(activity.toString() + " must implement StoreDetailsHost");
        }
    }

    /**
     * Build fragment
     *
     * @return NewPrescriptionSummaryFragment
     */
    public static NewPrescriptionSummaryFragment buildFragment() {

        return new NewPrescriptionSummaryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate has been invoked");
        super.onCreate(savedInstanceState);

        // Loaded here and not in onCreateView, so every later use in this fragment reads this
        // single copy.
        newPrescriptionData = PharmacyPreferences.getNewPrescriptionData(getTaltelinContext());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pharmacy_prescription_new_summary, container, false);

        // setup all fields
        final TextView patientName = (TextView) view.findViewById(R.id.patientNameId);
        TextView patientBirthday = (TextView) view.findViewById(R.id.patientBirthdayId);
        TextView patientAddressLine1 = (TextView) view.findViewById(R.id.patientAddressLine1Id);
        TextView patientAddressLine2 = (TextView) view.findViewById(R.id.patientAddressLine2Id);
        TextView patientHomePhone = (TextView) view.findViewById(R.id.patientHomePhoneNumberId);
        View patientHomeLayout = view.findViewById(R.id.patient_home_layout);
        TextView patientMobilePhone = (TextView) view.findViewById(R.id.patientMobilePhoneNumberId);
        View patientMobileLayout = view.findViewById(R.id.patient_mobile_layout);
        View patientEmailLayout = view.findViewById(R.id.patientEmailLayoutId);
        TextView patientEmail = (TextView) view.findViewById(R.id.patientEmailId);
        TextView patientCityStateZip = (TextView) view.findViewById(R.id.patientCityStateZipId);

        TextView prescriberName = (TextView) view.findViewById(R.id.prescriberNameId);
        TextView prescriberPhone = (TextView) view.findViewById(R.id.prescriberPhoneNumberId);
        TextView prescriberCityState = (TextView) view.findViewById(R.id.prescriberCityStateId);
        TextView prescriberMedication = (TextView) view.findViewById(R.id.prescriberMedicationId);

        TextView pharmacyName = (TextView) view.findViewById(R.id.pharmacyNameId);
        TextView pharmacyAddressLine1 = (TextView) view.findViewById(R.id.pharmacyAddressLine1Id);
        TextView pharmacyAddressLine2 = (TextView) view.findViewById(R.id.pharmacyAddressLine2Id);
        TextView pharmacyCityStateZip = (TextView) view.findViewById(R.id.pharmacyCityStateZipId);
        TextView pharmacyPhone = (TextView) view.findViewById(R.id.pharmacyPhoneNumberId);

        Button submitButton = (Button) view.findViewById(R.id.newPrescriptionSummaryButtonId);

        // The pharmacy name acts as a button that opens the store details.
        pharmacyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePharmacyTap();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonTap();
            }
        });

        // Patient rows are filled only when a profile was stored; otherwise the layout's own
        // content stays.
        PatientProfile profile = newPrescriptionData.getNewPrescriptionTransaction().getPatientProfile();
        if (profile != null) {
            // Spoken descriptions put a label before the shown text, with ". " between them, so a
            // screen reader pauses after the label.
            patientName.setText(profile.getFirstName() + " " + profile.getLastName());

            patientName.setContentDescription(getResources().getString(R.string.pharmacy_summary_patient_name_text) +
                    ". " + patientName.getText());
            patientBirthday.setText(profile.getDateOfBirth());
            patientBirthday.setContentDescription(
                    getResources().getString(R.string.pharmacy_summary_birthday_text) + ". " +
                            patientBirthday.getText());
            // Collects one spoken description for the whole address block, which is then set on
            // the first address line.
            StringBuilder stringBuilder = new StringBuilder();
            patientAddressLine1.setText(profile.getAddressLineOne());
            stringBuilder.append(
                    getResources().getString(R.string.pharmacy_summary_address_text) + ". " + patientAddressLine1.getText());
            // The second address line is shown only when it has text, so an empty row takes no
            // space.
            if (!StringUtils.isEmpty(profile.getAddressLineTwo())) {
                patientAddressLine2.setVisibility(View.VISIBLE);
                patientAddressLine2.setText(profile.getAddressLineTwo());
                stringBuilder.append(". " + patientAddressLine2.getText());

            } else {
                patientAddressLine2.setVisibility(View.GONE);
            }
            // The state value goes through StateUtil.getStateName, so the full state name is
            // displayed, followed by the zip.
            patientCityStateZip.setText(profile.getCity() + ", " +
                    StateUtil.getStateName(profile.getState()) + " " + profile.getZip());
            // The city line is appended after a separator, so it is spoken apart from the previous
            // address text in the spoken description.
            stringBuilder.append(". " + patientCityStateZip.getText());
            patientAddressLine1.setContentDescription(stringBuilder.toString());
            // The home and mobile rows are shown only when a formatted number exists; otherwise
            // the whole row layout is hidden.
            if (!StringUtils.isEmpty(profile.getHomePhone().getFormattedPhoneNumber())) {
                patientHomePhone.setText(profile.getHomePhone().getFormattedPhoneNumber());
                patientHomeLayout.setVisibility(View.VISIBLE);
                patientHomePhone.setContentDescription(getResources().getString(
                        R.string.pharmacy_summary_home_phone_text) + ". " + patientHomePhone.getText());
                stringBuilder.append(". " + patientHomePhone.getText());
            } else {
                patientHomeLayout.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(profile.getMobile().getFormattedPhoneNumber())) {
                patientMobilePhone.setText(profile.getMobile().getFormattedPhoneNumber());
                patientMobileLayout.setVisibility(View.VISIBLE);
                patientMobilePhone.setContentDescription(getResources().getString(
                        R.string.pharmacy_summary_mobile_phone_text) + ". " + patientMobilePhone.getText());
            } else {
                patientMobileLayout.setVisibility(View.GONE);
            }
            // The email row is treated the same way: hidden unless an address is present.
            if (!StringUtils.isEmpty(profile.getEmail())) {
                patientEmailLayout.setVisibility(View.VISIBLE);
                patientEmail.setText(profile.getEmail());
                patientEmail.setContentDescription(
                        getResources().getString(R.string.pharmacy_summary_email_text) + ". " + patientEmail.getText());
            } else {
                patientEmailLayout.setVisibility(View.GONE);
            }


        }

        // Prescriber rows are filled only when a prescriber was stored; the medication text is set
        // inside this block too.
        Prescriber prescriber = newPrescriptionData.getNewPrescriptionTransaction().getPrescriber();
        if (prescriber != null) {
            prescriberName.setText(prescriber.getPersonInfo().getLastName());
            prescriberName.setContentDescription(getResources().getString(R.string
                    .pharmacy_summary_prescriber_name_text) + ". " + prescriberName.getText());
            // The formatted form of the phone number is shown.
            prescriberPhone.setText(prescriber.getPhoneNumber().getFormattedPhoneNumber());
            prescriberPhone.setContentDescription(getResources().getString(R.string
                    .pharmacy_summary_prescriber_phone_text) + ". " + prescriberPhone.getText());
            // City and state are joined by AddressUtils, the same helper family used for the
            // pharmacy's city line.
            prescriberCityState.setText(AddressUtils.formatCityState(prescriber.getAddress()));
            prescriberCityState.setContentDescription(getResources().getString(R.string
                    .pharmacy_summary_city_state_text) + ". " + prescriberCityState.getText());
            prescriberMedication.setText(newPrescriptionData.getNewPrescriptionTransaction().getMedicalInfo());
            prescriberMedication.setContentDescription(getResources().getString(R.string
                    .pharmacy_summary_medication_information_text) + ". " + prescriberMedication.getText());
        }

        // Pharmacy rows are filled only when a pharmacy was chosen earlier in the flow.
        PharmacyDTO pharmacy = newPrescriptionData.getNewPrescriptionTransaction().getPharmacy();
        if (pharmacy != null) {
            pharmacyName.setText(pharmacy.getPharmacyLegalName());
            pharmacyAddressLine1.setText(pharmacy.getAddress().getStreetAddress());
            if (!StringUtils.isEmpty(pharmacy.getAddress().getAddressLine2())) {
                pharmacyAddressLine2.setVisibility(View.VISIBLE);
                pharmacyAddressLine2.setText(pharmacy.getAddress().getAddressLine2());
            } else {
                pharmacyAddressLine2.setVisibility(View.GONE);
            }

            pharmacyCityStateZip.setText(AddressUtils.formatCityStateZip(pharmacy.getAddress()));
            pharmacyPhone.setText(pharmacy.getPhoneNumber().getFormattedPhoneNumber());
            // The name's spoken description combines name, formatted address and unformatted
            // phone, and ends with "Button", so a screen reader announces the whole pharmacy and
            // signals that it can be tapped.
            pharmacyName.setContentDescription(pharmacyName.getText() + ". " +
                    AccessibilityUtil.formatAddress(pharmacy.getAddress()) + ". " +
                    pharmacy.getPhoneNumber().getUnFormattedPhoneNumber() + ". Button");
        }

        // The review event is posted only on a first creation, not when the fragment is recreated
        // from saved state.
        if (savedInstanceState == null) {
            new PharmacyNewReviewEvent().post();
        }

        return view;
    }

    /**
     * Handle process of user tap on pharmacy component
     */
    private void handlePharmacyTap() {
        // The store is rebuilt from the string kept in the prescription data, so the details
        // screen gets a full store object.
        TaltelinStore store = TaltelinStore.readFromString(newPrescriptionData.getTaltelinStoreData());
        Log.v(LOG_TAG, "handlePharmacyTap processing store " + store.getLocalName());
        storeDetailsHost.displayStoreDetails(store);
    }

    /**
     * post the submit event and ask the host to submit the request
     */
    private void handleSubmitButtonTap() {
        TaltelinStore store = TaltelinStore.readFromString(newPrescriptionData.getTaltelinStoreData());
        // The facility ID of the stored store goes with the submit event, which is posted before
        // the host is asked to submit.
        final String storeId = store.getFacilityId();
        new PharmacyNewReviewSubmitEvent(storeId).post();
        newPrescriptionSummaryFragmentHost.submit();
    }

    /**
     * Analytics identifiers reported for this review screen.
     */
    @Override
    public int getAnalyticsSuite() {
        return 1;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "new prescription";
    }

    @Override
    public String getAnalyticsPageName() {
        return "new prescription review request";
    }

}

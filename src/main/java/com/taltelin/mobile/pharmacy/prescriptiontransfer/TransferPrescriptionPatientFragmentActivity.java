/*
 * Hosts the patient-details fragment of the prescription transfer flow and brokers its birthday
 * date picker. When the fragment reports a tap on the date field, a
 * PharmacyDateSelectionDialogFragment is shown. The date it returns is handed back to the
 * fragment, which is then revalidated. When the fragment delivers a PatientProfile, the profile is
 * written into the TransferPrescriptionData kept in PharmacyPreferences, and then the pharmacies
 * screen is opened.
 */
package com.taltelin.mobile.pharmacy.prescriptiontransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.common.PatientFragment;
import com.taltelin.mobile.pharmacy.common.PharmacyDateSelectionDialogFragment;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionData;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.util.log.Log;

import java.util.Date;

/**
 * Contains the screen where the user enters in patient information for a prescription transfer.
 * 
 * 
 */
public class TransferPrescriptionPatientFragmentActivity extends AbstractMenuFragmentActivity
        implements PatientFragment.PatientFragmentHost,
        PharmacyDateSelectionDialogFragment.PharmacyDateSelectionDialogFragmentHost {

    private static final String LOG_TAG = TransferPrescriptionPatientFragmentActivity.class
            .getSimpleName();

    /**
     * The fragment is added and later recovered under this tag, so both branches of onCreate rely
     * on the same value.
     */
    private static final String FRAGMENT_TAG = "PrescriptionTransferPatientFragment";
    private PatientFragment patientFragment = null;

    /**
     * This is the intent used to navigate to the screen
     * 
     * @param context Context. Must not be null
     * @return Intent to be used when invoking this activity
     */
    @NonNull
    public static Intent buildIntent(final Context context) {
        return new Intent(context, TransferPrescriptionPatientFragmentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideBottomNavigation();
        setTitle(R.string.prescription_transfer_text);

        // On first creation the fragment is built and added. After re-creation the restored
        // fragment is looked up by FRAGMENT_TAG instead of being added again.
        if (savedInstanceState == null) {
            patientFragment = PatientFragment
                    .buildFragment(2);
            FragmentHelper.addFragmentToActivity(this, patientFragment, FRAGMENT_TAG);
        } else {
            patientFragment = (PatientFragment) FragmentHelper.getFragmentByTag(this, FRAGMENT_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onSaveInstanceState has been invoked");
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDateFormFieldTappedInFragment(Date date) {
        Log.v(LOG_TAG, "onDateFormFieldTappedInFragment invoked");
        // The fragment's current date seeds the picker. The chosen date comes back through
        // onDateSelectedViaDatePickerDialog, which this activity implements as the dialog's host.
        PharmacyDateSelectionDialogFragment dialog = PharmacyDateSelectionDialogFragment
                .buildDialogFragment(date);
        dialog.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSelectedViaDatePickerDialog(Date selectedDate) {

        // pass up the chain to the patient fragment show the birthday
        Log.v(LOG_TAG, "onDateSelectedViaDatePickerDialog invoked");

        // The birthday is set before validateAllFields so the re-check of the form sees the newly
        // chosen date.
        if (patientFragment != null) {
            // pass the selected date up to the containing fragment
            // so that it can be saved there
            patientFragment.setSelectedBirthday(selectedDate);

            // make sure all the fields are still valid
            patientFragment.validateAllFields();
        }
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    @Override
    public void moveToNextScreen(PatientProfile patient) {

        // The stored transfer data is loaded, only its patient profile is replaced, and it is
        // saved back. Data entered on the other transfer screens is kept, and the next screen can
        // read the patient from preferences.
        TransferPrescriptionData transferPrescriptionData =
                PharmacyPreferences.getTransferPrescriptionData(getTaltelinContext());
        transferPrescriptionData.getTransferPrescriptionTransaction().setPatientProfile(patient);
        PharmacyPreferences.setTransferPrescriptionData(getTaltelinContext(), transferPrescriptionData);

        // continue to next screen
        startActivity(TransferPrescriptionPharmaciesFragmentActivity.buildIntent(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }
}

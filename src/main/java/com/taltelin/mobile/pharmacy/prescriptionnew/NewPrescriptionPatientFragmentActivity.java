/*
 * Hosts the patient step of the new prescription flow around a PatientFragment and acts as that
 * fragment's host. On a fresh start the activity adds the fragment; after recreation it finds the
 * framework-restored one by tag. When the fragment's date field is tapped, the activity opens a
 * date picker dialog. The picked date comes back through the dialog host callback, is written into
 * the fragment and triggers revalidation. Once the fragment hands over a patient profile, the
 * activity stores it in the saved new prescription data and opens the prescriber screen.
 */
package com.taltelin.mobile.pharmacy.prescriptionnew;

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
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionData;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.util.log.Log;

import java.util.Date;

public class NewPrescriptionPatientFragmentActivity extends
                AbstractMenuFragmentActivity implements
                PatientFragment.PatientFragmentHost,
                PharmacyDateSelectionDialogFragment.PharmacyDateSelectionDialogFragmentHost {

    private static final String LOG_TAG = "NewPrescriptionPatientFragmentActivity";
    private static final String FRAGMENT_TAG = "NewPrescriptionPatientFragment";
    /**
     * Set in onCreate on both paths; the date callbacks rely on it pointing at the fragment
     * currently shown.
     */
    private PatientFragment fragment = null;

    public static Intent buildIntent(Context parent) {
        return new Intent(parent, NewPrescriptionPatientFragmentActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomNavigation();

        setTitle(R.string.new_prescription_text);

        // On recreation the framework has already restored the fragment, so adding another would
        // stack a duplicate; only the field is rebound.
        if (savedInstanceState == null) {
            fragment = PatientFragment.buildFragment(1);
            FragmentHelper.addFragmentToActivity(this, fragment, FRAGMENT_TAG);
        } else {
            fragment = (PatientFragment) FragmentHelper
                    .getFragmentByTag(this,
                            FRAGMENT_TAG);
        }
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    @Override
    public void moveToNextScreen(PatientProfile patientProfile) {
        // Read, change, write back: the profile is saved into the stored data before the
        // prescriber screen starts.
        NewPrescriptionData newPrexcriptionData = PharmacyPreferences.getNewPrescriptionData(getTaltelinContext());
        newPrexcriptionData.getNewPrescriptionTransaction().setPatientProfile(patientProfile);
        PharmacyPreferences.setNewPrescriptionData(getTaltelinContext(), newPrexcriptionData);
        startActivity(NewPrescriptionPrescriberFragmentActivity.buildIntent(this));
    }

    @Override
    public void onDateFormFieldTappedInFragment(Date date) {
        Log.v(LOG_TAG, "onDateFormFieldTappedInFragment invoked");
        // The dialog opens at the given date and reports its choice through
        // onDateSelectedViaDatePickerDialog.
        PharmacyDateSelectionDialogFragment.buildDialogFragment(date).show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSelectedViaDatePickerDialog(Date date) {
        Log.v(LOG_TAG, "onDateSelectedViaDatePickerDialog invoked");
        fragment.setSelectedBirthday(date);
        fragment.validateAllFields();
    }
}

package com.taltelin.mobile.pharmacy.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * Pharmacy home activity, from which the user can navigate to other pharmacy sections
 */
public class PharmacyHomeActivity extends BasePharmacyFragmentActivity {
    private static final String LOG_TAG = "PharmacyHomeActivity";

    // Menu fragment hosted by this activity
    private AbstractPharmacyHomeFragment fragment;
    /**
     * Read once in onCreate; it must agree with the fragment's own flag read, or the preference
     * reset here and the menu shown can disagree.
     */
    private boolean addPrescriptionToggleOn;

    public static Intent buildPharmacyHomeActivity(Context context) {
        return new Intent(context, PharmacyHomeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(LOG_TAG, "onCreate invoked");
        setTitle(R.string.action_bar_pharmacy_home_screen);

        addPrescriptionToggleOn = ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_ADD_PRESCRIPTION);

        // Opening pharmacy home always resets per-flow selections, so each workflow starts from
        // this screen with a clean state.
        PharmacyPreferences.clearPharmacyHiddenCheckedSharedPreference(getTaltelinContext());  //Home page, clear out anything that is hidden/checked
        if (addPrescriptionToggleOn) {
            PharmacyPreferences.clearPharmacyIsGuestPatientDetails(getTaltelinContext()); //clear out any guest patient details
            PharmacyPreferences.clearPatientBillingAndShippingDetails(getTaltelinContext());
            PharmacyPreferences.setPharmacyPatientSelected(getTaltelinContext(), 0);
            PharmacyPreferences.setPharmacyPatientOrderTypeSelected(getTaltelinContext(), 0);
        }

        //If no patient profiles are in memory, treat the user as signed out
        //so that state is correct before any pharmacy calls are made.
        List<PatientProfile> patientProfiles = PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext()).getPatientProfiles();
        // Null or empty profiles count as signed out, for example when the app is restored after
        // its in-memory state was lost. Signing out here keeps the fragment from showing signed-in
        // entries with no profile data.
        if (patientProfiles == null || patientProfiles.size() == 0) {
            Log.v(LOG_TAG, "onCreate invoked with empty inMemory PatientProfiles: need to signOut");
            PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext()).signOutOfPharmacy();
        }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate. The field is then taken from the restored fragment.
        if (savedInstanceState != null) {
            fragment = (AbstractPharmacyHomeFragment) getSupportFragmentManager().findFragmentByTag("Primary");
        }
        if (savedInstanceState == null) {
            if (LayoutTypeSpecifications.isThisDeviceSmall(this)) {
                // The banner is taken from the current context and passed through the arguments,
                // which the fragment needs for bannerized text.
                fragment = PharmacyMenuPhoneFragment.buildHomeFragment(Banners.fromKey(getTaltelinContext().getBanner().getBannerKey()));
                FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
            } else {
                fragment = PharmacyMenuTabletFragment.buildHomeFragment(Banners.fromKey(getTaltelinContext().getBanner().getBannerKey()));
                FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
            }
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        // The fragment field is assigned in onCreate, from the new or the restored fragment.
        return fragment.getAnalyticsFeatureName();
    }
}

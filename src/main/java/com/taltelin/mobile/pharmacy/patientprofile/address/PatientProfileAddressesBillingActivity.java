/*
 * Hosts one fragment that lists either the patient's addresses or their billing information,
 * picked by the integer screen type in the launching intent. The static builders put
 * SCREEN_TYPE_ADDRESSES or SCREEN_TYPE_BILLING into the intent. onCreate reads that value into
 * screenType, sets the matching title and calls loadFragment, which reuses a fragment already
 * found under the tag "Primary" or builds the matching one. Any other screen type throws a
 * RuntimeException.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.util.log.Log;

/**
 * Can manage display of addresses or billing information - act of displaying addresses or billing
 * information based on intent extra value.
 */
public class PatientProfileAddressesBillingActivity extends BasePharmacyFragmentActivity {
    private static final String LOG_TAG = "PatientProfileAddressesBillingActivity";

    private PatientProfileAddressesBillingFragment patientProfileAddressesBillingFragment;
    /**
     * Static, so it is shared by all instances of this activity; onCreate sets it before
     * loadFragment reads it.
     */
    private static int screenType;

    /**
     * Builds a plain intent with no screen type extra.
     */
    public static Intent buildIntent(final Context context) {
        return new Intent(context, PatientProfileAddressesBillingActivity.class);
    }

    /**
     * Builds the intent for this activity.
     *
     * @param activity Launching activity.
     * @return The addresses activity.
     */
    public static Intent buildAddressesActivity(final Activity activity) {

        Log.v(LOG_TAG, "buildAddressActivity invoked");
        final Intent intent = new Intent(activity,
                PatientProfileAddressesBillingActivity.class);
        // The fragment's own key and constants are used so that this activity's onCreate and the
        // fragment agree on the value.
        intent.putExtra(PatientProfileAddressesBillingFragment.EXTRA_SCREEN_TYPE,
                PatientProfileAddressesBillingFragment.SCREEN_TYPE_ADDRESSES);
        return intent;
    }

    /**
     * Builds the intent for this activity.
     *
     * @param activity Launching activity.
     * @return The billing information activity.
     */
    public static Intent buildBillingInfosActivity(final Activity activity) {
        Log.v(LOG_TAG, "buildBillingInfosActivity invoked");
        final Intent intent = new Intent(activity,
                PatientProfileAddressesBillingActivity.class);
        intent.putExtra(PatientProfileAddressesBillingFragment.EXTRA_SCREEN_TYPE,
                PatientProfileAddressesBillingFragment.SCREEN_TYPE_BILLING);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);

        // Bundle.getInt yields 0 for a missing key, the same value as SCREEN_TYPE_ADDRESSES.
        screenType = getIntent().getExtras().getInt(PatientProfileAddressesBillingFragment.EXTRA_SCREEN_TYPE);

        Log.v(LOG_TAG, "onCreate processing data for screenType:" + screenType
                + " PatientProfileIndexBeingUsed:"
                + getPharmacyUserRepo().getPatientProfileIndexBeingUsed());

        // Set activity title.
        if (screenType == PatientProfileAddressesBillingFragment.SCREEN_TYPE_ADDRESSES) {
            setTitle(R.string.action_bar_pharmacy_patient_profile_addresses);
        } else if (screenType == PatientProfileAddressesBillingFragment.SCREEN_TYPE_BILLING) {
            setTitle(R.string.action_bar_pharmacy_patient_profile_billing);
        } else {
            // Any value other than 0 or 1, for example 2, stops creation here before a fragment is
            // loaded.
            throw new RuntimeException(getResources().getString(
                    R.string.pharmacy_profile_invalid_screen_type_exception_text));
        }

        // Load the fragment.
        loadFragment();
    }

    private void loadFragment() {
        Log.v(LOG_TAG, "loadFragment invoked");

        // Only when this lookup returns null is a new fragment built and added, so an existing one
        // under "Primary" is reused rather than duplicated.
        patientProfileAddressesBillingFragment = (PatientProfileAddressesBillingFragment) FragmentHelper
                .getFragmentByTag(this, "Primary");
        if (patientProfileAddressesBillingFragment == null) {
            // Chooses the factory method that puts the same screen type into the fragment's
            // arguments.
            if (screenType == PatientProfileAddressesBillingFragment.SCREEN_TYPE_ADDRESSES) {
                patientProfileAddressesBillingFragment = PatientProfileAddressesBillingFragment
                        .buildAddressesFragment();
            } else if (screenType == PatientProfileAddressesBillingFragment.SCREEN_TYPE_BILLING) {
                patientProfileAddressesBillingFragment = PatientProfileAddressesBillingFragment
                        .buildBillingInfoFragment();
            } else {
                throw new RuntimeException(getResources().getString(
                        R.string.pharmacy_profile_invalid_screen_type_exception_text));
            }

            // The tag must stay equal to the one used in the lookup above, or an existing fragment
            // would not be found.
            FragmentHelper.addFragmentToActivity(this, patientProfileAddressesBillingFragment,
                    "Primary");
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        // Analytics feature name for this activity; the fragment reports the same string.
        return "patient profile";
    }
}

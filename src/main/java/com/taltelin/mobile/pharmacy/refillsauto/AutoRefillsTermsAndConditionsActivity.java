/*
 * Shows the auto refills terms and conditions screen: onCreate sets the action bar title, then
 * attaches AutoRefillsTermsAndConditionsFragment under the tag "Primary", reusing an instance
 * already registered under that tag instead of adding a second one.
 */
package com.taltelin.mobile.pharmacy.refillsauto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;

/**
 * Hosts the auto refills terms and conditions fragment
 */
public class AutoRefillsTermsAndConditionsActivity extends BasePharmacyFragmentActivity {

    /**
     * Holds the fragment found or created by loadFragment; it is assigned again on each onCreate.
     */
    private AutoRefillsTermsAndConditionsFragment autoRefillsTermsAndConditionsFragment;

    /**
     * Returns an Intent that can be used to start an instance of this Activity.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, AutoRefillsTermsAndConditionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pharmacy_refills_auto_terms_and_conditions_actionbar_title);
        loadFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return null;
    }

    /**
     * Looks the fragment up by tag first because the fragment manager may still hold it after the
     * activity is recreated; adding it every time would stack two copies of the terms.
     */
    private void loadFragment() {
        autoRefillsTermsAndConditionsFragment = (AutoRefillsTermsAndConditionsFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");

        if(autoRefillsTermsAndConditionsFragment == null) {
            autoRefillsTermsAndConditionsFragment =  AutoRefillsTermsAndConditionsFragment.buildFragment();
            FragmentHelper.addFragmentToActivity(this,
                    autoRefillsTermsAndConditionsFragment,
                    "Primary");
        }
    }
}

/*
 * Hosts FingerPrintSettingsFragment in an activity with a back arrow in place of the drawer icon
 * and no bottom navigation. Callers start it with the intent from buildIntent; onCreate sets the
 * title and chrome, then adds the fragment if it is not already present.
 */
package com.taltelin.mobile.settings.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;

/**
 * Activity which holds the fragment to manage fingerprint settings
 */
public class FingerprintSettingsActivity extends BasePharmacyFragmentActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, FingerprintSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.profile_fingerprint_login);
        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
        loadFragment();
    }

    private void loadFragment() {
        // After a configuration change the fragment tagged "Primary" is restored by the fragment
        // manager, so this lookup keeps a second copy from being added on top of it.
        FingerPrintSettingsFragment fragment = (FingerPrintSettingsFragment) FragmentHelper
                .getFragmentByTag(this, "Primary");

        if (fragment == null) {
            FragmentHelper.addFragmentToActivity(this, FingerPrintSettingsFragment.build(),
                    "Primary");
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button, shown as a back arrow, acts like the system back key.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public String getFragmentAnalyticsFeatureName() {
        return null;
    }
}

/*
 * Hosts the prescriptions fragment under the tag "Primary". It creates the fragment on first
 * launch and looks it up again when the activity is recreated. It saves the fragment's rows on
 * pause and on back, and on back it also posts analytics events before the default back handling
 * runs.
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
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyTransferPharmacyEvent;
import com.taltelin.mobile.util.log.Log;

/**
 * Activity controlling the TransferPrescriptionPrescriptionsFragment fragment.
 */
public class TransferPrescriptionPrescriptionsFragmentActivity extends AbstractMenuFragmentActivity {
    private static final String LOG_TAG = TransferPrescriptionPrescriptionsFragmentActivity.class.getSimpleName();
    
    /**
     * Set by loadFragment in onCreate; onPause and onBackPressed assume it is set.
     */
    TransferPrescriptionPrescriptionsFragment prescriptionTransferPrescriptionsFragment;

    public static Intent buildIntent(final Context context) {
        return new Intent(context, TransferPrescriptionPrescriptionsFragmentActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.prescription_transfer_prescriptions_text);
        hideBottomNavigation();
        
        // Whether the fragment is created or looked up depends on whether there is saved state.
        loadFragment(savedInstanceState);
    }

    @Override
    protected void onResume() {
        Log.v(LOG_TAG, "onResume has been invoked");
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the on-screen rows whenever the activity leaves the foreground, including when
        // review opens the summary screen.
        prescriptionTransferPrescriptionsFragment.persistDataFromScreenToCache();
    }
    
    @Override
    public void onBackPressed() {
	    // The back, transfer and page-view events take their feature name and suite from the
	    // fragment.
	    new PharmacyBackEvent(prescriptionTransferPrescriptionsFragment.getAnalyticsFeatureName()).post();
	   
        new PharmacyTransferPharmacyEvent().post();
        new PageViewEvent(new AnalyticsEventInfo(prescriptionTransferPrescriptionsFragment.getAnalyticsFeatureName(), prescriptionTransferPrescriptionsFragment.getAnalyticsSuite()), "transfer prescriptions pharmacy information").post();
    	// Saves before super.onBackPressed runs the default back handling, so edits made on this
    	// screen are kept.
    	prescriptionTransferPrescriptionsFragment.persistDataFromScreenToCache();
        super.onBackPressed();
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    /**
     * Loads fragment for first creation or re-creation.
     * 
     * @param savedInstanceState bundle of saved values
     */
    private void loadFragment(Bundle savedInstanceState) {        
        // With saved state, the fragment manager restores the fragment itself, so it is found by
        // tag instead of adding a second instance.
        if (savedInstanceState != null) {
            reloadCurrentFragment();
        } else {
            addNewFragment();
        }
    }

    /**
     * Load existing fragment.
     */
    private void reloadCurrentFragment() {

        prescriptionTransferPrescriptionsFragment = (TransferPrescriptionPrescriptionsFragment) FragmentHelper.getFragmentByTag(this, "Primary");
    }

    /**
     * Load new fragment.
     */
    private void addNewFragment() {
    	
    	prescriptionTransferPrescriptionsFragment = TransferPrescriptionPrescriptionsFragment.buildPrescriptionTransferPrescriptionsFragment();
		// Registering under "Primary" is what lets reloadCurrentFragment find it after recreation.
		FragmentHelper.addFragmentToActivity(this, prescriptionTransferPrescriptionsFragment, "Primary");
    }
}

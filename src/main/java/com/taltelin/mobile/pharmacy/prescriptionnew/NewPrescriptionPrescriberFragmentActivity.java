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
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyNewPatientEvent;

/**
 * This is just the parent Activity for the New Prescription Prescriber Fragment. Not much going on here. All of the
 * real content and action is in the fragment
 */
public class NewPrescriptionPrescriberFragmentActivity extends AbstractMenuFragmentActivity {

    private static final String LOG_TAG = NewPrescriptionPrescriberFragmentActivity.class.getSimpleName();
    private static final String FRAGMENT_TAG = "NewPrescriptionPrescriberFragment";
    private NewPrescriptionPrescriberFragment fragment = null;

    /**
     * This is the invocation method that will allow us to launch the Activity. This method builds the Intent
     * that our Activity will use based off of the current context in your Application
     *
     * @param fromContext context in your Application that this method is invoked from
     * @return Intent already built and ready for execution
     */
    public static Intent buildIntent(Context fromContext) {
        return new Intent(fromContext, NewPrescriptionPrescriberFragmentActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pharmacy_new_prescription_prescriber_heading);
        hideBottomNavigation();

        // On a fresh start the fragment is created and added; after recreation the framework has
        // restored it, so it is looked up by tag to avoid adding a second copy.
        if (savedInstanceState == null) {
            fragment = NewPrescriptionPrescriberFragment.buildFragment();

            FragmentHelper.addFragmentToActivity(this, fragment, FRAGMENT_TAG);
        } else {
            fragment = (NewPrescriptionPrescriberFragment) FragmentHelper.getFragmentByTag(this, FRAGMENT_TAG);
        }
    }


    /**
     * The navigation item is chosen by a fixed numeric id.
     */
    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(17);
    }


    /**
     * Saves the form before leaving so the entries reappear when this screen is opened again; this
     * relies on the fragment field being set in onCreate.
     */
    @Override
    public void onBackPressed() {
        fragment.persistDataFromScreenToCache();
        new PharmacyBackEvent(fragment.getAnalyticsFeatureName()).post();
        new PharmacyNewPatientEvent(fragment.getAnalyticsFeatureName()).post();
        // Back leads to the patient details page, so a page view for that page is posted here.
        new PageViewEvent(new AnalyticsEventInfo(fragment.getAnalyticsFeatureName(), fragment.getAnalyticsSuite()),
                "new prescription patient details").post();
        super.onBackPressed();
    }

}

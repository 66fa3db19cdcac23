/*
 * Shows a pharmacy confirmation screen by hosting a single PharmacyConfirmationFragment. Each
 * static builder packs a message, a promise time, an integer source sub-feature and one flow's
 * payload into an Intent. onCreate reads the shared extras and, on first creation, picks a
 * fragment factory by the sub-feature value: 1 or 2 gives new transfer with a store, 4 gives
 * refill from list with results and a confirmation, and any other value gives Easyfill with a
 * confirmation. The fragment is added under the tag "Primary"; after recreation it is looked up by
 * that tag instead. Analytics naming is delegated to whichever fragment is held.
 */
package com.taltelin.mobile.pharmacy.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.Confirmation;
import com.taltelin.mobile.pharmacy.domain.PrescriptionRefillResult;
import com.taltelin.mobile.store.StoreDetailsHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * PharmacyConfirmationFragmentActivity shows the Confirmation Pharmacy Fragment.
 *
 *
 */
public class PharmacyConfirmationFragmentActivity extends
        BasePharmacyFragmentActivity implements StoreDetailsHost {

    //
    // Public Constants
    //
    public static final String EXTRA_STORE = "EXTRA_STORE";

    public static final String EXTRA_MESSAGE_TO_DISPLAY = "EXTRA_MESSAGE_TO_DISPLAY";

    public static final String EXTRA_PROMISE_TIME = "EXTRA_PROMISE_TIME";

    /**
     * Written only by buildIntentRefillFromList and read only when the sub-feature is 4.
     */
    public static final String EXTRA_PRESCRIPTION_RESULTS = "EXTRA_PRESCRIPTION_RESULTS";

    /**
     * Read back by both the Easyfill and the refill-from-list factories; the new-transfer path
     * ignores it.
     */
    public static final String EXTRA_CONFIRMATION = "EXTRA_CONFIRMATION";


    private static final String LOG_TAG = PharmacyConfirmationFragmentActivity.class.getSimpleName();

    private PharmacyConfirmationFragment fragment;

    private TaltelinStore taltelinStore;

    /**
     * Sub-feature read from "EXTRA_SOURCE_SUB_FEATURE"; it decides which fragment factory runs.
     */
    private int feature;

    private String messageToDisplay;

    private String promiseTime;

    /**
     * Set only on the new-transfer path and stays null for the other flows.
     */
    private String storeData;

    /**
     * Stays null unless the sub-feature is 4.
     */
    private ArrayList<PrescriptionRefillResult> prescriptionProcessingResults;


    /**
     *
     * Called to build the intent to confirm transfer Rx to another
     * pharmacy (Transfer or Refill)
     *
     */
    public static Intent buildIntentNewTransfer(final Context callerContext,
            final String messageToDisplay, final String promiseTime, final TaltelinStore store, final int hostActivitySource) {
        // Only the new-transfer flow carries EXTRA_STORE; the store is flattened to a string here
        // and rebuilt by TaltelinStore.readFromString in createFragmentForNewTransfer. A null store
        // throws here.
        Intent intent = new Intent(callerContext, PharmacyConfirmationFragmentActivity.class);
        intent.putExtra(EXTRA_MESSAGE_TO_DISPLAY, messageToDisplay);
        intent.putExtra(EXTRA_PROMISE_TIME, promiseTime);
        intent.putExtra(EXTRA_STORE, store.persistIntoString());
        // onCreate reads EXTRA_STORE back only when this value is 1 or 2; with any other value the
        // store string is ignored and a different factory runs.
        intent.putExtra("EXTRA_SOURCE_SUB_FEATURE", hostActivitySource);
        return intent;
    }

    /**
     *
     * Called when Confirmation from Rx are the result of calling Easyfill Rx
     *
     */
    public static Intent buildIntentEasyfill(final Context callerContext,
            final String messageToDisplay, final String promiseTime, final Confirmation confirmation,
            final int hostActivitySource) {
        Intent intent = new Intent(callerContext, PharmacyConfirmationFragmentActivity.class);
        intent.putExtra(EXTRA_MESSAGE_TO_DISPLAY, messageToDisplay);
        intent.putExtra(EXTRA_PROMISE_TIME, promiseTime);
        intent.putExtra(EXTRA_CONFIRMATION, confirmation);
        // Any source value other than 1, 2 or 4 reaches the Easyfill factory. Passing 4 here
        // routes to the refill-from-list factory with a null results list, because this builder
        // writes no results extra.
        intent.putExtra("EXTRA_SOURCE_SUB_FEATURE", hostActivitySource);
        return intent;
    }

    /**
     *
     * Called when Confirmation from Rx are the result of selecting scripts from the primary
     * list and refilling them
     *
     */
    public static Intent buildIntentRefillFromList(final Context callerContext,
            final String messageToDisplay, final String promiseTime,
            final List<PrescriptionRefillResult> prescriptionProcessingResults,
            final Confirmation confirmation,
            final int hostActivitySource) {
        Intent intent = new Intent(callerContext, PharmacyConfirmationFragmentActivity.class);
        intent.putExtra(EXTRA_MESSAGE_TO_DISPLAY, messageToDisplay);
        intent.putExtra(EXTRA_PROMISE_TIME, promiseTime);
        // putParcelableArrayListExtra takes an ArrayList, so the incoming List is copied into one
        // first; a null list makes the ArrayList constructor throw.
        intent.putParcelableArrayListExtra(EXTRA_PRESCRIPTION_RESULTS,
                new ArrayList<PrescriptionRefillResult>(prescriptionProcessingResults));
        intent.putExtra(EXTRA_CONFIRMATION, confirmation);
        intent.putExtra("EXTRA_SOURCE_SUB_FEATURE", hostActivitySource);
        return intent;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);

        this.setTitle(R.string.pharmacy_confirmation_heading_text);

        // Must run before createNewFragment, which is passed the fields filled here.
        extractBaseExtras();

        // A non-null bundle means the framework has already restored the fragment, so adding a new
        // one here would leave two fragments attached.
        if (savedInstanceState == null) {
            // Create new fragment based on flow
            createNewFragment(messageToDisplay, promiseTime, prescriptionProcessingResults, feature);
        } else {
            // Recreated activity: reuse the fragment already attached
            getExistingFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(17);
    }

    private void extractBaseExtras() {
        // Falls back to 0 when the extra is absent, and 0 leads to the Easyfill branch.
        feature = getIntent().getIntExtra("EXTRA_SOURCE_SUB_FEATURE", 0);
        messageToDisplay = getIntent().getStringExtra(EXTRA_MESSAGE_TO_DISPLAY);
        promiseTime = getIntent().getStringExtra(EXTRA_PROMISE_TIME);
        // Example: a refill-from-list intent sent with source 4 fills the list; for source 1 the
        // field stays null even if the extra is present.
        if (feature == 4) {
            prescriptionProcessingResults =
                    getIntent().getParcelableArrayListExtra(EXTRA_PRESCRIPTION_RESULTS);
        }
    }

    private void createNewFragment(final String messageToDisplay, final String promiseTime,
            final ArrayList<PrescriptionRefillResult> prescriptionProcessingResults,
            final int feature) {

        // Trace: feature 2 builds a store-based fragment, feature 4 builds one from the results
        // list, and features 0 or 3 both build the Easyfill fragment.
        if (isNewTransfer(feature)) {
            fragment = createFragmentForNewTransfer(messageToDisplay, promiseTime, feature);

        } else if (feature == 4) {
            fragment =
                    createFragmentForRefillFromList(messageToDisplay, promiseTime,
                            prescriptionProcessingResults, feature);
        } else {
            fragment = createFragmentForEasyFill(messageToDisplay, promiseTime, feature);
        }

        // This tag must match the one getExistingFragment looks up after recreation.
        FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
    }



    /**
     *
     * Creates a new {@link PharmacyConfirmationFragment} for the new transfer prescription flow
     *
     *
     */
    private PharmacyConfirmationFragment createFragmentForNewTransfer(final String messageToDisplay,
            final String promiseTime, final int feature) {
        // The string is decoded back into a TaltelinStore, and both the string and the store are
        // kept in fields.
        storeData = getIntent().getStringExtra(EXTRA_STORE);
        taltelinStore = TaltelinStore.readFromString(storeData);
        return PharmacyConfirmationFragment.buildFragmentNewTranfer(messageToDisplay, promiseTime,
                taltelinStore, feature);
    }

    /**
     *
     * Creates a {@link PharmacyConfirmationFragment} for the Easyfill prescription flow
     *
     */
    private PharmacyConfirmationFragment createFragmentForEasyFill(final String messageToDisplay,
            final String promiseTime, final int feature) {
        // The Confirmation comes from the intent extras rather than from a field, so it is read
        // fresh on each first creation.
        Confirmation confirmation =
                getIntent().getParcelableExtra(EXTRA_CONFIRMATION);
        return PharmacyConfirmationFragment.buildFragmentEasyfill(messageToDisplay, promiseTime,
                confirmation, feature);
    }

    /**
     *
     * Creates a {@link PharmacyConfirmationFragment} for the Refill from List flow
     *
     */
    private PharmacyConfirmationFragment
    createFragmentForRefillFromList(final String messageToDisplay, final String promiseTime,
            final ArrayList<PrescriptionRefillResult> prescriptionProcessingResults,
            final int feature) {
        // Here the Confirmation is read from the intent, while the results list comes in as an
        // argument that extractBaseExtras has already filled.
        Confirmation confirmation =
                getIntent().getParcelableExtra(EXTRA_CONFIRMATION);
        return PharmacyConfirmationFragment.buildFragmentRefillFromList(messageToDisplay,
                promiseTime,
                prescriptionProcessingResults, confirmation, feature);
    }


    private void getExistingFragment() {
        // The cast assumes the fragment stored under "Primary" is a PharmacyConfirmationFragment,
        // as createNewFragment adds it.
        fragment = (PharmacyConfirmationFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        // Relies on fragment having been set in onCreate, either newly built or looked up by tag.
        return fragment.getAnalyticsFeatureName();
    }

    private boolean isNewTransfer(final int feature) {
        // Both source values 1 and 2 use the same new-transfer fragment, which needs EXTRA_STORE.
        return feature == 2 || feature == 1;
    }
}

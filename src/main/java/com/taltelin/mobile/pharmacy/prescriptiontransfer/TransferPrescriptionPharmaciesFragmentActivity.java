/*
 * Hosts the screen for choosing the pharmacy a prescription is transferred from. It creates or
 * recovers a primary fragment tagged "Primary" and lets that fragment pick a store in one of two
 * ways: a PharmacySelectorFragment dialog tagged "dialog", or a separate store locator activity
 * started for a result. Either way, the chosen store is kept in selectedTaltelinStore, written to
 * the saved-state bundle and handed to the primary fragment. The dialog's loaded store list
 * survives configuration changes through the non-configuration instance, and onResume pushes it
 * back into the dialog along with a fresh selection listener.
 */
package com.taltelin.mobile.pharmacy.prescriptiontransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyNewTransferPatientEvent;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacySelectorFragment;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * This is the activity portion of the pharm rx transfer functionality.
 *
 */
public class TransferPrescriptionPharmaciesFragmentActivity extends AbstractMenuFragmentActivity implements
        StoreLocatorComponentHost {

    private static final String LOG_TAG = TransferPrescriptionPharmaciesFragmentActivity.class.getSimpleName();

    /**
     * Dereferenced without null checks in back handling, activity results and the dialog listener,
     * so onCreate must assign it on both the fresh and the restored path.
     */
    private TransferPrescriptionPharmaciesFragment transferPrescriptionPharmaciesFragment;

    /**
     * Set when the dialog is shown or recovered by tag. While it is null,
     * setupStoreLocatorFragment and onRetainCustomNonConfigurationInstance do nothing.
     */
    private PharmacySelectorFragment pharmacySelectorFragment;

    /**
     * Store list carried over from the previous activity instance, pushed into the dialog by
     * setupStoreLocatorFragment and cleared once a store is selected.
     */
    private List<TaltelinStore> storeList;

    /**
     * Last chosen store, from either the dialog or the locator activity, persisted into the bundle
     * on save and read back on restore.
     */
    private TaltelinStore selectedTaltelinStore;

    /**
     * Build intent to start the TransferPrescriptionPharmaciesFragmentActivity.
     *
     * @param context
     * @return intent
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, TransferPrescriptionPharmaciesFragmentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.prescription_transfer_from_pharmacy_text);
        hideBottomNavigation();

        // On recreation the fragment manager re-adds existing fragments, so they are looked up by
        // tag; the early return keeps a second "Primary" fragment from being added.
        if (savedInstanceState != null) {
            // get essential components from the bundle
            transferPrescriptionPharmaciesFragment =
                    (TransferPrescriptionPharmaciesFragment) FragmentHelper.getFragmentByTag(this, "Primary");

            Fragment dialogFragment = FragmentHelper.getFragmentByTag(this, "dialog");

            // The retained list is read back only when the recovered dialog is the selector,
            // matching what onRetainCustomNonConfigurationInstance returned for it.
            if (dialogFragment instanceof PharmacySelectorFragment) {
                pharmacySelectorFragment = (PharmacySelectorFragment) dialogFragment;

                if (pharmacySelectorFragment != null) {
                    storeList = getStoreListFromBundle();
                }
            }

            selectedTaltelinStore = TaltelinStore.readFromBundle(savedInstanceState);

            return;
        }

        // savedInstanceState == null

        // objects are not available in the bundle so we create them
        transferPrescriptionPharmaciesFragment = TransferPrescriptionPharmaciesFragment.buildFragment();
        // Reached only on first creation, when no fragments exist yet.
        FragmentHelper.addFragmentToActivity(this, transferPrescriptionPharmaciesFragment, "Primary");
    }

    private List<TaltelinStore> getStoreListFromBundle() {
        // Reads the object returned by onRetainCustomNonConfigurationInstance, not the bundle; it
        // is either the selector's store list or null, and the cast is unchecked.
        return (List<TaltelinStore>) this.getLastCustomNonConfigurationInstance();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Before any store is chosen nothing is written, so restoring reads back whatever
        // readFromBundle yields for an absent store.
        if (selectedTaltelinStore != null) {
            selectedTaltelinStore.persistIntoBundle(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the dialog's already loaded stores to the next instance so a rotation does not
        // lose them; returns null when no dialog was shown.
        if (pharmacySelectorFragment != null) {
            return pharmacySelectorFragment.getStoresList();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the dialog's listener to this instance's fields and restores the carried-over
        // store list after a recreation.
        setupStoreLocatorFragment();
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    @Override
    public void onBackPressed() {
        // Saves the entered data before leaving, then posts three analytics events before the
        // default back handling.
        transferPrescriptionPharmaciesFragment.persistDataFromScreenToCache();

        new PharmacyBackEvent(transferPrescriptionPharmaciesFragment.getAnalyticsFeatureName()).post();
        new PharmacyNewTransferPatientEvent(transferPrescriptionPharmaciesFragment.getAnalyticsFeatureName()).post();
        new PageViewEvent(new AnalyticsEventInfo(transferPrescriptionPharmaciesFragment.getAnalyticsFeatureName(),
                transferPrescriptionPharmaciesFragment.getAnalyticsSuite()), "transfer prescriptions patient details").post();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the store-pick request is handled. A cancelled or failed pick leaves the current
        // selection unchanged and only posts back and page-view events.
        if (requestCode == PharmacyStoreLocatorFragmentActivity.PICK_STORE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                selectedTaltelinStore = TaltelinStore.readFromIntent(intent);
                transferPrescriptionPharmaciesFragment.storeSelected(selectedTaltelinStore);
            } else {
                new PharmacyBackEvent(transferPrescriptionPharmaciesFragment.getAnalyticsFeatureName()).post();
                new PageViewEvent(new AnalyticsEventInfo(transferPrescriptionPharmaciesFragment.getAnalyticsFeatureName(),
                        transferPrescriptionPharmaciesFragment.getAnalyticsSuite()), "transfer prescriptions store selection").post();
            }
        }
    }

    /**
     * Allows the fragment to display the PharmacySelectorFragment.
     */
    @Override
    public void displayDialog() {
        // The keyboard is hidden first so it does not cover the dialog.
        GUIUtil.hideSoftKeyboard(transferPrescriptionPharmaciesFragment.getView());

        // Built with the same argument, 2, that displayStoreLocator passes to the locator
        // activity.
        pharmacySelectorFragment = PharmacySelectorFragment.buildFragment(2);
        Log.v(LOG_TAG, "displayDialog invoking PharmacySelectorFragment via .show");
        pharmacySelectorFragment.show(getSupportFragmentManager(), "dialog");
        // onResume has already run, so the listener must be attached here for a newly shown
        // dialog.
        setupStoreLocatorFragment();
    }

    @Override
    public void displayStoreLocator() {
        GUIUtil.hideSoftKeyboard(transferPrescriptionPharmaciesFragment.getView());
        startActivityForResult(PharmacyStoreLocatorFragmentActivity.buildPharmacyStoreLocatorFragmentActivityIntent(this,
                2), PharmacyStoreLocatorFragmentActivity.PICK_STORE_REQUEST);
    }

    /**
     * Selecting a store forwards it to the primary fragment, clears storeList so a later resume
     * cannot push a stale list, records the selection and then dismisses the dialog. A location
     * failure shows a snackbar.
     */
    private void setupStoreLocatorFragment() {
        if (pharmacySelectorFragment != null) {
            pharmacySelectorFragment.setStoreLocatorLayoutListener(new StoreLocatorLayoutListener() {

                @Override
                public void storeSelected(TaltelinStore taltelin) {
                    transferPrescriptionPharmaciesFragment.storeSelected(taltelin);
                    storeList = null;
                    selectedTaltelinStore = taltelin;
                    Log.v(LOG_TAG, "setupStoreLocatorFragment invoking .dismiss");
                    // The dialog is dismissed only after the fragment and selectedTaltelinStore have
                    // been updated.
                    pharmacySelectorFragment.dismiss();
                }

                @Override
                public void handleCurrentLocationFail(StoreLocatorLayout storeLocatorLayout) {
                    PermissionUtil.showSnackForLocation(getApplicationContext(), TransferPrescriptionPharmaciesFragmentActivity.this,
                            storeLocatorLayout, R.color.colorAccent);
                }
            });

            // Only a list carried over from a previous instance is pushed; otherwise the dialog
            // keeps its own stores.
            if (storeList != null) {
                pharmacySelectorFragment.setStoresList(storeList);
            }
        }
    }
}

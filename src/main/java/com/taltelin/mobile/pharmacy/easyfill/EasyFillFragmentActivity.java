/*
 * Hosts the easy fill entry fragment and sends a store picked in either a selector dialog or a
 * separate locator activity back into that fragment. On a fresh start it adds the entry fragment
 * under a fixed tag. On recreation it finds that fragment again by the same tag and reattaches the
 * selector dialog, getting the dialog's store list back from the retained non-configuration
 * instance. onResume rebuilds the prescription rows from preferences and onPause writes the
 * fragment's data back, so preferences carry the entry state between visits. A validated
 * submission becomes a query request that is handed to an intent service.
 */
package com.taltelin.mobile.pharmacy.easyfill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRequestData;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRxNumber;
import com.taltelin.mobile.pharmacy.domain.ui.RxNumberView;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacySelectorFragment;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.service.is.EasyFillIntentService;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * Activity that holds a {@link EasyFillEntryFragment} and handles communication between it and
 * {@link PharmacySelectorFragment}, and triggers storing of data to SharedPreferences.
 */
public class EasyFillFragmentActivity extends AbstractEasyFillActivity
        implements EasyFillEntryFragment.EasyFillFragmentHost, StoreLocatorComponentHost {

    private static final String LOG_TAG = EasyFillFragmentActivity.class.getSimpleName();

    private static final String EASYFILL_QUERY_HANDLER_TAG = "EASYFILL_QUERY_HANDLER";

    public ServiceHandlerManager<EasyFillFragmentActivity> handlerManager;

    /**
     * Assigned in onCreate, either built new or found by tag. onResume, onPause, onActivityResult
     * and the dialog listener all dereference it, so it must be set before they run.
     */
    public EasyFillEntryFragment fragment;

    // store data
    public TaltelinStore selectedTaltelinStore;
    public PharmacySelectorFragment pharmacySelectorFragment;
    /**
     * Stores recovered after a configuration change. They are pushed back into the reattached
     * selector dialog and cleared once a store is picked.
     */
    public List<TaltelinStore> storeList;
    public int prescriptionViewRowId;

    public static final int CAPTURE_ACTIVITY_REQUEST_CODE = 27;

    /**
     * Build the Intent for this activity
     *
     * @param context
     *            current Context
     * @return intent
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, EasyFillFragmentActivity.class);
    }

    /**
     * Returns what onRetainCustomNonConfigurationInstance handed over before recreation: the
     * selector dialog's store list, or null when no dialog existed.
     */
    private List<TaltelinStore> getStoreListFromBundle() {
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");

        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so the fragment is created. Otherwise the fragment
        // manager has already restored the fragments, and only the references are looked up again.
        if (savedInstanceState == null) {
            createEasyFillFragment();
        }
        else {
            reloadCurrentFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // reset the list of rx's
        EasyFillRequestData easyFillRequestData = PharmacyPreferences.getEasyFillRequestData(getTaltelinContext());

        // Rows are rebuilt only when saved request data with an easy fill part exists; otherwise
        // nothing is rebuilt here.
        if (easyFillRequestData != null && easyFillRequestData.getEasyFill() != null) {
            fragment.buildViewsForPrescriptions(easyFillRequestData.getEasyFill().getRxNumbers());
        }

        // Reattaches the listener and any retained stores to the selector dialog when one exists,
        // such as after recreation.
        setupStoreLocatorFragment();
    }

    @Override
    public void onBackPressed() {
        super.logPharmacyBackEvent();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saving on every pause is what lets the next onResume rebuild the rows from preferences.
        fragment.persistDataToPreferences();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {

        // Only the selector dialog's store list is retained, so the recreated dialog can show it
        // again. reloadCurrentFragment reads it back through getStoreListFromBundle.
        if (pharmacySelectorFragment != null) {
            return pharmacySelectorFragment.getStoresList();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // PharmacyStoreLocatorFragmentActivity returned with store
        if (requestCode == PharmacyStoreLocatorFragmentActivity.PICK_STORE_REQUEST
                && resultCode == Activity.RESULT_OK) {
            // The chosen store is kept and forwarded to the entry fragment. Other request codes
            // and results that aren't RESULT_OK are ignored.
            selectedTaltelinStore = TaltelinStore.readFromIntent(intent);
            fragment.storeSelected(selectedTaltelinStore);
        }
    }

    private void createEasyFillFragment() {
        FragmentManager fm = getSupportFragmentManager();

        fragment = EasyFillEntryFragment.buildEasyFillFragment();

        FragmentTransaction trans = fm.beginTransaction();
        // This tag must match the one reloadCurrentFragment looks up after recreation.
        trans.replace(R.id.content_container, fragment, "EASYFILL_ENTRY_FRAGMENT_TAG");
        trans.commit();
    }

    private void reloadCurrentFragment() {
        // find the fragments restored by the fragment manager
        fragment = (EasyFillEntryFragment) this.getSupportFragmentManager()
                .findFragmentByTag("EASYFILL_ENTRY_FRAGMENT_TAG");

        // displayDialog shows the selector under the tag "dialog", and only a fragment of that
        // type is taken back. Its stores are applied later, when onResume calls
        // setupStoreLocatorFragment.
        Fragment dialogFragment = FragmentHelper.getFragmentByTag(this,
                "dialog");
        if (dialogFragment instanceof PharmacySelectorFragment) {
            pharmacySelectorFragment = (PharmacySelectorFragment) dialogFragment;
            if (pharmacySelectorFragment != null) {
                storeList = getStoreListFromBundle();
            }
        }

    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return fragment.getAnalyticsFeatureName();
    }

    @Override
    public void displayDialog() {
        GUIUtil.hideSoftKeyboard(fragment.getView());

        // A new dialog replaces any earlier reference. setupStoreLocatorFragment runs right after
        // show, so a pick in this dialog reaches this activity.
        pharmacySelectorFragment =
                PharmacySelectorFragment.buildFragment(3);
        Log.v(LOG_TAG, "displayDialog invoking PharmacySelectorFragment via .show");
        pharmacySelectorFragment.show(getSupportFragmentManager(), "dialog");
        setupStoreLocatorFragment();
    }

    private void setupStoreLocatorFragment() {
        if (pharmacySelectorFragment != null) {
            StoreLocatorLayoutListener storeLocatorLayoutListener = new StoreLocatorLayoutListener() {
                @Override
                public void storeSelected(TaltelinStore taltelinStore) {
                    // The entry fragment gets the store first. storeList is cleared so a stale
                    // list isn't pushed into a later dialog, and then the dialog is dismissed.
                    fragment.storeSelected(taltelinStore);
                    storeList = null;
                    selectedTaltelinStore = taltelinStore;
                    Log.v(LOG_TAG, "setupStoreLocatorFragment invoking .dismiss");
                    pharmacySelectorFragment.dismiss();
                }

                @Override
                public void handleCurrentLocationFail(StoreLocatorLayout storeLocatorLayout) {
                    // Called when the current location can't be found; PermissionUtil shows its
                    // location snackbar on the given layout.
                    PermissionUtil.showSnackForLocation(getApplicationContext(), EasyFillFragmentActivity.this,
                            storeLocatorLayout, R.color.colorAccent);
                }
            };
            pharmacySelectorFragment.setStoreLocatorLayoutListener(storeLocatorLayoutListener);

            if (storeList != null) {
                pharmacySelectorFragment.setStoresList(storeList);
            }
        }
    }

    @Override
    public void displayStoreLocator() {
        GUIUtil.hideSoftKeyboard(fragment.getView());
        // Opens the full locator activity. Its pick comes back through onActivityResult under
        // PICK_STORE_REQUEST.
        Intent storeLocatorIntent =
                PharmacyStoreLocatorFragmentActivity
                        .buildPharmacyStoreLocatorFragmentActivityIntent(this,
                                3);
        startActivityForResult(storeLocatorIntent, PharmacyStoreLocatorFragmentActivity.PICK_STORE_REQUEST);
    }

    @Override
    public void submitValidatedEasyFill(String selectedPromiseDate, String selectedPromiseTime,
            List<RxNumberView> rxNumberViewList) {

        // The rx views are turned into rx numbers and sent together with the chosen date and time.
        EasyFillQueryRequest easyFillRequest = buildEasyFillRequest(selectedPromiseDate, selectedPromiseTime,
                rxNumberViewList);

        startEasyFillQueryService(easyFillRequest);
    }

    /**
     * Using the passed data, this method constructs the easyfill request.
     *
     * @param selectedPromiseDate
     *            The selected promise date
     * @param selectedPromiseTime
     *            The selected promise time
     * @param rxNumberViewList
     *            This is the list of rx numbers either added by the user or scanned.
     * @return the request object
     */
    private EasyFillQueryRequest buildEasyFillRequest(String selectedPromiseDate, String selectedPromiseTime,
            List<RxNumberView> rxNumberViewList) {

        List<EasyFillRxNumber> rxNumbers = EasyFillRxNumber.buildListOfRxNumbers(rxNumberViewList);

        return new EasyFillQueryRequest(rxNumbers, selectedPromiseDate, selectedPromiseTime);
    }

    /**
     * Send the easyfill query off to the service for processing. This is a step during easyfill.
     *
     * @param easyFillRequest
     *            this is the object the service ultimately turns into a request that is sent to IS.
     */
    private void startEasyFillQueryService(EasyFillQueryRequest easyFillRequest) {

        // The progress dialog is shown before the service starts, and nothing in this method
        // dismisses it.
        showProgressDialog(R.string.pharmacy_easyfill_loading);

        AbstractEasyFillActivity.EasyFillServiceHandlerListener
                easyFillServiceListener =
                new AbstractEasyFillActivity.EasyFillServiceHandlerListener();

        // The service receives the built request and a handler obtained from
        // easyFillHandlerManager under "EASYFILL_HANDLER", with a new listener attached.
        final Intent intent =
                EasyFillIntentService.buildEasyFillQueryIntent(this,
                        easyFillHandlerManager.getServiceHandler("EASYFILL_HANDLER", easyFillServiceListener),
                        easyFillRequest);

        startService(intent);
    }
}

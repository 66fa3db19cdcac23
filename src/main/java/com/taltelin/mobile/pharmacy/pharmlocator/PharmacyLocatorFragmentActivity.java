package com.taltelin.mobile.pharmacy.pharmlocator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.permission.PermissionUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * This is the activity to host the PharmacyLocatorFragment to allow users to find
 * a pharmacy store.
 */
public class PharmacyLocatorFragmentActivity extends BasePharmacyFragmentActivity {

    private static final String LOG_TAG = PharmacyLocatorFragmentActivity.class.getSimpleName();

    /** Request code for the store locator */
    public static final int PICK_STORE_REQUEST = 1;

    private PharmacyLocatorFragment fragment;

    private List<TaltelinStore> storeList;

    /**
     * @param context
     *            The activity's context, or getActivity().
     * @return An intent for the PharmacyLocatorFragmentActivity
     */
    public static Intent buildPharmacyLocatorFragmentActivityIntent(Context context) {
        return new Intent(context, PharmacyLocatorFragmentActivity.class);
    }

    /**
     * Setups the PharmacyLocatorFragment.
     *
     * @return Returns a PharmacyLocatorFragment instance.
     */
    public PharmacyLocatorFragment buildPharmacyLocatorFragment() {
        PharmacyLocatorFragment fragment = new PharmacyLocatorFragment();
        Bundle args = new Bundle();
        // Same feature name the fragment reports from getAnalyticsFeatureName.
        args.putString("EXTRA_ANALYTICS_FEATURE_NAME", "pharmacy locator");
        fragment.setArguments(args);
        fragment.setPharmacySelectedEventListener(getStoreSelectedEventListener());
        return fragment;
    }

    /**
     * Callback method when the activity state is being saved
     *
     * @param outState
     *            - the activity persisted state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * On retain custom non configuration instance
     *
     * @return Object - the object that will be retained when the activity is
     * configuration change
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the current store list to the next instance on a configuration change;
        // getStoreListFromBundle reads it back. May be null if the fragment has no view.
        return fragment.getStoresList();
    }

    /**
     * Callback when activity is being created
     *
     * @param savedInstanceState
     *            bundle available from the state of the activity when this is
     *            being created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.pharmacy_locator_title);
        // On first creation a new fragment is added under the "Primary" tag; on recreation the
        // framework has restored it, so it is looked up by the same tag instead of adding a
        // duplicate.
        if (savedInstanceState == null) {
            fragment = buildPharmacyLocatorFragment();
            FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
        } else {
            fragment = (PharmacyLocatorFragment) FragmentHelper.getFragmentByTag(this, "Primary");
            storeList = getStoreListFromBundle();
        }
    }

    /**
     * Gets the list of stores retained across a configuration change.
     *
     * @return Returns the retained list of stores, or null if none.
     */
    @SuppressWarnings("unchecked")
    private List<TaltelinStore> getStoreListFromBundle() {
        // Returns whatever onRetainCustomNonConfigurationInstance produced, or null when the
        // activity was recreated without a retained instance, e.g. after process death.
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done in onResume rather than onCreate so the restored fragment's view exists and the
        // retained list can be pushed into the layout.
        setupStoreLocatorFragment();
    }

    /**
     * The listener of the pharmacy locator: a chosen pharmacy's details are shown; when the
     * current location can't be had, a snackbar offers the location settings.
     */
    private StoreLocatorLayoutListener getStoreSelectedEventListener() {
        return new StoreLocatorLayoutListener() {
            @Override
            public void storeSelected(TaltelinStore store) {
                displayStoreDetails(store);
            }

            @Override
            public void handleCurrentLocationFail(StoreLocatorLayout layout) {
                PermissionUtil.showSnackForLocation(getApplicationContext(),
                        PharmacyLocatorFragmentActivity.this, layout, R.color.colorAccent);
            }
        };
    }

    /**
     * Handles setting up the store locator fragment contained within this
     * activity.
     */
    private void setupStoreLocatorFragment() {
        // Reattaches the listener each resume because the fragment may have been recreated without
        // it.
        fragment.setPharmacySelectedEventListener(getStoreSelectedEventListener());

        if (storeList != null) {
            fragment.setStoresList(storeList);
            storeList = null;
        }
    }

    /**
     * Get the analytics feature name of the fragment
     */
    @Override
    public String getFragmentAnalyticsFeatureName() {
        return fragment.getAnalyticsFeatureName();
    }
}

package com.taltelin.mobile.pharmacy.pharmlocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * This is the activity to host the PharmacySelectorFragment to allow users to find a
 * store. Will return the chosen store's data, when one is chosen.
 */
public class PharmacyStoreLocatorFragmentActivity extends AbstractMenuFragmentActivity {

    /** Request code for the store locator */
    public static final int PICK_STORE_REQUEST = 2;

    private PharmacySelectorFragment fragment;

    private List<TaltelinStore> storeList;

    @Override
    public @NonNull
    ApplicationNavigationItem getNavigationMenuSelection() {
        // The menu item 17 is marked as the current selection for this screen.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    /**
     * Creates the intent to launch this activity.
     *
     * @param context
     *            The context that we're launching the activity within.
     * @param sourceSubFeature
     *            - Holds value which indicates where the pharmacy selector is
     *            launched from
     * @return The intent to launch the Pharmacy Store Locator Fragment Activity
     */
    public static Intent buildPharmacyStoreLocatorFragmentActivityIntent(Context context, int sourceSubFeature) {
        Intent intent = new Intent(context, PharmacyStoreLocatorFragmentActivity.class);
        intent.putExtra("EXTRA_SOURCE_SUB_FEATURE", sourceSubFeature);
        return intent;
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
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.pharmacy_select_text);
        hideBottomNavigation();

        if (savedInstanceState == null) {
            // The sub-feature is forwarded into the fragment's arguments; 0 is used when the
            // launching intent did not supply one.
            fragment = PharmacySelectorFragment.buildFragment(getIntent().getIntExtra("EXTRA_SOURCE_SUB_FEATURE", 0));
            // Tagged "Secondary"; the else branch relies on the same tag to find the restored
            // fragment rather than adding a second one.
            FragmentHelper.addFragmentToActivity(this, fragment, "Secondary");
        } else {
            fragment = (PharmacySelectorFragment) FragmentHelper.getFragmentByTag(this, "Secondary");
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
        // Null when nothing was retained, e.g. after process death; setupStoreLocatorFragment then
        // leaves the list alone.
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupStoreLocatorFragment();
    }

    /**
     * Handles setting up the store locator fragment contained within this
     * activity.
     */
    private void setupStoreLocatorFragment() {
        // Replaced on every resume because a listener set on a recreated fragment does not
        // survive; it also holds a reference to this activity instance.
        fragment.setStoreLocatorLayoutListener(new StoreLocatorLayoutListener() {
            @Override
            public void storeSelected(TaltelinStore store) {
                Intent data = new Intent();
                // The chosen store travels back to the caller inside the result intent; the caller
                // reads it out of the extras.
                store.persistIntoIntent(data);
                // send store back to calling activity
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void handleCurrentLocationFail(StoreLocatorLayout storeLocatorLayout) {
                // Shows a snackbar about location access anchored on the layout when the current
                // location lookup fails.
                PermissionUtil.showSnackForLocation(getApplicationContext(),
                                                    PharmacyStoreLocatorFragmentActivity.this,
                                                    storeLocatorLayout,
                                                    R.color.colorAccent);
            }
        });

        if (storeList != null) {
            fragment.setStoresList(storeList);
            storeList = null;
        }
    }

    /**
     * On retain custom non configuration instance
     *
     * @return Object - the object that will be retained when the activity is
     * configuration change
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Passes the current store list to the recreated activity; null if the fragment has no
        // view.
        return fragment.getStoresList();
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
}

/*
 * Hosts CustomerServiceStoreLocatorFragment as a full screen under tag "Secondary" and returns the
 * chosen store to the caller that started it with PICK_STORE_REQUEST. On selection the store is
 * written into a result intent, RESULT_OK is set and the activity finishes. The fragment's store
 * list is retained across configuration changes and injected again on resume, together with a
 * fresh listener.
 */
package com.taltelin.mobile.customerfeedback;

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
 * @see CustomerServiceStoreLocatorFragment
 * 
 */
@SuppressWarnings("deprecation")
public class CustomerServiceStoreLocatorFragmentActivity extends
AbstractMenuFragmentActivity {

    // The request number to use when making a call to this activity.
    public static final int PICK_STORE_REQUEST = 2;

    /**
     * Created or looked up in onCreate; every later method uses it without a null check.
     */
    private CustomerServiceStoreLocatorFragment fragment;

    /**
     * Store list handed over from the previous instance; null on first creation.
     */
    private List<TaltelinStore> storeList;

    public static Intent buildCustomerServiceStoreLocatorFragmentActivityIntent(
            Context context) {
        return new Intent(context,
                CustomerServiceStoreLocatorFragmentActivity.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the action bar title with an appropriate context-sensitive
        // String.
        getSupportActionBar().setTitle(R.string.action_bar_customer_service_store);
        // First creation adds a new fragment; recreation finds the restored one by tag so that no
        // second copy is added.
        if (savedInstanceState == null) {
            fragment = CustomerServiceStoreLocatorFragment
                    .buildFragment();
            // Use the secondary placeholder container.
            FragmentHelper.addFragmentToActivity(this, fragment, "Secondary");
        } else {
            fragment = (CustomerServiceStoreLocatorFragment) FragmentHelper
                    .getFragmentByTag(this, "Secondary");
            // Picks up the list that onRetainCustomNonConfigurationInstance returned before the
            // configuration change.
            storeList = getStoreListFromBundle();
        }
    }

    @SuppressWarnings("unchecked")
    private List<TaltelinStore> getStoreListFromBundle() {
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached again on every resume, because a recreated fragment has none
        // from this instance.
        setupStoreLocatorFragment();
    }

    private void setupStoreLocatorFragment() {

        fragment.setStoreLocatorLayoutListener(new StoreLocatorLayoutListener() {
            @Override
            public void storeSelected(TaltelinStore taltelinStore) {
                // Hand the selected store back to the calling activity.
                Intent intent = new Intent();
                // The store goes back in the result intent, which the caller reads with
                // TaltelinStore.readFromIntent.
                taltelinStore.persistIntoIntent(intent);
                // The caller handles the result only when it is RESULT_OK, and then reads the
                // store back with TaltelinStore.readFromIntent.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void handleCurrentLocationFail(StoreLocatorLayout storeLocator) {
                PermissionUtil.showSnackForLocation(getApplicationContext(),
                        CustomerServiceStoreLocatorFragmentActivity.this,
                        storeLocator, R.color.colorAccent);
            }
        });

        // A retained list is injected; the fragment ignores it if its view does not exist yet.
        if (storeList != null) {
            fragment.setStoresList(storeList);
        }
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(14);
    }



    /**
     * Only defers to super; the store list travels through the non-configuration instance instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Null when the fragment has no view, in which case onCreate of the next instance gets no
        // list.
        return fragment.getStoresList();
    }



}

/*
 * Hosts the pickup store picker for signed-in users: a toolbar search box takes a place query, and
 * the selector fragment shows the results. A submitted query is checked for content, logged as an
 * analytics event, remembered, and passed to the location search client.
 * startClickListStoreService then forwards a location together with that remembered text to the
 * fragment. Signed-out users are sent to a login screen instead, and this activity finishes. Back
 * and the up button both end the activity with the no-new-store result code.
 */
package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorSearchEvent;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * {@link android.app.Activity} for managing the preferred store selection for order pickup.
 */

public class ClickListStoreSelectionActivity extends AbstractFragmentActivity implements
        SearchView.OnQueryTextListener,
        ClickListStoreSearchView ,
        ClickListStoreSelectorFragment.ClickListStoresFragmentHost {
    private SearchView clickListStoreSearchBar;



    private static final int LOGIN_REQUEST_CODE = 1;

    /**
     * Static, so every instance shares the value from the latest buildIntent call for the life of
     * the process, instead of carrying it in the Intent.
     */
    private static boolean isFromCart = false;

    private ClickListStoreSelectorFragment fragment;

    /**
     * Returned to the caller whenever the user leaves through back or up.
     */
    public static final int RESULT_CODE_NO_NEW_STORE_SELECTED = 1;

    private ProgressDialog progressDialog;
    /**
     * Raw text of the latest search, forwarded along with the resolved location; it is null until
     * a search starts.
     */
    private String searchTerm;

    public TextView textview_nonpickup_store;

    public static final String LOG_TAG = ClickListStoreSelectionActivity.class.getSimpleName();


    public static Intent buildIntent(Context context, boolean isFromCart) {
        ClickListStoreSelectionActivity.isFromCart = isFromCart;
        return new Intent(context, ClickListStoreSelectionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clicklist_store_selection_fragment_container);
        // The signed-in check comes after setContentView, so the layout is set even when the
        // activity finishes at once.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {

            assignToolbar();
            hideActionBar();
            setUpFragments();

        } else {
            // The login screen is launched for a result, and this activity is finished right
            // after.
            startUnauthenticatedActivity();
            finish();
        }
    }

    @Override
    public void hideKeyboard() {
        clickListStoreSearchBar.clearFocus();
        GUIUtil.hideSoftKeyboard(clickListStoreSearchBar);

    }

    @Override
    public void showNonPickupMessage(int visibility){
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        textview_nonpickup_store.setVisibility(visibility);
    }

    private void assignToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.clicklist_toolbar);
        textview_nonpickup_store = (TextView) findViewById(R.id.textview_nonpickup_store);
       // The search view sits inside the search toolbar container and is found through it.
       clickListStoreSearchBar =  ((SearchView) findViewById(R.id.clicklist_search_toolbar).findViewById(R.id
               .clicklist_search_view));

        // Installing the toolbar as the action bar must come before hideActionBar, which otherwise
        // gets null from getSupportActionBar and skips its setup.
        setSupportActionBar(toolbar);
        designSearchBar();
    }


    private void designSearchBar() {
        clickListStoreSearchBar.setQueryHint(getString(R.string.clicklist_store_search_hint));
        clickListStoreSearchBar.setOnQueryTextListener(this);
    }

    private void startUnauthenticatedActivity() {
        Intent intent = UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(this,
                R.string.click_list_please_login_text,
                R.string.clicklist_title,
                ApplicationNavigationFactory.getApplicationNavigationItemById(19),
                getClass(), "list details", "app:shopping:list");

        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be shown, and the action
        // bar setup is applied again.
        hideActionBar();
        return true;
    }


    /**
     * Despite its name, it enables up navigation and hides only the home icon; the up arrow then
     * reaches onOptionsItemSelected as android.R.id.home.
     */
    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }


    private void setUpFragments() {
        // Reuses a fragment already attached under this tag, as after recreation, so a second copy
        // is not added.
        fragment = (ClickListStoreSelectorFragment) FragmentHelper.getFragmentByTag(this, "Primary");
        if (fragment == null) {
            fragment = ClickListStoreSelectorFragment.buildFragment();
            FragmentHelper.replaceFragmentInActivity(this, fragment, "Primary");

        }
    }

    @Override
    public void startClickListStoreService(Location location) {
        // With no fragment there is nowhere to show results, so the location is dropped.
        if (fragment != null) {
            fragment.startClickListStoreService(location, searchTerm);

        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        hideKeyboard();
        searchForZipStateOrCity(query);
        // Returning true marks the submission as handled, so the SearchView takes no default
        // action.
        return true;
    }

    public void searchForZipStateOrCity(String query) {
        // Only the cleaned-up text is validated; the analytics event and the search both get the
        // raw query.
        if (!validSearchQuery(StringUtil.replaceSpecCharForAddress(StringUtil.trimFrontAndRearSpecChars(query)))) {
            // Empty input shows a message and starts no search.
            GUIUtil.displayMessage(this, com.taltelin.mobile.checkout.R.string.store_locator_no_search_value_entered_text);
        } else {
            sendLocationSearchAnalytics(query);
            startLocationService(query);
        }
    }

    @Override
    public boolean onQueryTextChange(String type) {
        // Typing is ignored; only a submitted query starts a search.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startLocationService(String searchTerm) {
        // Stored before the search starts so that a later startClickListStoreService call can pair
        // the location with this text.
        this.searchTerm = searchTerm;
        LocationSearchClient.getLocationSearchClient().searchForLocation(searchTerm, this, this);
    }

    private void sendLocationSearchAnalytics(String searchAddress) {
        new StoreLocatorSearchEvent(getTaltelinContext(), searchAddress, "tool", "store locator", false).post();
    }

    @Override
    public void showProgress(String displayMessage) {
        // One dialog is reused across calls, and it is not cancelable, so only hideProgress
        // removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(displayMessage);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // Any exception from dismiss is logged at verbose level and ignored. The field is
            // cleared either way, so the next showProgress builds a fresh dialog.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.v(LOG_TAG, "Error dismissing progress dialog", e);
            }
            progressDialog = null;
        }
    }
    /**
     * Null or zero-length text is invalid; anything else, even a single character, passes.
     */
    private boolean validSearchQuery(String searchQuery) {
        boolean searchQueryIsValid = true;
        if (searchQuery == null || searchQuery.length() == 0) {
            searchQueryIsValid = false;
        }
        return searchQueryIsValid;
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity window.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Every exit through back or up reports that no new store was picked.
        setResult(RESULT_CODE_NO_NEW_STORE_SELECTED);
        finish();
    }
}

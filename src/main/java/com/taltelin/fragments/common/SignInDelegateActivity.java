/*
 * Runs a login screen for result on behalf of a feature and finishes itself once login returns.
 * Before login it records the current shopping context and keeps it across recreation through the
 * saved-state bundle. After a successful login it compares that context's store with the
 * destination store now held by StoreManagerComponent. When they differ, CleanBackstackLauncher
 * relaunches the subclass's navigation item. Subclasses supply the navigation item and the
 * analytics feature and page names.
 */
package com.taltelin.fragments.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.util.log.Log;

public abstract class SignInDelegateActivity extends Activity implements TaltelinContextProvider {

    private static final String LOG_TAG = SignInDelegateActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult; results with other codes only reach super.
     */
    private static final int LOGIN_REQUEST_CODE = 1;
    private static final String EXTRA_STORE = "EXTRA_STORE";

    private ShoppingContext shoppingContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before login starts so that a store change made during login can be detected
        // afterwards.
        shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentShoppingContext();

        String featureName = getFeatureName();
        String pageName = getPageName();

        Intent loginIntent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
                .withAnalyticsDetails(featureName, pageName)
                .withBreadCrumbClass(this.getClass().getName())
                .create();
        loginIntent.setAction("Login.ActionForResult");

        // Only on first creation, so a recreated activity does not start a second login.
        if (savedInstanceState == null) {
            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putParcelable(EXTRA_STORE, shoppingContext);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved context takes precedence, and the component's current context is read only if
        // nothing was saved.
        if (savedInstanceState != null) {
            shoppingContext = savedInstanceState.getParcelable(EXTRA_STORE);
        }
        if (shoppingContext == null) {
            shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == LOGIN_REQUEST_CODE) {

            // finish this activity no matter what the login response was
            finish();

            // Only a successful login triggers the store check; any other result just finishes.
            if (resultCode == RESULT_OK) {
                ShoppingLocationDetails locationDetails = getTaltelinContext().getComponent(StoreManagerComponent.class)
                        .getCurrentDestinationLocation();

                // A null destination skips the relaunch entirely.
                if (locationDetails != null && !isStoreSameAsBefore(locationDetails.getStore())) {

                    Log.v(LOG_TAG, "onActivityResult preferred store is different than last viewed store");
                    // Bundle.EMPTY is passed as the extras, and analytics logging is requested.
                    new CleanBackstackLauncher().launch(this, getTaltelinContext(), getNavigationMenuSelection(), Bundle.EMPTY, true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when both stores are null and false when exactly one is null. Otherwise it
     * needs equal store numbers, equal division numbers, and banner keys that are not different
     * under !=. For example, two stores with the same store number but different division numbers
     * give false. shoppingContext and its location and destination must be non-null here.
     */
    protected boolean isStoreSameAsBefore(Store secondStore) {

        boolean storeSameAsBefore = true;


        Store originalStore = shoppingContext.getLocation().getDestination().getStore();

        if (secondStore == null && originalStore == null) {

            // great equals if both are null
            storeSameAsBefore = true;

        } else if (secondStore == null && originalStore != null) {
            // these can't be equal if this is null but the previous store is not null
            storeSameAsBefore = false;

        } else if (secondStore != null && originalStore == null) {
            // these can't be equal if this is null but the new store is not null
            storeSameAsBefore = false;

        } else {

            // now we know these are not null, so we can compare both store IDs and banners
            if (!originalStore.getStoreNumber().equals(secondStore.getStoreNumber())) {
                storeSameAsBefore = false;
            } else if (!originalStore.getDivisionNumber().equals(secondStore.getDivisionNumber())) {
                storeSameAsBefore = false;
            } else if (originalStore.getBannerKey() != secondStore.getBannerKey()) {
                storeSameAsBefore = false;
            }

        }


        return storeSameAsBefore;

    }

    protected abstract ApplicationNavigationItem getNavigationMenuSelection();

    protected abstract String getPageName();

    protected abstract String getFeatureName();

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application class must implement TaltelinContextProvider, otherwise this cast throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }


}

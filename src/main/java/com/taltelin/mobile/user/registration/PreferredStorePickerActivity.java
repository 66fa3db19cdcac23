package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.profile.PreferredStoreEvent;
import com.taltelin.mobile.analytics.events.profile.UserSignInEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.weeklyads.service.WeeklyAdService;

import org.jetbrains.annotations.Nullable;

/**
 * Activity to Select the Preferred Store.
 *
 * This can be used while the user is logging in for the first time.
 * Or if the user signed in is forced to select a new store.
 */
@Deprecated
public class PreferredStorePickerActivity extends PreferredStoreFragmentActivity
        implements SetAsMyStoreAction.SetAsMyStoreActionHost {

    /**
     * Dialog tag to identify the fragment associated with this activity
     */
    private static final String DIALOG_TAG = "RegistrationDialogFragment";
    /**
     * Key used to save and restore the user name value
     */
    private static final String KEY_EXTRA_USERNAME = "KEY_EXTRA_USERNAME";
    /**
     * Key used to save and restore the password value
     */
    private static final String KEY_EXTRA_PASSWORD = "KEY_EXTRA_PASSWORD";

    /**
     * We set a component name so we can now if this activity was fired for the  Login or the
     * Application
     */
    private static final String KEY_EXTRA_COMPONENT_NAME = "KEY_EXTRA_COMPONENT_NAME";

    /**
     * Username sent by caller activity
     */
    private String userName;

    /**
     * password sent by caller activity
     */
    private String password;

    /**
     * A reference to the service handler manager
     */
    private ServiceHandlerManager<PreferredStorePickerActivity> handlerManager;

    /**
     * Helper class that takes care of the logic associated with setting a store as my store.
     */
    private SetAsMyStoreAction myStoreSetter;

    /**
     * Creates an intent with the fields already contained.
     *
     * @param context      Calling activity
     * @param user:        username to login
     * @param password:    password to login
     * @param cName        Source of Login, for analytics Application or Profile.
     * @return valid intent
     */
    public static Intent createPreferredStoreIntent(Context context, String user, String password,
            @Nullable String cName) {
        Intent intent = new Intent(context, PreferredStorePickerActivity.class);
        intent.putExtra(KEY_EXTRA_USERNAME, user);
        intent.putExtra(KEY_EXTRA_PASSWORD, password);
        intent.putExtra(KEY_EXTRA_COMPONENT_NAME, cName);
        return intent;
    }

    /**
     * Creates an intent with the fields already contained and with a breadcrumb
     * to return to.
     *
     * @param context Calling activity
     * @param user: username to login
     * @param password: password to login
     * @param breadCrumb - the name of the feature page to return to once logged in
     * @param cName        Source of Login, for analytics Application or Profile.
     * @return valid intent
     */
    public static Intent createPreferredStoreIntent(Context context, String user,
            String password, String breadCrumb, @Nullable String cName) {

        Intent intent = new Intent(context, PreferredStorePickerActivity.class);
        intent.putExtra(KEY_EXTRA_USERNAME, user);
        intent.putExtra(KEY_EXTRA_PASSWORD, password);
        intent.putExtra(KEY_EXTRA_COMPONENT_NAME, cName);
        intent.putExtra("EXTRA_BREADCRUMB", breadCrumb);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fragment is attached inside super.onCreate, so isInRegistrationMode is already false
        // for this activity.
        super.onCreate(bundle);
        setSupportProgressBarIndeterminateVisibility(false);
        handlerManager = getHandlerManager();
        setupSetAsMyStoreAction();
        // Credentials are read from the saved state when one exists, and from the launching intent
        // otherwise.
        extractExtrasFromIntent(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myStoreSetter.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The credentials are put into the saved state so the login can still go ahead after the
        // process is recreated.
        outState.putString(KEY_EXTRA_USERNAME, userName);
        outState.putString(KEY_EXTRA_PASSWORD, password);
    }

    @Override
    protected void onPause() {
        super.onPause();
        myStoreSetter.onPause();
    }

    // ============================================================================================
    // Custom implementation of abstract class
    // ============================================================================================

    @Override
    public void validateSelectedStore(TaltelinStore store) {
        //if banner is different from existing show trap
        showBannerTrap = !getTaltelinContext().getBanner().getBannerKey().toLowerCase()
                .equals(store.getBannerKey().toLowerCase());
        if (showBannerTrap) {
            displayBannerTrap(store.getBannerKey());
        } else {
            startPreferredStoreService(store);
        }
    }

    // ============================================================================================
    // Custom implementation of Callbacks
    // ============================================================================================


    @Override
    public void onSetStoreActionStart() {
        showProgressDialog();
    }

    @Override
    public void onSetStoreActionComplete() {
        // The steps chain in order: the store is set, then the profile is refreshed, then
        // LoginHandler starts the bootstrap and circulars refresh, and CircularsHandler finally
        // navigates away.
        refreshUserProfileAndSignIn();
    }

    @Override
    public void onSetStoreActionError() {
        // Only an error closes the progress dialog here; on success it stays up until the
        // circulars handler finishes.
        hideProgressDialog();
    }

    // ============================================================================================
    // Setup
    // ============================================================================================

    /**
     * Instantiate the helper class that deals with setting the selected store as user's new store
     */
    private void setupSetAsMyStoreAction() {
        myStoreSetter = new SetAsMyStoreAction();
        myStoreSetter.setHostActivity(this);
    }

    /**
     * Extract the extras that were passed to the intent
     *
     * @param savedState Bundle containing the previous state of this activity
     */
    private void extractExtrasFromIntent(Bundle savedState) {
        if (savedState == null) {
            userName = getIntent().getStringExtra(KEY_EXTRA_USERNAME);
            password = getIntent().getStringExtra(KEY_EXTRA_PASSWORD);
        } else {
            userName = savedState.getString(KEY_EXTRA_USERNAME);
            password = savedState.getString(KEY_EXTRA_PASSWORD);
        }
    }

    // ============================================================================================
    // Actions
    // ============================================================================================

    /**
     * Schedules a service to set the passed store as user's new store.
     *
     * @param store Store to be as user's new store
     */
    private void startPreferredStoreService(TaltelinStore store) {
        // The store is saved together with the stored username and password.
        myStoreSetter.onSetAsMyStoreWithCredentials(store, userName, password);
    }

    /**
     * Shows a progress dialog in cases there is some lag while a given service is running
     */
    private void showProgressDialog() {
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment
                .buildProgressDialogFragment(R.string.nonregistration_preferredstore_create_account,
                        false);
        progressDialogFragment.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Hides the dialog containing the progress bar
     */
    private void hideProgressDialog() {
        ProgressDialogFragment progress = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(DIALOG_TAG);
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Schedules a service to refresh the user's profile data and sign user in
     */
    private void refreshUserProfileAndSignIn() {
        //Once our preferred store  has been successfully changed the next thing is that we
        // refresh the user profile with the new data associated with the selected store
        Intent serviceIntent = CustomerProfileIntentService
                .buildGetCustomerProfileIntent(this,
                        handlerManager.getServiceHandler("UserProfileHandler",
                                new LoginHandler()));
        startService(serviceIntent);
    }

    private void logAnalyticsEvents() {
        String cName = "signin";

        // The check uses the same key as the one that is read, so cName stays "signin" unless
        // the intent carries a component name.
        if (getIntent().getStringExtra(KEY_EXTRA_COMPONENT_NAME) != null) {
            cName = getIntent().getStringExtra(KEY_EXTRA_COMPONENT_NAME);
        }

        new UserSignInEvent(getTaltelinContext(), false,
                FingerprintManagerCompat.from(getTaltelinContext().getApplicationContext())
                        .isHardwareDetected(), cName)
                .post();
    }

    /**
     * Wipes out the cached bootstrap data and fires an IntentService to refresh the bootstrap data
     * imediately.
     */
    private void refreshBootstrap() {
        // The cache is expired first so that the refresh that follows fetches data for the newly
        // chosen store.
        BootstrapFeatureCache.getInstance().expireCache(getTaltelinContext());

        //Need to refresh the bootstrap
        refreshBootstrapServiceNoCache();

        Intent intent = ApplicationActionService.buildSigninIntent(this);
        startService(intent);
    }

    private void refreshCirculars() {
        Intent intent;
        ServiceHandler handler =
                handlerManager.getServiceHandler("CircularsHandler",
                        new CircularsHandler());

        // Reads the store that the fragment set in storeSelected, and throws if no current store
        // is set.
        TaltelinStore currentStore = getTaltelinContext().getComponent(StoreManagerComponent.class)
                .getCurrentStore();

        intent = WeeklyAdService.createRefreshWeeklyAdsForStoreIntent(this,
                currentStore.getBannerKey(),
                currentStore.getDivisionNumber(), currentStore.getStoreNumber(), false, handler
        );

        startService(intent);
    }

    /**
     * Sends the user back to the origin of the feature which kicked of the sign in process
     */
    private void returnToSenderFromBreadCrumb() {
        Intent returnIntent;
        if (this.hasReturnToFeatureBreadCrumb()) {
            try {
                // The breadcrumb holds a class name. CLEAR_TOP with SINGLE_TOP reuses an existing
                // instance of that activity in the task and closes the screens above it.
                returnIntent = new Intent(this,
                        Class.forName(this.getReturnToFeatureClassName()));
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(returnIntent);
            } catch (ClassNotFoundException e) {
                //Unknown feature class: nothing is launched
            }
        } else {
            //Launch the home activity.
            returnIntent = HomeActivity.buildHomeActivityIntent(this);
            startActivity(returnIntent);
        }
    }

     private class CircularsHandler
            implements ServiceHandlerListener<PreferredStorePickerActivity> {

        @Override
        public void onSuccess(PreferredStorePickerActivity target, Bundle bundle) {

            GUIUtil.displayMessage(target, R.string.preferredstore_update_success);
            new PreferredStoreEvent().post();
        }

        @Override
        public void onAfterHandleMessage(PreferredStorePickerActivity target, Bundle bundle) {
            // Runs after either success or error, so the progress dialog closes and navigation
            // happens in both cases.
            target.hideProgressDialog();
            target.returnToSenderFromBreadCrumb();
        }

        @Override
        public void onError(PreferredStorePickerActivity target, String errorMessage) {
            target.hideProgressDialog();
            GUIUtil.displayMessage(target, errorMessage);

        }
    }

    /**
     * Handled the user sign in response.
     * If success, schedules a service to fetch bootstrap data.
     *
     */
    private class LoginHandler
            implements ServiceHandlerListener<PreferredStorePickerActivity> {

        @Override
        public void onSuccess(PreferredStorePickerActivity target, Bundle bundle) {
            target.logAnalyticsEvents();
            // Update Bootstrap
            target.refreshBootstrap();

            //Update Weekly Ad
            target.refreshCirculars();

        }

        @Override
        public void onAfterHandleMessage(PreferredStorePickerActivity target, Bundle bundle) {

        }

        @Override
        public void onError(PreferredStorePickerActivity target, String errorMessage) {
            // Login failure closes the progress dialog and leaves the user on the picker with a
            // toast.
            target.hideProgressDialog();

            ErrorMessenger
                    .from(getTaltelinContext())
                    .showToast(target, errorMessage, analyticsFeatureName,
                            analyticsPageName, ErrorEventConstants.PROFILE, 1, "");
        }

    }

}

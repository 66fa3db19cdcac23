package com.taltelin.mobile.user.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.taltelin.mobile.ApplicationUser;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.analytics.events.profile.PreferredStoreEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.model.BannerSpecificDetails;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.domain.FormResponseResults;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.UserEmailPreference;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.user.util.AlternateIdUtil;
import com.taltelin.mobile.util.app.AccountLockedOutException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.BannerPreferredStoreMissingException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.AndroidInjection;
import dagger.android.DaggerIntentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * IntentService for updating customer profiles from Customer Profile service API
 */
public class CustomerProfileIntentService extends DaggerIntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = "CustomerProfileIntentService";
    protected static final String EXTRA_LOGIN_USERNAME = "EXTRA_LOGIN_USERNAME";
    protected static final String EXTRA_LOGIN_PASSWORD = "EXTRA_LOGIN_PASSWORD";
    protected static final String EXTRA_RESET_STORE = "EXTRA_RESET_STORE";
    protected static final String EXTRA_BASIC_AUTH_LOGIN = "EXTRA_BASIC_AUTH_LOGIN";
    protected static final String ACTION_TYPE = "CustomerProfileActionType";
    protected static final String ACTION_LOGON = "getInitialCustomerProfile";
    private static final String ACTION_GET_PROFILE = "getCustomerProfile";
    private static final String ACTION_POST_PASSWORD = "postPassword";
    private static final String ACTION_POST_SUBSCRIPTIONS = "postEmailSubscriptions";
    private static final String ACTION_GET_SUBSCRIPTIONS = "getEmailSubscriptions";
    private static final String EXTRA_NEW_PASSWORD = "password";
    private static final String EXTRA_DIVISION = "division";
    private static final String EXTRA_SUBSCRIPTIONS = "subscriptions";
    private static final String STORE_SEARCH_QUANTITY = "1";

    @Inject
    CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

    /**
     * The key used for the response handler in the incoming intent bundle.
     */
    private static final String CUSTOMER_PROFILE_HANDLER_NAME = "customerProfileServiceHandler";

    /**
     * The key used for the success field in the returned message bundle.
     */
    public static final String SUCCESS_KEY = "success";

    /**
     * The key used for the reason given in the returned message bundle.
     */
    public static final String REASON_KEY = "reason";

    /**
     * The key used for the basic auth login field in the returned message bundle.
     */
    public static final String BASIC_AUTH_LOGIN = "BASIC_AUTH_LOGIN";

    /**
     * The key used for the customer profile in the returned message bundle.
     */
    public static final String CUSTOMER_PROFILE_KEY = "customerProfile";

    /**
     * The key used for the email subscriptions in the returned message bundle.
     */
    public static final String EMAIL_SUBSCRIPTIONS_KEY = "emailSubscriptions";

    /**
     * CustomerProfileServiceEvent tells eventBus that the service has retrieved data
     */
    public class CustomerProfileServiceGetEvent extends ServiceEvent {
        public CustomerProfileServiceGetEvent(ServiceResponseType type) {
            super(type);
        }
    }

    /**
     * Creates an IntentService to perform the customer profile request.
     *
     * @param result - A messenger to pass the results to
     * @return An intent decorated with the necessary extraneous information.
     */
    public static Intent buildGetCustomerProfileIntent(Context context, Messenger result) {
        Intent returnValue = new Intent(context, CustomerProfileIntentService.class);
        returnValue.putExtra(CUSTOMER_PROFILE_HANDLER_NAME, result);
        returnValue.putExtra(ACTION_TYPE, ACTION_GET_PROFILE);

        return returnValue;
    }

    /**
     * Creates an IntentService to perform the customer profile request.
     *
     * @param context an activity context
     * @param result a result handler
     * @return an Intent that will load the customer profile
     */
    public static Intent buildGetCustomerProfileIntent(Context context, Handler result) {
        Intent returnValue = new Intent(context, CustomerProfileIntentService.class);
        returnValue.putExtra(CUSTOMER_PROFILE_HANDLER_NAME, new Messenger(result));
        returnValue.putExtra(ACTION_TYPE, ACTION_GET_PROFILE);

        return returnValue;
    }

    /**
     * Creates an IntentService to perform the basic auth sign in request.
     *
     * @param result - A handler to pass the results to
     * @return An intent decorated with the necessary extraneous information.
     */
    public static Intent buildGetCustomerProfileForSignInIntent(Context context, Handler result,
                                                                String username, String password) {
        Intent returnValue = new Intent(context, CustomerProfileIntentService.class);
        returnValue.putExtra(CUSTOMER_PROFILE_HANDLER_NAME, new Messenger(result));
        returnValue.putExtra(ACTION_TYPE, ACTION_LOGON);
        returnValue.putExtra(EXTRA_LOGIN_USERNAME, username);
        returnValue.putExtra(EXTRA_LOGIN_PASSWORD, password);
        returnValue.putExtra(EXTRA_BASIC_AUTH_LOGIN, true);

        return returnValue;
    }

    /**
     * Builds intent to a member state of subscriptions
     *
     * @param division the division which emails are related
     * @param result   the handler to pass results to
     * @return intent to get the memberships of a customer
     */
    @NonNull
    public static Intent buildGetEmailSubscriptionsIntent(@NonNull Context context, Handler result, @NonNull String division) {
        Intent returnValue = new Intent(context, CustomerProfileIntentService.class);
        returnValue.putExtra(CUSTOMER_PROFILE_HANDLER_NAME, new Messenger(result));
        returnValue.putExtra(EXTRA_DIVISION, division);
        returnValue.putExtra(ACTION_TYPE, ACTION_GET_SUBSCRIPTIONS);

        return returnValue;
    }

    /**
     * Builds intent to post a member state of subscriptions
     *
     * @param result the handler to pass the results to
     * @param division the division which emails are related
     * @param subscriptions the emails to subscribe to
     * @return intent to post the memberships of a customer
     */
    public static Intent buildPostEmailSubscriptionIntent(Context context, Handler result,
        String division, List<UserEmailPreference> subscriptions) {
        Intent returnValue = new Intent(context, CustomerProfileIntentService.class);
        returnValue.putExtra(CUSTOMER_PROFILE_HANDLER_NAME, new Messenger(result));
        returnValue.putExtra(EXTRA_DIVISION, division);
        returnValue.putParcelableArrayListExtra(EXTRA_SUBSCRIPTIONS, (ArrayList<UserEmailPreference>) subscriptions);
        returnValue.putExtra(ACTION_TYPE, ACTION_POST_SUBSCRIPTIONS);

        return returnValue;
    }

    /**
     * Creates an Intent service for changing the password of the user.
     *
     * @param context The Context the application the service is being started from
     * @param result - A handler to pass the results to
     * @param username - the username of the current active user
     * @param loginPassword - the password for the current active user
     * @param newPassword - the newPassword that will be used to change the user password
     * @return An Intent with required parameters to start the service to change the password
     */
    public static Intent buildPostPasswordIntent(Context context, Handler result, String username,
            String loginPassword, String newPassword) {
        Intent returnValue = new Intent(context, CustomerProfileIntentService.class);
        returnValue.putExtra(CUSTOMER_PROFILE_HANDLER_NAME, new Messenger(result));
        returnValue.putExtra(EXTRA_NEW_PASSWORD, newPassword);
        returnValue.putExtra(EXTRA_LOGIN_USERNAME, username);
        returnValue.putExtra(EXTRA_LOGIN_PASSWORD, loginPassword);
        returnValue.putExtra(ACTION_TYPE, ACTION_POST_PASSWORD);

        return returnValue;
    }

    /**
     * Creates an intent service.
     */
    public CustomerProfileIntentService() {
        super("CustomerProfileIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    /**
     * Executes the actual customer profile call on a background thread.
     *
     * {@inheritDoc}
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent can arrive when the system restarts the service; there is no messenger to
        // reply to, so nothing is sent.
        if (intent == null) {
            return;
        }

        // The caller's reply channel; both Handler-based builders wrap the handler in a Messenger
        // so every action replies the same way.
        Messenger result = (Messenger) intent.getParcelableExtra(CUSTOMER_PROFILE_HANDLER_NAME);
        // One message is always sent back, even when no action matches; in that case it carries no
        // data bundle.
        Message resultMessage = Message.obtain();

        try {
            String actionType = intent.getStringExtra(ACTION_TYPE);
            if (ACTION_LOGON.equals(actionType)) {
                Log.v(LOG_TAG, "onHandleIntent is getting logon profile data");

                // handleLogin also persists the profile, credentials and store data before the
                // bundle is returned, so the caller sees the device state already updated.
                Bundle bundle = handleLogin(intent);
                // Echoes whether this was a basic auth sign in, so the receiver can tell this
                // reply apart from other logon replies.
                bundle.putBoolean(BASIC_AUTH_LOGIN, intent.getBooleanExtra(EXTRA_BASIC_AUTH_LOGIN, false));
                resultMessage.setData(bundle);
                new CustomerProfileServiceGetEvent(ServiceEvent.ServiceResponseType.Success).post();
            } else if (ACTION_GET_PROFILE.equals(actionType)) {
                Log.v(LOG_TAG, "onHandleIntent is getting profile data");
                CustomerProfile customerProfile = customerProfileWebServiceAdapter.getCustomerProfile(getTaltelinContext());
                // Passing true here has no effect on the update; updateUserInfo ignores its second
                // argument.
                updateUserInfo(customerProfile, true);

                Bundle bundle = new Bundle();

                bundle.putParcelable(CUSTOMER_PROFILE_KEY, customerProfile);
                resultMessage.setData(bundle);
                new CustomerProfileServiceGetEvent(ServiceEvent.ServiceResponseType.Success).post();
            } else if (ACTION_GET_SUBSCRIPTIONS.equals(actionType)) {
                Log.v(LOG_TAG, "onHandleIntent is getting email subscription data");
                List<UserEmailPreference> preferences =
                    customerProfileWebServiceAdapter.getEmailSubscriptions(getTaltelinContext(),
                        profileEmailAddress());

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(EMAIL_SUBSCRIPTIONS_KEY,
                    (ArrayList<UserEmailPreference>) preferences);
                resultMessage.setData(bundle);
            } else if (ACTION_POST_SUBSCRIPTIONS.equals(actionType)) {
                List<UserEmailPreference> preferences =
                    intent.getParcelableArrayListExtra(EXTRA_SUBSCRIPTIONS);
                // Subscription failures are caught here and reported as success=false with a
                // user-facing reason, so they never reach the generic ERROR handler below.
                try {
                    customerProfileWebServiceAdapter.postEmailSubscriptions(getTaltelinContext(),
                        profileEmailAddress(), preferences);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(SUCCESS_KEY, true);
                    // An empty reason on success keeps REASON_KEY present in every reply from this
                    // action.
                    bundle.putString(REASON_KEY, "");
                    resultMessage.setData(bundle);
                } catch (ApplicationException e) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(SUCCESS_KEY, false);
                    bundle.putString(REASON_KEY, e.getUserFacingMessage());
                    resultMessage.setData(bundle);
                }
            } else if (ACTION_POST_PASSWORD.equals(actionType)) {
                Log.v(LOG_TAG, "onHandleIntent is posting password data");

                String newPassword = intent.getStringExtra(EXTRA_NEW_PASSWORD);
                String loginPassword = intent.getStringExtra(EXTRA_LOGIN_PASSWORD);
                String loginUsername = intent.getStringExtra(EXTRA_LOGIN_USERNAME);

                BasicAuthCredentials creds = new BasicAuthCredentials(loginUsername, loginPassword);
                // Read before the password post so the stored email is available for the new
                // credentials if the post succeeds.
                CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
                FormResponseResults formResponseResults =
                    customerProfileWebServiceAdapter.postPassword(getTaltelinContext(), creds, loginPassword,
                            newPassword);
                // Saved fingerprint credentials are cleared whether or not the change succeeded,
                // since they may hold the old password.
                FingerprintSigninManager.clearBasicAuthCredentials(getTaltelinContext());

                Bundle bundle = new Bundle();
                if (formResponseResults.success) {
                    TaltelinUserManagerComponent component = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);
                    // New credentials are keyed by the stored profile email rather than the
                    // username passed in; this throws if no profile is stored.
                    component.putCredentials("BASIC_AUTH_TYPE",
                        new BasicAuthCredentials(customerProfile.getEmailAddress(), newPassword));
                    bundle.putBoolean(SUCCESS_KEY, formResponseResults.success);
                    bundle.putString(REASON_KEY, formResponseResults.reason);
                } else {
                    bundle.putBoolean(SUCCESS_KEY, false);
                    // Failures report a generic HTTP error string instead of the server's reason.
                    bundle.putString(REASON_KEY, getTaltelinContext().getApplicationContext().getResources().getString(R.string.http_response_error));
                }

                resultMessage.setData(bundle);
            }
        } catch (final InvalidCredentialsException e) {
            Log.v(LOG_TAG, "onHandleIntent has caught InvalidCredentialsException");
            Bundle bundle = new Bundle();
            bundle.putString("badcredentials", e.getMessage());
            resultMessage.setData(bundle);
        } catch (final AccountLockedOutException e) {
            Bundle bundle = new Bundle();
            bundle.putString("locked", e.getMessage());
            resultMessage.setData(bundle);
        } catch (final ValidIdButNotConfirmedException e) {
            Log.v(LOG_TAG, "onHandleIntent has caught ValidIdButNoShopperCardException");
            Bundle bundle = new Bundle();
            bundle.putString("unconfirmed", e.getMessage());
            resultMessage.setData(bundle);
        } catch (final BannerPreferredStoreMissingException e) {
            Log.v(LOG_TAG, "onHandleIntent has caught BannerPreferredStoreMissingException");
            Bundle bundle = new Bundle();
            bundle.putString("nopreferredstore", e.getMessage());
            // The basic auth flag is echoed here too, so the missing-store reply can be routed
            // like a successful logon.
            bundle.putBoolean(BASIC_AUTH_LOGIN, intent.getBooleanExtra(EXTRA_BASIC_AUTH_LOGIN, false));
            resultMessage.setData(bundle);
        } catch (final UnauthorizedException e) {
            Bundle bundle = new Bundle();
            bundle.putString("UNAUTHORIZED", e.getMessage());
            resultMessage.setData(bundle);
        } catch (final ApplicationException e) {
            Log.v(LOG_TAG, "getCustomerProfile returned an error: " + e.getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("ERROR", e.getMessageToDisplay());
            resultMessage.setData(bundle);
        }

        // The caller may have gone away; a failed send is ignored so the service still finishes
        // normally.
        try {
            result.send(resultMessage);
        } catch (RemoteException e) {
            // No big deal. We'll just skip it.
        }
    }

    /** The subscriptions are the signed-in shopper's: the adapter takes the stored profile's email address. */
    private String profileEmailAddress() {
        CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        return profile == null ? null : profile.getEmailAddress();
    }

    /**
     * handleLogin:
     * <p/>
     * Handles the login action for the profile by retrieving the profile from the service and
     * updating all of the relevant user information on the device.
     *
     * @param intent The {@link android.content.Intent} that started this action.
     * @throws com.taltelin.mobile.util.app.ApplicationException
     * @throws com.taltelin.mobile.util.app.ValidIdButNotConfirmedException
     * @throws com.taltelin.mobile.util.app.BannerPreferredStoreMissingException
     * @throws com.taltelin.mobile.util.app.InvalidCredentialsException
     * @throws com.taltelin.mobile.util.app.AccountLockedOutException
     * @return - A Bundle with the customer profile information
     */
    protected Bundle handleLogin(Intent intent) throws ApplicationException,
            ValidIdButNotConfirmedException, BannerPreferredStoreMissingException,
            InvalidCredentialsException, AccountLockedOutException {
        // Missing credentials fail fast with NullPointerException, which is not one of the caught
        // exceptions.
        String username = Objects.requireNonNull(intent.getStringExtra(EXTRA_LOGIN_USERNAME));
        String password = Objects.requireNonNull(intent.getStringExtra(EXTRA_LOGIN_PASSWORD));

        // Only the username is trimmed; the password is sent exactly as entered.
        username = username.trim();

        CustomerProfile customerProfile =
                customerProfileWebServiceAdapter.getCustomerProfileForLogin(getTaltelinContext(),
                        username, password);
        // Credentials are saved only when a profile came back, but updateUserInfo still runs with
        // a null profile and clears local data.
        if (customerProfile != null) {
            setUserObject(username, password);
        }
        // EXTRA_RESET_STORE defaults to true; the value is passed on but updateUserInfo does not
        // use it.
        updateUserInfo(customerProfile, intent.getBooleanExtra(EXTRA_RESET_STORE, true));

        Bundle bundle = new Bundle();
        bundle.putParcelable(CUSTOMER_PROFILE_KEY, customerProfile);

        return bundle;
    }

    /**
     * Updates all of the user information relevant to the local device after a successful login.
     *
     * @param customerProfile - The Customer Profile that has all of the new user information
     * @param isSameShopper   - Not used
     */
    private void updateUserInfo(CustomerProfile customerProfile, boolean isSameShopper) {

        // The previous profile is read before it is overwritten, so the store comparison below
        // uses the old values.
        CustomerProfile profileInSharedPrefs =
                CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        boolean didStoreChange = false;
        // A missing old or new profile counts as a store change, as does a differing division or
        // store number.
        if (profileInSharedPrefs == null || customerProfile == null
            || !java.util.Objects.equals(profileInSharedPrefs.getPreferredDivisionNumber(), customerProfile.getPreferredDivisionNumber())
            || !java.util.Objects.equals(profileInSharedPrefs.getPreferredStoreNumber(), customerProfile.getPreferredStoreNumber())) {
            didStoreChange = true;
        }

        // A null profile is written as well, replacing any stored one.
        CustomerProfileUtil.setCustomerProfile(getTaltelinContext(), customerProfile);

        if (customerProfile != null && customerProfile.getAlternateIds() != null
                && !customerProfile.getAlternateIds().isEmpty()) {
            AlternateIdUtil.setAlternateIds(getTaltelinContext(), customerProfile.getAlternateIds());
        } else {
            // Alternate ids are cleared when the profile is null or has none, so stale ids never
            // survive a new profile.
            AlternateIdUtil.clearAlternateIds(getTaltelinContext());
        }

        // Get the shopping context and save
        if (customerProfile != null) {

            List<ShoppingContext> shoppingContext =
                    customerProfile.getBannerSpecificDetails().getShoppingContexts();
            // Shopping contexts must be saved before the home shop check, which reads the current
            // destination from the store manager.
            handleShoppingContext(shoppingContext);
            handlePreferredStores(customerProfile.getBannerSpecificDetails());

            // With contexts the nearest home shop is searched from the destination store; without
            // them the profile's own nearest store is used, or cleared when absent.
            if (shoppingContext != null && !shoppingContext.isEmpty()) {
                checkShoppingContextNearestHomeShop();
            } else {
                handleNearestHomeshopStore(customerProfile.getNearestClickListStore() != null
                        ? new StoreMapper().map(customerProfile.getNearestClickListStore())
                        : null);
            }
        }

        handleDeliveryAddress(customerProfile);

        if (didStoreChange) {
            // Posted last so listeners see the already-saved profile and store data.
            new PreferredStoreEvent().post();
        }
    }

    /**
     * If the current destination store lacks home shop service, looks up the nearest store
     * offering it within a radius of 15 and saves it; otherwise the nearest home shop store is cleared.
     */
    void checkShoppingContextNearestHomeShop() {
        // See if the current destination store has service type 94.
        StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
        // Null when no destination is set, in which case the nearest home shop is cleared.
        ShoppingLocationDetails existing =
                storeManagerComponent.getCurrentDestinationLocation();
        if (existing != null && !existing.getStore().isServiceAvailable("94")) {
            try {
                Store store = existing.getStore();
                List<TaltelinStore> searchResult = null;
                // Without a store location no search runs, and the nearest home shop is cleared.
                if (store.getLocation() != null) {
                    searchResult = StoreLocatorWebServiceAdapter.getInstance().findStoresNearLocation(getTaltelinContext(),
                            store.getBannerKey(),
                            Double.toString(store.getLocation().getLatitude()),
                            Double.toString(store.getLocation().getLongitude()), null,
                            getTaltelinContext().getBanner().getBannerKey(),
                            STORE_SEARCH_QUANTITY, null, null, "94",
                            Integer.toString(15));
                }

                // STORE_SEARCH_QUANTITY asks for one result, so only the first store is used.
                if (searchResult != null && searchResult.size() > 0) {
                    TaltelinStore nearestClickShop = searchResult.get(0);
                    handleNearestHomeshopStore(nearestClickShop);
                } else {
                    handleNearestHomeshopStore(null);
                }
            } catch (ApplicationException e) {
                handleNearestHomeshopStore(null);
            }

        } else {
            handleNearestHomeshopStore(null);
        }
    }


    /**
     * Stores the basic auth credentials on the current user, creating the user if needed.
     *
     * @param username - The customer email address of the account
     * @param password - The password of the account
     */
    private void setUserObject(String username, String password) {
        TaltelinUser user;

        // Reuses the current user so its other data is kept, and builds a new ApplicationUser only
        // when none exists.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).getUser() != null) {
            user = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).getUser();
        } else {
            user = new ApplicationUser(getTaltelinContext());
        }

        user.putCredentials("BASIC_AUTH_TYPE",
                new BasicAuthCredentials(username, password));

        // updateUser is called even for an existing user so the new credentials are stored.
        getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).updateUser(user);
    }

    /**
     * Handles the preferred store customer selection.
     *
     * @param preferredStore - The preferred store stored in the specific customer information for a
     * particular banner
     */
    private void handlePreferredClickListStore(Store preferredStore) {
        if (preferredStore != null) {
            getTaltelinContext().getComponent(StoreManagerComponent.class).setPreferredClickListStore(new StoreMapper().map(preferredStore));
        }
    }

    /**
     * Handles the preferred store customer selection.
     *
     * @param bannerSpecificDetails - The banner specific information which includes the preferred
     * store for a particular banner
     */
    void handlePreferredStores(BannerSpecificDetails bannerSpecificDetails) {
        if (bannerSpecificDetails != null && bannerSpecificDetails.getPreferredStore() != null) {
            getTaltelinContext().getComponent(StoreManagerComponent.class)
                    .setPreferredStore(new StoreMapper().mapWithBannerSpecificDetails(
                    bannerSpecificDetails.getPreferredStore(), bannerSpecificDetails));
        }
    }


    /**
     * Shopping Context customer selection
     *
     * @param shoppingContext the shopping contexts to save
     */
    void handleShoppingContext(List<ShoppingContext> shoppingContext) {

        // An empty or null list leaves previously saved shopping contexts unchanged.
        if (shoppingContext != null && shoppingContext.size() != 0) {
            getTaltelinContext().getComponent(StoreManagerComponent.class).setShoppingContexts(shoppingContext);
        } else {
            return;
        }
    }

    /**
     * Sets the nearest home shop TaltelinStore, or clears it when none is given.
     *
     * @param nearestHomeshopStore Home shop if available, null otherwise.
     */
    void handleNearestHomeshopStore(TaltelinStore nearestHomeshopStore) {
        if (nearestHomeshopStore != null) {
            getTaltelinContext().getComponent(StoreManagerComponent.class).setNearestHomeshopStore(nearestHomeshopStore);
        } else {
            getTaltelinContext().getComponent(StoreManagerComponent.class).clearNearestHomeshopStore();
        }
    }

    /**
     * Saves every delivery address on the profile; a null profile or address list saves nothing
     * and removes nothing.
     */
    void handleDeliveryAddress(CustomerProfile customerProfile) {
        if (customerProfile == null) {
            return;
        }
        List<Address> customerProfileAddresses = customerProfile.getAllDeliveryAddresses();
        if (customerProfileAddresses != null) {
            for (Address profileAddress : customerProfileAddresses) {
                DeliveryAddress da = DeliveryAddress.buildFromCustomerProfileAddress(profileAddress);
                DeliveryAddressPreferences.saveNewAddress(getTaltelinContext(), da);
            }
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application to implement TaltelinContextProvider, or this cast throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}

/*
 * Runs app-wide follow-up work for three requests (sign-in, sign-out and general refresh), which
 * callers build with the static intent factories and pass to startService. Each intent is handled
 * on the IntentService worker thread, one at a time, and onHandleIntent dispatches on the string
 * extra under ACTION_TYPE. Sign-in points shopping at the preferred store, starts refreshes of
 * promotions, weekly ads, cart, lists, search categories, yellow tags and item cache, and clears
 * the rewards cache. Sign-out clears the user and wipes or resets the same kinds of data, plus
 * cookies and preferences. Most work is handed off by starting other services or calling
 * components reached through getTaltelinContext.
 */
package com.taltelin.mobile.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.androidjob.jobs.CartSyncJob;
import com.taltelin.mobile.androidjob.jobs.ShoppingListSyncJob;
import com.taltelin.mobile.appshortcuts.util.AppShortcutUtil;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cache.RewardsSummaryCache;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.service.GetCartIntentService;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.commons.ProductMonetizationSQLSchema;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.digitalcoupons.ui.CouponAction;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.instore.utils.InStorePreferences;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.itemcache.domain.ItemCacheSource;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferenceUtil;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.promotion.service.is.PromotionIntentService;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdStoreUriDelegate;
import com.taltelin.mobile.weeklyads.service.WeeklyAdService;
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService;
import com.taltelin.mobile.yellowtag.service.YellowTagPurgeIntentService;

import dagger.android.DaggerIntentService;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Intent service tasked with handling situations that affect general application
 * state (for example user sign-in/sign-out where we need to force other data to clear
 * or refresh).
 *
 */
public class ApplicationActionService extends DaggerIntentService implements TaltelinContextProvider {

    private final static String LOG_TAG = "ApplicationActionService";
    // Action identifiers used to determine control flow in onHandleIntent
    private static final String ACTION_TYPE = "applicationActionType";
    /**
     * Values stored under ACTION_TYPE. onHandleIntent compares them with equals, so any other
     * value, or no value, ends in UnsupportedOperationException.
     */
    private static final String ACTION_USER_SIGNIN = "userSignin";
    private static final String ACTION_USER_SIGNOUT = "userSignout";
    private static final String ACTION_USER_GENERAL_REFRESH = "generalRefresh";

    /**
     * Bundle keys of the reply sent to the general-refresh Messenger; when the user is not
     * authenticated, the reply holds SUCCESS_KEY true and an empty REASON_KEY.
     */
    public static final String SUCCESS_KEY = "success";
    public static final String REASON_KEY = "reason";

    /**
     * Extra holding the Messenger that wraps the caller's Handler; only the general-refresh intent
     * sets it.
     */
    private static final String EXTRA_MESSENGER = "MESSENGER";

    /**
     * Set by dagger.android injection when the service is created, before onHandleIntent runs.
     * clickListManager and inStorePreferences are used only on sign-out, searchCategoryFetcher by
     * the sign-in refresh and categoryCacheManager by the sign-out reset.
     */
    @Inject ClickListManager clickListManager;
    @Inject SearchCategoryFetcher searchCategoryFetcher;
    @Inject SearchCategoryCacheManager categoryCacheManager;
    @Inject InStorePreferences inStorePreferences;

    /**
     * Default constructor.
     */
    public ApplicationActionService() {
        // The name is given to the IntentService worker thread.
        super("ApplicationActionService");
    }

    /**
     * This is an event that will be sent out when a general refresh has completed.
     */
    public class GeneralRefreshServiceEvent extends ServiceEvent
    {
        /**
         * Posted by the general-refresh branch of onHandleIntent, always with Success.
         */
        public GeneralRefreshServiceEvent(ServiceResponseType result) {
            super(result);
        }
    }

    /**
     * Wraps callbackHandler in a Messenger so the reply arrives on that handler's thread. The
     * messenger travels with the intent to refreshPreferredStores, which either answers it
     * directly or hands it to the customer profile service.
     */
    public static Intent buildGeneralRefreshIntent(final Context context,
            final Handler callbackHandler) {
        final Intent intent = new Intent(context, ApplicationActionService.class);
        intent.putExtra(EXTRA_MESSENGER, new Messenger(callbackHandler));
        intent.putExtra(ACTION_TYPE, ACTION_USER_GENERAL_REFRESH);
        return intent;
    }

    /**
     * This creates the {@link Intent} to send to the service.
     */
    public static Intent buildSigninIntent(final Context context) {
        // Carries no Messenger, so sign-in sends nothing back to the caller.
        final Intent intent = new Intent(context, ApplicationActionService.class);
        intent.putExtra(ACTION_TYPE, ACTION_USER_SIGNIN);
        return intent;
    }

    /**
     * This creates the {@link Intent} to send to the service.
     */
    public static Intent buildSignoutIntent(final Context context) {
        final Intent intent = new Intent(context, ApplicationActionService.class);
        intent.putExtra(ACTION_TYPE, ACTION_USER_SIGNOUT);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent may receive null when the system restarts the service; such a call does
        // nothing.
        if (intent == null) {
            return;
        }

        // determine the action to process
        final String action = intent.getStringExtra(ACTION_TYPE);

        if (ACTION_USER_GENERAL_REFRESH.equals(action)) {
            Log.v(LOG_TAG, "Processing generalRefresh request");
            final Messenger messenger = (Messenger)intent.getExtras().get(EXTRA_MESSENGER);
            generalRefresh(messenger);
            // startService returns without waiting, so for an authenticated user this Success
            // event goes out once the profile service has been started, not when it finishes.
            final GeneralRefreshServiceEvent event = new GeneralRefreshServiceEvent(
                    ServiceEvent.ServiceResponseType.Success);
            event.post();
        } else if (ACTION_USER_SIGNIN.equals(action)) {
            Log.v(LOG_TAG, "Processing userSignin request");
            userHasSignedIn();
        } else if (ACTION_USER_SIGNOUT.equals(action)) {
            Log.v(LOG_TAG, "Processing userSignout request");
            userHasSignedOut();
        } else {
            // Reached for an unknown action and also when the extra is missing, in which case the
            // message shows null.
            throw new UnsupportedOperationException(
                    "Unexpected service action provided " + action + ">");
        }
    }

    /**
     * This is used to make sure stuff is up to date.
     */
    private void generalRefresh(final Messenger messenger) {
        Log.i(LOG_TAG, "General refresh requested");

        refreshPreferredStores(messenger);
    }

    /**
     * For an authenticated user, starts the customer profile service to fetch the
     * customer's profile; otherwise replies success to the messenger right away.
     */
    private void refreshPreferredStores(final Messenger messenger) {
        if (!getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated())
        {
            // always reply so the caller is not left waiting
            try {
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putBoolean(SUCCESS_KEY, true);
                bundle.putString(REASON_KEY, "");
                msg.setData(bundle);
                // Message.obtain takes a pooled message; the bundle reports success with an empty
                // reason.
                messenger.send(msg);
            }
            catch(RemoteException ex) {

            }
            // Returning here means the profile service is started only for an authenticated user.
            return;
        }
        // The caller's messenger is handed on rather than answered here.
        startService(CustomerProfileIntentService.buildGetCustomerProfileIntent(this, messenger));
    }

    /**
     * this is called when a user has signed in, at this point we
     * should refresh the user's preferred store location.
     */
    private void userHasSignedIn() {
        Log.i(LOG_TAG, "User has signed in");

        // shop at the user's preferred store
        getTaltelinContext().getComponent(StoreManagerComponent.class)
                          .setShoppingAtStore(getTaltelinContext().getComponent(StoreManagerComponent.class)
                                                                .getPreferredStore());

        // kick off all refresh of data to immediately repopulate local data store
        resetPromoImages();
        // Most of these steps start other services or enqueue work and return at once, so their
        // order fixes only start order, not completion order.
        resetCirculars();
        getCart();
        refreshShoppingLists();
        // Coupons refresh only when the PSC coupons bootstrap feature is enabled; sign-out uses
        // the same gate.
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID)) {
            resetCoupons();
        }
        refreshSearchCategories();
        resetYellowTag();
        // Does nothing when no destination store is set; see getItemCache.
        getItemCache();
        resetRewards();
        AppShortcutUtil.updateShortcutSignin(getTaltelinContext());

        //Log user is logged in
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).setLoggedInStatusForCrashlytics(true);
    }

    private void getCart(){
        startService(GetCartIntentService.buildGetCartIntent(this, false));
    }

    /**
     * this is called when a user has signed out, at this point we
     * should erase all cached data associated with them.
     */
    private void userHasSignedOut() {
        Log.i(LOG_TAG, "User has signed out");

        // invalidate the cached customer profile
        CustomerProfileUtil.setCustomerProfile(getTaltelinContext(), null);

        SmsPreferenceUtil.clearSmsPrefPhoneNumber(getTaltelinContext());

        // set the user to null - meaning no user is authenticated
        getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                          .updateUser(null);

        // updateUser(null) has already run above, so the refreshPreferredStores call below checks
        // authentication after the user has been cleared.
        resetPromoImages();
        // new Handler() binds to this worker thread's looper; the Messenger only gives
        // refreshPreferredStores somewhere to send its reply, and nothing here reads it.
        refreshPreferredStores(new Messenger(new Handler()));
        resetCart();
        resetShoppingLists();
        resetCirculars();
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID)) {
            resetCoupons();
        }
        // Sign-out clears the cached categories through the injected manager, whereas sign-in
        // fetches them for the current store.
        resetSearchCategories();
        resetYellowTag();
        resetRewards();
        AppShortcutUtil.updateShortcutSignout(getTaltelinContext());

        //Update user specific items in ItemCache
        clearUserSpecificItems(ItemCacheSource.Usuals);

        //Clear Monetization Details Cache
        clearMonetizationDetailsCache();

        // log user is logged out and clear the preferred store
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).setLoggedInStatusForCrashlytics(false);
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).clearPreferredStoreForCrashlytics();
        // clear the cookies stored by a webview
        clearWebViewCookies();

        // force a reservation check for the ClickList widget
        setForceReservationCheckForClickListWidget();

        // clear the repurchase onboarding flag
        StartOnboardingHelper.setRepurchaseOnBoarding(getTaltelinContext(), false);

        // clear storeSessionPrefs
        inStorePreferences.clearInStoreSessionPrefs();

        //clear in customer setLoadStartMyCartOnboarding flag for onboarding
        StartOnboardingHelper.setLoadStartMyCart(getTaltelinContext(), false);
    }

    private void setForceReservationCheckForClickListWidget() {
        clickListManager.setForceReservationCheck(true);
    }

    private void clearMonetizationDetailsCache() {
        // Deletes every row under the product monetization URI; the null selection and arguments
        // apply no filter.
        getContentResolver().delete(ProductMonetizationSQLSchema.Companion.buildUriForProductMonetization(),
                null, null);
    }

    private void clearWebViewCookies()
    {
        // CookieSyncManager.createInstance is called before CookieManager is used;
        // removeAllCookies with a null callback starts the removal and gives no completion signal.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookies(null);
    }

    private void resetCart() {
        // Scheduled cart sync is cancelled before the FULFILLABLE basket rows are deleted; rows of
        // other basket types are left in place.
        CartSyncJob.cancelScheduledSyncTasks();
        Uri uri = CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE);
        getContentResolver().delete(uri, null, null);
    }

    private void getItemCache() {
        Log.i(LOG_TAG, "getItemCache being invoked");
        ShoppingLocationDetails destinationLocation = getDestinationLocation();
        // Needs both a destination location and its store, because the banner key comes from the
        // store; otherwise no item cache request is made.
        if (destinationLocation != null && destinationLocation.getStore() != null) {
             startService(ItemCacheIntentService.
                     buildGetItemsIntent(this,
                             destinationLocation.getDivisionNumber(),
                             destinationLocation.getStoreNumber(),
                             destinationLocation.getStore().getBannerKey(),
                             getTaltelinContext().getComponent(FakeHandler.class)));
         }
    }

    /**
     * gets data for the currently selected store
     */
    private ShoppingLocationDetails getDestinationLocation() {
        // Every caller here null-checks the result before using it.
        return getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentDestinationLocation();
    }

    /**
     * Remove user specific items from given to refresh list
     * @param itemCacheSources - suggestions to be refreshed
     */
    private void clearUserSpecificItems(final ItemCacheSource... itemCacheSources) {
        // With no sources this loop does nothing; each source gets its own delete and timestamp
        // reset.
        for (ItemCacheSource source : itemCacheSources) {
            Log.i(LOG_TAG, "clearUserSpecificItems being invoked for "+source);
            final Uri baseUri = Item.buildUriForItems();
            final String selection = "upper(itemSource) = ?";
            // Both sides are uppercased, and Locale.US keeps the result independent of the device
            // locale. A source whose toString is "Usuals" gives the argument "USUALS", which
            // matches stored values "usuals", "Usuals" or "USUALS".
            final String selectionArgs[] = {source.toString().toUpperCase(Locale.US)};
            final int result =
                    getContentResolver()
                            .delete(
                                baseUri, selection, selectionArgs);
            // Runs for every source after its delete, whatever the deleted count, zero included.
            source.clearCacheTimestampAndTTL(getTaltelinContext());
            Log.v(LOG_TAG, String.format("clearUserSpecificItems deleted %d items for %s.",
                    result,
                    source));
        }
    }

    private void resetPromoImages() {
        startService(PromotionIntentService.buildPromotionsForceRefreshIntent(  this,
                                                                                getTaltelinContext().getComponent(FakeHandler.class)));
    }

    private void refreshShoppingLists() {
        // Enqueued through enqueueWork with the application context rather than started with
        // startService.
        ShoppingListSyncService.enqueueWork(getTaltelinContext().getApplicationContext(),
                ShoppingListSyncService.buildSyncMultiAndActive(this, getTaltelinContext().getComponent(FakeHandler.class)));
    }

    private void refreshSearchCategories() {
        ShoppingLocationDetails destinationLocation = getDestinationLocation();

        // Only the location is null-checked here. The banner key comes from the context's banner,
        // not from the destination store as in the other refreshes.
        if(destinationLocation != null) {
            searchCategoryFetcher.fetchSearchCategories(destinationLocation.getStoreNumber(),
                    destinationLocation.getDivisionNumber(),
                    getTaltelinContext().getBanner().getBannerKey());
        }
    }

    private void resetShoppingLists() {
        // Scheduled list sync is cancelled before the clear-all work is enqueued.
        ShoppingListSyncJob.CancelScheduledSyncTasks();
        ShoppingListSyncService.enqueueWork(getTaltelinContext().getApplicationContext(),
                ShoppingListSyncService.buildClearAllShoppingListsIntent(this, getTaltelinContext().getComponent(FakeHandler.class)));
    }

    private void resetCirculars() {
        Log.i(LOG_TAG, "resetCirculars being invoked");
        final Uri baseUri = WeeklyAdStoreUriDelegate.WEEKLY_AD_STORES_CONTENT_URI;
        // Weekly-ad store rows are deleted unconditionally; a refresh then starts only when the
        // location, its division number and its store are all present.
        getContentResolver().delete(baseUri, null, null);
        ShoppingLocationDetails destinationLocation = getDestinationLocation();
        if (destinationLocation != null && destinationLocation.getDivisionNumber() != null
                && destinationLocation.getStore() != null) {
            startService(WeeklyAdService.
                    createRefreshWeeklyAdsForStoreIntent(
                            this,
                            destinationLocation.getStore().getBannerKey(),
                            destinationLocation.getDivisionNumber(),
                            destinationLocation.getStoreNumber(), true,
                            getTaltelinContext().getComponent(FakeHandler.class)));
        }

    }

    private void resetCoupons() {
        Log.i(LOG_TAG, "resetCoupons being invoked");
        CouponAction.refreshCoupons(getTaltelinContext());
    }

    private void resetYellowTag() {
        // The purge service is started every time. The download is started only when a destination
        // store exists, and each runs as its own service.
        startService(YellowTagPurgeIntentService.buildIntent(this));
        ShoppingLocationDetails destinationLocation = getDestinationLocation();
        if(destinationLocation != null && destinationLocation.getStore() != null) {
            startService(YellowTagDownloadIntentService.buildIntent( this,
                                                                     getTaltelinContext().getComponent(FakeHandler.class),
                                                                     destinationLocation.getStore().getBannerKey(),
                                                                     destinationLocation.getDivisionNumber(),
                                                                     destinationLocation.getStoreNumber()));
        }
    }

    private void resetRewards() {
        Log.i(LOG_TAG, "resetRewards being invoked");
        RewardsSummaryCache.getInstance().clearCache(getTaltelinContext());
    }

    private void resetSearchCategories() {
        categoryCacheManager.clearCache();
    }

    /**
     * Every component lookup in this class goes through here, reading the context from the
     * Application on each call.
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application to implement TaltelinContextProvider; otherwise this cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}

/*
 * Wipes the signed-in user's state from the device when they sign out. signout first runs
 * resetStoredUserValues synchronously and only then starts the sign-out service, so local data is
 * already cleared before that service is asked to run. The reset spans shared preferences, user,
 * store, PID and weekly-items components, coupon settings, onboarding flags, checkout, order and
 * address data. It ends by unregistering the tracking user, whose outcome is only logged.
 */
package com.taltelin.mobile.domain;

import android.content.Intent;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.ApplicationUser;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.arrive.ArriveEventWrapper;
import com.taltelin.mobile.arrivesdk.TrackingEventHandler;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.checkout.create_order.CurrentOrderRepository;
import com.taltelin.mobile.checkout.utils.CheckoutPreferences;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences;
import com.taltelin.mobile.home.search.repository.PreviousSearchRepositoryProvider;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferenceUtil;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.shoppinglist.single_list.utils.ShoppingListOnboardingUtil;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.UserScopeIds;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.user.util.AppSettingsUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.preferences.PreferencesManager;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsApplicationComponent;

/**
 * Contains methods designed to manage information stored in the user's application preferences.
 */
public class UserPreferences {

    /**
     * Tag used only by the log lines in the tracking deregistration callback.
     */
    private static final String LOG_TAG = "USER_PREFERENCES";

    /**
     * Preference key for the shopper card value; the reset removes it.
     */
    private static final String PREFERENCE_SHOPPER_CARD = "shopperCard";
    /**
     * Stores information regarding if the user has had success loggin in
     * recently
     */
	private static final String PREFERENCE_LOGIN_LAST_SUCCESSFUL_SIGNIN = "loginLastSuccessfulSignin";
    /**
     * Stores information regarding if the user had attempted to change their
     * password
     */
	private static final String PREFERENCE_PASSWORD_CHANGE_ATTEMPTS = "passwordChangeAttempts";
	private static final String PREFERENCE_AUTHENTICATED_AND_HAS_SHOPPER_CARD = "authenticatedAndHasShopperCard";

	/**
	 * Clears the stored user values and then starts the sign-out service.
	 * 
	 * @param context
	 *            the context in which the credentials should be changed for.
	 */
    public static void signout(TaltelinContext context) {
		// The reset finishes on the caller's thread before the intent is built, so a reset failure
		// stops sign-out before the service is started.
		resetStoredUserValues(context);
        Intent logoutIntent = ApplicationActionService.buildSignoutIntent(context.getApplicationContext());
        context.getApplicationContext().startService(logoutIntent);
    }

	/**
	 * Ensures application preferences and memory has been reset
	 * including updating shared and customer profile preferences
	 * @param context
	 */
	@VisibleForTesting
	public static void resetStoredUserValues(TaltelinContext context)
		{
        // Customer profile and current user are set to null rather than removed, so later reads
        // see no signed-in user.
        SmsPreferenceUtil.clearSmsPrefPhoneNumber(context);
		CustomerProfileUtil.setCustomerProfile(context, null);
		context.getComponent(TaltelinUserManagerComponent.class).updateUser(null);
		context.getPreferencesManager().remove(PREFERENCE_LOGIN_LAST_SUCCESSFUL_SIGNIN);
		context.getPreferencesManager().remove(PREFERENCE_PASSWORD_CHANGE_ATTEMPTS);
        context.getPreferencesManager().remove(PREFERENCE_AUTHENTICATED_AND_HAS_SHOPPER_CARD);
        context.getPreferencesManager().remove(PREFERENCE_SHOPPER_CARD);
        // This key has no constant in this class, so any renaming elsewhere has to be matched here
        // by hand.
        context.getPreferencesManager().remove("alternateIDs");
        PreviousSearchRepositoryProvider.getRepository().clearPreviousSearches();
		AppSettingsUtil.removePreferenceShowRelatedItems(context);
		BootstrapFeatureCache.getInstance().expireCache(context);
		new ShoppingListOnboardingUtil(context).resetSeenFlag();
		StartOnboardingHelper.resetShownPreference(context, 3);
		// The coupon settings are written back to fixed values (filter by all, sort 0, no
		// categories, toggle off) rather than removed.
		CouponPreferences.setShouldFilterByAll( context, true );
		CouponPreferences.setSortPreference( context, 0 );
		CouponPreferences.setPreferenceCouponFilterCategories( context, "" );
		CouponPreferences.saveClickListFilterToggle( context, false );
		// The four store-manager calls clear preferred, nearest home-shop and click-list stores,
		// plus the shopping context kept for logout.
		context.getComponent(StoreManagerComponent.class).clearPreferredStores();
		context.getComponent(StoreManagerComponent.class).clearNearestHomeshopStore();
		context.getComponent(StoreManagerComponent.class).clearPreferredClickListStore();
		context.getComponent(StoreManagerComponent.class).clearShoppingContextForLogout();
		// The PID reset runs only when a PID is linked; otherwise the PID component is left as is.
		if(context.getComponent(UserPidComponent.class).isPidLinked()) {
			context.getComponent(UserPidComponent.class).resetUserPid();
		}

		// Deletes each key that getKeysContain returns for the credential prefix, which covers
		// credential entries without listing their keys.
		for(String taltelinPrefs : PreferencesManager.getKeysContain(context, ApplicationUser.getCredentialPrefix())) {
			context.getPreferencesManager().remove(taltelinPrefs);
		}

		CheckoutPreferences.removeCheckoutPreferences(context);
		// A new repository is made just to clear the current order; it is not kept.
		final CurrentOrderRepository repository = new CurrentOrderRepository(context);
		repository.clearOrder();

		DeliveryAddressPreferences.clearPreferences(context);
		new UserScopeIds(context).clearUserLoginGuid();

		// Clear weeklyItems content from internal cache on logout.
		context.getComponent(WeeklyItemsApplicationComponent.class)
				.weeklyItemsRepository
				.clear();

		ArriveEventWrapper instance = ArriveEventWrapper.getInstance(context);

		// The handler only logs success or failure; neither result affects the reset, which
		// returns without waiting for it.
		instance.unregisterUserSubscribeEvent(new TrackingEventHandler() {
			@Override public void onSuccess() {
				Log.i(LOG_TAG, "Elvetro Arrive User successfully deregisterd.");
			}

			@Override public void onFailure() {
				Log.e(LOG_TAG, "Elvetro Arrive User unsuccessfully deregistered.");
			}
		});
		// Called right after the handler is registered, on the same wrapper instance.
		instance.unregiserUser();

	}
}

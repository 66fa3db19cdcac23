/*
 * Decides when the push notification onboarding prompt may appear, and records the user's answers
 * in the preferences store that this decision reads back. shouldShowPushOnboarding combines a
 * bootstrap feature flag, a shopper card check, the SHOW_PUSH_ONBOARD flag and the
 * PUSH_ONBOARD_DATE timestamp. The "not now", "never" and GUID mapping callbacks write those same
 * keys, so the next check reflects them. All members are static, and all state lives in the
 * preferences.
 */
package com.taltelin.mobile.onboarding.features.push;

import androidx.annotation.NonNull;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.push.impl.PushManager;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.Date;

/**
 * Class that knows how to handle the display of the push notification onboarding functionality
 * at the appropriate time.
 */
public class PushNotificationsOnboardingHelper {
	public static final String TAG = "PushNotificationsOnboardingHelper";

	/**
	 * Preference key for the date after which the onboarding view is shown again if the user
	 * did not render a response to it.
	 */
	public static final String PUSH_ONBOARD_DATE = "push_onboard_date";
	/**
	 * The count grows by one for each "not now", "never" or mapping error. SHOW_PUSH_ONBOARD gates
	 * the prompt and reads as true when unset.
	 */
	public static final String PUSH_ONBOARD_COUNT = "push_onboard_count";
	public static final String SHOW_PUSH_ONBOARD = "show_push_onboard";
	/**
	 * Threshold for PUSH_ONBOARD_COUNT: stored counts 0, 1 and 2 give false below, and 3 or more
	 * give true.
	 */
	private static final int PUSH_ONBOARD_TIMES = 3;
	public static final String MAPPED_GUID = "push_mapped_guid";
	public static final String PUSH_PRIOR_USED_LEGACY = "push_prior_used_legacy";

	/**
	 * Decides whether or not to show the push notification onboarding view.
	 *
	 *
	 * @return {@code true} if we should show the onboarding view, {@code false} otherwise.
	 */
	public static boolean shouldShowPushOnboarding(TaltelinContext taltelinContext) {

        // The conditions stop at the first false, so preferences are read only after the flag and
        // shopper card checks pass. The date defaults to 0, so a user who never chose "not now"
        // passes the time check at once. After "not now", the check fails until the stored moment
        // is reached.
        return isPushNotificationsFeatureEnabled(taltelinContext)
                && isLoyaltyCustomer(taltelinContext)
                && shouldPushNotificationDisplayOnboarding(taltelinContext)
                && System.currentTimeMillis() >=
                getPushNotificationOnboardingDisplayAgainDate(taltelinContext);
	}

	public static boolean isPushOnboardingShownAtLeastThreeTimes(TaltelinContext taltelinContext) {
		// shouldShowPushOnboarding does not read this count. An unset key reads as 0, so a fresh
		// or cleared store gives false.
		return taltelinContext.getPreferencesManager().getInteger(PUSH_ONBOARD_COUNT, 0)
				>= PUSH_ONBOARD_TIMES;
	}

	public static boolean isRegisteredForPush(TaltelinPreferencesManager prefsManager) {
		return prefsManager.getString(MAPPED_GUID, null) != null;
	}

	public static String getMappedGuid(TaltelinPreferencesManager prefsManager) {
		return prefsManager.getString(MAPPED_GUID, null);
	}

	/**
	 * Snoozes the prompt: it sets the redisplay moment ahead, keeps the prompt enabled and raises
	 * the count. For example, a count of 2 becomes 3, and isPushOnboardingShownAtLeastThreeTimes
	 * then returns true.
	 */
	public static void setPreferencesForNotNowSelection(TaltelinContext taltelinContext) {
		setPushNotificationOnboardingDisplayAgainDate(taltelinContext);
		setPushNotificationDisplayOnboarding(taltelinContext, true);
		incrementDisplayOnboardingCount(taltelinContext);
	}

	/**
	 * Leaves the redisplay date alone, but storing false keeps shouldShowPushOnboarding false
	 * until SHOW_PUSH_ONBOARD is set true again.
	 */
	public static void setPreferencesForNeverSelection(TaltelinContext taltelinContext) {
		incrementDisplayOnboardingCount(taltelinContext);
		setPushNotificationDisplayOnboarding(taltelinContext, false);
	}

	private static void incrementDisplayOnboardingCount(TaltelinContext taltelinContext) {
		int count = taltelinContext.getPreferencesManager().getInteger(PUSH_ONBOARD_COUNT, 0);
		taltelinContext.getPreferencesManager().setInteger(PUSH_ONBOARD_COUNT, count + 1);
	}

	public static void clear(TaltelinContext context) {
		clear(context.getPreferencesManager());
	}

	/**
	 * Resets the GUID to null, the date to 0 (due at once) and the count to 0. SHOW_PUSH_ONBOARD
	 * is not touched, so an earlier "never" or successful mapping still hides the prompt.
	 */
	public static void clear(TaltelinPreferencesManager prefsManager) {
		prefsManager.setString(MAPPED_GUID, null);
		prefsManager.setLong(PUSH_ONBOARD_DATE, 0);
		prefsManager.setInteger(PUSH_ONBOARD_COUNT, 0);
	}

    /**
     * Handles the successful response for the push opt in/out call.
     * @param taltelinContext The Taltelin context.
     * @param customerEncodedMappedId the mapped GUID, stored in the preferences.
     * @param branchEncodedMappedId not used.
     */
    public static void onMappedGUIDReceived(TaltelinContext taltelinContext,
                                            @NonNull String customerEncodedMappedId,
                                            @NonNull String branchEncodedMappedId) {
        TaltelinPreferencesManager prefsManager = taltelinContext.getPreferencesManager();
        // Turns the prompt off and stores the GUID before the push controller is initialized with
        // the legacy-project flag.
        setPushNotificationDisplayOnboarding(taltelinContext, false);
        prefsManager.setString(MAPPED_GUID, customerEncodedMappedId);

        PushManager.INSTANCE.getControllerInstance().init(taltelinContext.getApplicationContext(),
                PushNotificationsOnboardingHelper.isPushNotificationFeatureLegacy(taltelinContext));
    }

	public static void onMappedGUIDError(TaltelinContext taltelinContext) {
		// A failed mapping is recorded exactly like "not now": the prompt is snoozed and the count
		// grows by one.
		setPreferencesForNotNowSelection(taltelinContext);
	}

	private static void setPushNotificationOnboardingDisplayAgainDate(
			TaltelinContext taltelinContext) {

		// Stores epoch milliseconds offset 7 days from now, which shouldShowPushOnboarding
		// compares with System.currentTimeMillis().
		taltelinContext.getPreferencesManager().setLong(PUSH_ONBOARD_DATE,
				DateTimeUtil.getDateWithDaysOffset(new Date(), 7).getTime());
	}

	private static void setPushNotificationDisplayOnboarding(TaltelinContext taltelinContext,
															 boolean shouldDisplay) {
		taltelinContext.getPreferencesManager().setBoolean(SHOW_PUSH_ONBOARD, shouldDisplay);
	}

	/**
	 * Check if the user is a registered loyalty customer.
	 * @param taltelinContext The Taltelin context.
	 * @return {@code true} if a loyalty customer, {@code false} otherwise.
	 */
	private static boolean isLoyaltyCustomer(TaltelinContext taltelinContext) {

		return CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext);
	}

	/**
	 * Checks if push notifications feature is enabled.
	 * @param taltelinContext The Taltelin context.
	 * @return {@code true} if enabled, {@code false} otherwise.
	 */
	public static boolean isPushNotificationsFeatureEnabled(TaltelinContext taltelinContext) {

		return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
				BootstrapFeatureWrapper.BootstrapFeature.PUSH_NOTIFICATIONS_FEATURE_ID);
	}

	/**
	 * Checks if push notification enrollment bootstrap feature is enabled.
	 * @param taltelinContext The Taltelin context.
	 * @return {@code true} if enabled, {@code false} otherwise.
	 */
	public static boolean isPushNotificationEnrollmentBootstrapFeatureEnabled(TaltelinContext taltelinContext) {

		return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
				BootstrapFeatureWrapper.BootstrapFeature.PUSH_NOTIFICATION_ENROLL_HOME_CARD);
	}

	/**
	 * Retrieves date for when the push notification onboarding should be redisplayed after
	 * the user did not render a response to it.
	 * @param taltelinContext The Taltelin context.
	 * @return The date in milliseconds.
	 */
	private static long getPushNotificationOnboardingDisplayAgainDate(
			TaltelinContext taltelinContext) {

		return taltelinContext.getPreferencesManager().getLong(PUSH_ONBOARD_DATE, 0);
	}

	private static boolean shouldPushNotificationDisplayOnboarding(TaltelinContext taltelinContext) {
		return taltelinContext.getPreferencesManager().getBoolean(SHOW_PUSH_ONBOARD, true);
	}

	/**
	 * Checks if the legacy Firebase project is used for push.
	 * @param taltelinContext The Taltelin context.
	 * @return {@code true} if it's legacy, {@code false} otherwise.
	 */
	private static boolean isPushNotificationFeatureLegacy(TaltelinContext taltelinContext) {
		return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
				BootstrapFeatureWrapper.BootstrapFeature.LEGACY_FIREBASE_PROJECT);
	}
}

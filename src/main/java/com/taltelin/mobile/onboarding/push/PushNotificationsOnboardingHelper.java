package com.taltelin.mobile.onboarding.push;

import android.app.Application;
import android.support.annotation.NonNull;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.push.impl.PushManager;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.Date;

/**
 * Handles the overall process of onboarding customers to push notifications
 */
public class PushNotificationsOnboardingHelper {

    /**
     * Stored count of onboarding prompts the user has answered with not now or never; it only
     * grows until clear resets it to 0.
     */
    public static final String PUSH_ONBOARD_COUNT = "push_onboard_count";
    /**
     * Holds the mapped GUID; a non-null value here is what marks the user as registered for push.
     */
    public static final String MAPPED_GUID = "push_mapped_guid";
    /**
     * Absent means show, so a fresh install prompts; false after never or after a GUID is
     * received.
     */
    public static final String SHOW_PUSH_ONBOARD = "show_push_onboard";
    /**
     * Epoch millis before which the prompt stays hidden; 0 means no wait.
     */
    public static final String PUSH_ONBOARD_DATE = "push_onboard_date";

    /**
     * Is the current state of the app capable of supporting push onboard at all?
     */
    public static boolean shouldShowPushOnboarding(@NonNull final TaltelinContext taltelinContext) {
        // All five checks must pass; a stored date of 0 always passes the time check, so only the
        // other four gate a fresh install.
        return isPushNotificationsFeatureEnabled(taltelinContext) &&
                isAuthorized(taltelinContext) &&
                isLoyaltyCustomer(taltelinContext) &&
                shouldPushNotificationDisplayOnboarding(taltelinContext) &&
                (System.currentTimeMillis() >= getPushNotificationOnboardingDisplayAgainDate(taltelinContext));

    }

    /**
     * Have we shown the push notification onboarding at least 3x?
     */
    static boolean isPushOnboardingShownAtLeastThreeTimes(@NonNull final TaltelinContext taltelinContext) {
        // The count reaches 3 only after three dismissals, so the fourth showing offers never
        // instead of not now.
        return taltelinContext.getPreferencesManager().getInteger(PUSH_ONBOARD_COUNT, 0) >= 3;
    }

    /**
     * Is the user registered for push notifications
     */
    public static boolean isRegisteredForPush(@NonNull final TaltelinContext taltelinContext) {
        // Registration is judged only by the stored GUID, not by asking the push service.
        return taltelinContext.getPreferencesManager().getString(MAPPED_GUID, null) != null;
    }

    public static String getMappedGuid(@NonNull final TaltelinContext taltelinContext){
        return taltelinContext.getPreferencesManager().getString(MAPPED_GUID, null);
    }

    /**
     * Sets the preferences to for the not now case in the onboarding feature
     */
    static void setPreferencesForNotNowSelection(@NonNull final TaltelinContext taltelinContext) {
        // Pushes the next prompt 7 days out, e.g. a decline at day 0 hides it until day 7, while
        // the show flag stays true.
        setPushNotificationOnboardingDisplayAgainDate(taltelinContext);
        setPushNotificationDisplayOnboarding(taltelinContext, true);
        incrementDisplayOnboardingCount(taltelinContext);

    }

    /**
     * Sets the preferences to for the never show again case in the onboarding feature
     */
    static void setPreferencesForNeverSelection(@NonNull final TaltelinContext taltelinContext) {
        // Never still counts as a showing, so the count keeps matching the number of dismissals.
        incrementDisplayOnboardingCount(taltelinContext);
        // With the flag false the prompt stays hidden whatever the date, until clear sets it back
        // to true.
        setPushNotificationDisplayOnboarding(taltelinContext, false);
    }

    /**
     * Increments the number of times the push notification onboarding has been displayed
     */
    private static void incrementDisplayOnboardingCount(@NonNull final TaltelinContext taltelinContext) {
        final int currentCount = taltelinContext.getPreferencesManager().getInteger(PUSH_ONBOARD_COUNT, 0);
        taltelinContext.getPreferencesManager().setInteger(PUSH_ONBOARD_COUNT, currentCount + 1);
    }

    /**
     * Clears the flag indicating that we should not show push onboarding
     * so user has do be prompted again, clears the mapped GUID, resets the
     * renew onboard date to long 0 and resets the display count
     */
    public static void clear(@NonNull final TaltelinContext taltelinContext) {
        // Resets every stored value to its first-run state so the user is prompted again as soon
        // as the other checks pass.
        setPushNotificationDisplayOnboarding(taltelinContext, true);
        taltelinContext.getPreferencesManager().setString(MAPPED_GUID, null);
        taltelinContext.getPreferencesManager().setLong(PUSH_ONBOARD_DATE, 0);
        taltelinContext.getPreferencesManager().setInteger(PUSH_ONBOARD_COUNT, 0);
    }

    /**
     * Called when the Mapped GUID is received. Stores it and registers the user
     * for push notifications
     */
    public static void onMappedGUIDReceived(@NonNull final TaltelinContext taltelinContext,
                                            @NonNull final String mappedGuid,
                                            @NonNull final String pushUserId) {
        
        // Turned off before registering so the prompt is not shown again even if registration
        // itself later fails.
        taltelinContext.getPreferencesManager().setBoolean(SHOW_PUSH_ONBOARD, false);
        taltelinContext.getPreferencesManager().setString(MAPPED_GUID, mappedGuid);
        // Subscribe to the push notifications.
        PushManager.getControllerInstance().register((Application) taltelinContext.getApplicationContext(), mappedGuid, pushUserId);
    }

    /**
     * Pass in the not now preference when an error occurs loading the mapped GUID
     */
    public static void onMappedGUIDError(@NonNull final TaltelinContext taltelinContext) {
        // A GUID failure is treated like not now: a 7 day wait and one more counted showing.
        setPreferencesForNotNowSelection(taltelinContext);
    }

    /**
     * Sets the data at which we should ask to display the onboarding again
     */
    private static void setPushNotificationOnboardingDisplayAgainDate(@NonNull final TaltelinContext taltelinContext) {
        // Date is taken from the device clock, so a clock change moves the next prompt.
        taltelinContext.getPreferencesManager().setLong(PUSH_ONBOARD_DATE,
                DateTimeUtil.getDateWithDaysOffset(new Date(), 7).getTime());
    }

    /**
     * Sets the preference of whether or not we should display push onboard
     */
    private static void setPushNotificationDisplayOnboarding(@NonNull final TaltelinContext taltelinContext,
                                                             boolean shouldDisplayOnboarding) {
        taltelinContext.getPreferencesManager().setBoolean(SHOW_PUSH_ONBOARD, shouldDisplayOnboarding);
    }

    /**
     * Gets whehter or not the user is authorized
     */
    private static boolean isAuthorized(@NonNull final TaltelinContext taltelinContext) {

        return taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
    }

    /**
     * Get whether or not the user is a shopper card user
     */
    private static boolean isLoyaltyCustomer(@NonNull final TaltelinContext taltelinContext) {
        return CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext);
    }

    /**
     * Is the push notifications bootstrap feature enabled?
     */
    private static boolean isPushNotificationsFeatureEnabled(@NonNull final TaltelinContext taltelinContext) {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PUSH_NOTIFICATIONS_FEATURE_ID);
    }

    /**
     * Get the date at which we will renew the push notifications onboard
     */
    private static long getPushNotificationOnboardingDisplayAgainDate(@NonNull final TaltelinContext taltelinContext) {
        return taltelinContext.getPreferencesManager().getLong(PUSH_ONBOARD_DATE, 0);
    }

    /**
     * Should we display push notification onboarding? This looks at the shared preference for
     * whether or not the "never show again" choice (or handling of it) has been selected
     */
    private static boolean shouldPushNotificationDisplayOnboarding(@NonNull final TaltelinContext taltelinContext) {
        // Defaults to true so a missing preference means the prompt may show.
        return taltelinContext.getPreferencesManager().getBoolean(SHOW_PUSH_ONBOARD, true);
    }
}

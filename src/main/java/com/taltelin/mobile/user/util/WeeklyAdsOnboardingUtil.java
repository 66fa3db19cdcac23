package com.taltelin.mobile.user.util;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Util for saving the fields that indicate Weekly Ads onboarding mechanisms
 * have been shown.
 *
 */
public class WeeklyAdsOnboardingUtil {
    
    /**
     * Constant for saving whether the user has seen the Weekly Ads list onboarding overlay.
     */
    public static final String PREFERENCE_ASSOCIATED_WEEKLYADS_LIST_ONBOARDING_SHOWN =
            "associatedWeeklyAdsListOnboardingShown";

    /**
     * Constant for saving whether the user has seen the Weekly Ads print onboarding overlay.
     */
    public static final String PREFERENCE_ASSOCIATED_WEEKLYADS_PRINT_ONBOARDING_SHOW =
            "associateWeeklyAdsPrintOnboardingShow";

    /**
     * Returns whether or not the Weekly Ads list overlay has been shown.
     * @param taltelinContext provides the context for the app.
     * @return true if it's been shown
     */
    public static boolean hasAssociatedWeelklyAdsListItemOverlayBeenShown(
            TaltelinContext taltelinContext){
        // An unset key reads as false, so the overlay counts as not yet shown.
        return taltelinContext.getPreferencesManager().
              getBoolean(PREFERENCE_ASSOCIATED_WEEKLYADS_LIST_ONBOARDING_SHOWN, false);

    }

    /**
     * Sets whether or not the Weekly Ads list overlay has been shown.
     * @param shown Value indicating whether the overlay has been shown.
     * @param taltelinContext provides the context for the app.
     */
    public static void setAssociatedWeeklyAdsListItemOverlayShown(
            TaltelinContext taltelinContext, boolean shown) {
        // Stores under the list key only; the print overlay has its own flag.
        taltelinContext.getPreferencesManager().
        setBoolean(PREFERENCE_ASSOCIATED_WEEKLYADS_LIST_ONBOARDING_SHOWN, shown);
    }

    /**
     * Returns whether or not the Weekly Ads print overlay has been shown.
     * @param taltelinContext provides the context for the app.
     * @return true if it's been shown
     */
    public static boolean hasAssociatedWeeklyAdsPrintItemOverlayBeenShown(
            TaltelinContext taltelinContext){
        // Also false when unset, so the print overlay shows until its flag is stored.
        return taltelinContext.getPreferencesManager().
               getBoolean(PREFERENCE_ASSOCIATED_WEEKLYADS_PRINT_ONBOARDING_SHOW, false);

    }

    /**
     * Sets whether or not the Weekly Ads print overlay has been shown.
     * @param shown Value indicating whether the overlay has been shown.
     * @param taltelinContext provides the context for the app.
     */
    public static void setAssociatedWeeklyAdsPrintItemOverlayShown(
            TaltelinContext taltelinContext, boolean shown) {
        // The print key string differs from the list key, so the two flags never overwrite each
        // other.
        taltelinContext.getPreferencesManager().
                      setBoolean(PREFERENCE_ASSOCIATED_WEEKLYADS_PRINT_ONBOARDING_SHOW, shown);
    }
}

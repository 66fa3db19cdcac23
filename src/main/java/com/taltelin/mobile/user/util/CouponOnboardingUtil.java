package com.taltelin.mobile.user.util;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Util for saving the fields that indicate Coupon onboarding mechanisms
 * have been shown.
 *
 */
public class CouponOnboardingUtil {
    
    /**
     * Constant for saving whether the user has seen the Coupon Onboarding overlay.
     */
    private static final String PREFERENCE_ASSOCIATED_COUPON_ITEM_SHOWN =
        "associatedCouponItemShown";

    /**
     * Constant for saving whether the associated items opt out snackbar has been shown.
     */
    private static final String PREFERENCE_ASSOCIATED_ITEMS_OPT_OUT_SNACKBAR_SHOWN = 
        "associatedItemsOptOutSnackbarShown";

    /**
     * Returns whether or not the associated coupon overlay has been shown.
     * @return true when it's been shown
     */
    public static boolean hasAssociatedCouponItemOverlayBeenShown(TaltelinContext taltelinContext){
        // Uses the single argument getBoolean, so the value for an unset key comes from the
        // preferences manager's default, unlike the snackbar getter, which passes false.
        return taltelinContext.getPreferencesManager().
               getBoolean(PREFERENCE_ASSOCIATED_COUPON_ITEM_SHOWN);
    }

    /**
     * Sets whether or not the associated coupon overlay has been shown.
     * @param shown Value indicating whether the overlay has been shown.
     */
    public static void setAssociatedCouponItemOverlayShown(TaltelinContext taltelinContext,
                                                           boolean shown) {
        // Once set to true, the overlay counts as shown until it is set back to false.
        taltelinContext.getPreferencesManager().
                      setBoolean(PREFERENCE_ASSOCIATED_COUPON_ITEM_SHOWN, shown);
    }

    /**
     * Returns whether or not the associated items opt out snackbar has been shown.
     * @return true when it's been shown
     */
    public static boolean hasAssociatedItemsOptOutSnackbarBeenShown(TaltelinContext taltelinContext){
        // Reports false until setAssociatedItemsOptOutSnackbarBeenShown has stored true.
        return taltelinContext.getPreferencesManager().
               getBoolean(PREFERENCE_ASSOCIATED_ITEMS_OPT_OUT_SNACKBAR_SHOWN, false);
    }

    /**
     * Sets whether or not the associated items opt out snackbar has been shown.
     * @param shown Value indicating whether the snackbar has been shown.
     */
    public static void setAssociatedItemsOptOutSnackbarBeenShown(TaltelinContext taltelinContext,
                                                           boolean shown) {
        // Uses the same key as the getter above, so the two must change together.
        taltelinContext.getPreferencesManager().
                      setBoolean(PREFERENCE_ASSOCIATED_ITEMS_OPT_OUT_SNACKBAR_SHOWN, shown);
    }
}

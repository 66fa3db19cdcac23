package com.taltelin.mobile.user.util;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Util for saving the app settings the user can change: showing items related to coupons, and
 * sound and vibration on a scan.
 */
public class AppSettingsUtil {

    /**
     * Constant for saving whether items related to a coupon are shown; on until the user turns it
     * off.
     */
    private static final String PREFERENCE_SHOW_RELATED_ITEMS = "appSettingsShowRelatedItems";

    /**
     * Constant for saving whether a scan sounds and vibrates; off until the user turns it on.
     */
    private static final String PREFERENCE_SOUND_VIBRATE_ON_SCAN = "appSettingsSoundVibrateOnScan";

    public static boolean getPreferenceShowRelatedItems(TaltelinContext taltelinContext) {
        return taltelinContext.getPreferencesManager().getBoolean(PREFERENCE_SHOW_RELATED_ITEMS, true);
    }

    public static void setPreferenceShowRelatedItems(TaltelinContext taltelinContext, boolean show) {
        taltelinContext.getPreferencesManager().setBoolean(PREFERENCE_SHOW_RELATED_ITEMS, show);
    }

    /**
     * Forgets the user's choice, so related items are shown again.
     */
    public static void removePreferenceShowRelatedItems(TaltelinContext taltelinContext) {
        taltelinContext.getPreferencesManager().remove(PREFERENCE_SHOW_RELATED_ITEMS);
    }

    public static boolean getPreferenceSoundVibrateOnScan(TaltelinContext taltelinContext) {
        return taltelinContext.getPreferencesManager().getBoolean(PREFERENCE_SOUND_VIBRATE_ON_SCAN, false);
    }

    public static void setPreferenceSoundVibrateOnScan(TaltelinContext taltelinContext, boolean on) {
        taltelinContext.getPreferencesManager().setBoolean(PREFERENCE_SOUND_VIBRATE_ON_SCAN, on);
    }
}

/*
 * Static helpers that store and read weekly ad settings, namely the item sort, cache time and
 * last-refresh-failed flag, through a TaltelinPreferencesManager supplied on each call.
 */
package com.taltelin.mobile.weeklyads;

import com.taltelin.mobile.context.TaltelinPreferencesManager;

public class WeeklyAdPreferences {

    // SORT sets the sort ordering of items on the weekly ad screen.
    private static final String PREFERENCE_WEEKLY_AD_ITEM_SORT = "weeklyAdSort";
    /**
     * Saved values are found again only by these exact key strings, so changing any of them makes
     * previously written values unreachable.
     */
    private static final String PREFERENCE_CACHE_TIME =
            "WeeklyAdViewPreferences.PREFERENCE_CACHE_TIME";
    private static final String PREFERENCES_LAST_REFRESH_FAILED =
            "WeeklyAdPreferences.LAST_REFRESH_FAILED";

    public static void setWeeklyAdItemSortPreference(TaltelinPreferencesManager manager,
            int newValue) {
        manager.setInteger(PREFERENCE_WEEKLY_AD_ITEM_SORT, newValue);
    }

    public static long getWeeklyAdsCacheTime(TaltelinPreferencesManager manager) {
        // Passes 0 as the fallback, so a caller sees 0 until setWeeklyAdsCacheTime has stored a
        // value.
        return manager.getLong(PREFERENCE_CACHE_TIME, 0);
    }

    public static void setWeeklyAdsCacheTime(TaltelinPreferencesManager manager, long newValue) {
        manager.setLong(PREFERENCE_CACHE_TIME, newValue);
    }

    public static void setLastRefreshFailed(TaltelinPreferencesManager manager,
            Boolean refreshFailed) {
        manager.setBoolean(PREFERENCES_LAST_REFRESH_FAILED, refreshFailed);
    }

    public static Boolean getLastRefreshFailed(TaltelinPreferencesManager manager) {
        return manager.getBoolean(PREFERENCES_LAST_REFRESH_FAILED);
    }

}

/*
 * Static helpers that store and read weekly ad settings, namely the item sort, cache time and
 * last-refresh-failed flag, through a TaltelinPreferencesManager supplied on each call.
 */
package com.taltelin.mobile.weeklyads;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import java.util.HashSet;
import java.util.Set;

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
    // The circular ids of the store's current weekly ads, and those the user has opened.
    private static final String PREFERENCE_CURRENT_WEEKLY_ADS = "WeeklyAdPreferences.CURRENT_WEEKLY_ADS";
    private static final String PREFERENCE_LAST_VIEWED_WEEKLY_ADS =
            "WeeklyAdPreferences.LAST_VIEWED_WEEKLY_ADS";
    // The circular ids the user has already been told about.
    private static final String PREFERENCE_NOTIFIED_WEEKLY_ADS =
            "WeeklyAdPreferences.NOTIFIED_WEEKLY_ADS";
    // The store whose weekly ads were last refreshed.
    private static final String PREFERENCE_WEEKLY_AD_STORE_NUMBER = "WeeklyAdPreferences.STORE_NUMBER";

    public static int getWeeklyAdItemSortPreference(TaltelinContext context) {
        return context.getPreferencesManager().getInteger(PREFERENCE_WEEKLY_AD_ITEM_SORT, 0);
    }

    public static void setWeeklyAdItemSortPreference(TaltelinContext context, int newValue) {
        setWeeklyAdItemSortPreference(context.getPreferencesManager(), newValue);
    }

    public static void setWeeklyAdStoreNumber(TaltelinContext context, String storeNumber) {
        context.getPreferencesManager().setString(PREFERENCE_WEEKLY_AD_STORE_NUMBER, storeNumber);
    }

    /**
     * Stores the circular ids of the current weekly ads; null forgets them, so that they are
     * fetched again.
     */
    public static void setCurrentWeeklyAds(TaltelinContext context, Set<String> circularIds) {
        if (circularIds == null) {
            context.getPreferencesManager().remove(PREFERENCE_CURRENT_WEEKLY_ADS);
        } else {
            context.getPreferencesManager().setStringSet(PREFERENCE_CURRENT_WEEKLY_ADS, new HashSet<>(circularIds));
        }
    }

    /**
     * @return a copy of the circular ids of the current weekly ads, empty when none were stored.
     */
    public static Set<String> getCurrentWeeklyAds(TaltelinContext context) {
        return new HashSet<>(context.getPreferencesManager()
                .getStringSet(PREFERENCE_CURRENT_WEEKLY_ADS, new HashSet<String>()));
    }

    /**
     * @return a copy of the circular ids the user has been told about, empty when none were stored.
     */
    public static Set<String> getNotifiedWeeklyAds(TaltelinContext context) {
        return new HashSet<>(context.getPreferencesManager()
                .getStringSet(PREFERENCE_NOTIFIED_WEEKLY_ADS, new HashSet<String>()));
    }

    public static void setNotifiedWeeklyAds(TaltelinContext context, Set<String> circularIds) {
        context.getPreferencesManager().setStringSet(PREFERENCE_NOTIFIED_WEEKLY_ADS, new HashSet<>(circularIds));
    }

    /**
     * @return a copy of the circular ids the user has opened, or null when none were stored.
     */
    public static Set<String> getLastViewedWeeklyAds(TaltelinContext context) {
        Set<String> viewed = context.getPreferencesManager().getStringSet(PREFERENCE_LAST_VIEWED_WEEKLY_ADS, null);
        return viewed == null ? null : new HashSet<>(viewed);
    }

    public static void setLastViewedWeeklyAds(TaltelinContext context, Set<String> circularIds) {
        context.getPreferencesManager().setStringSet(PREFERENCE_LAST_VIEWED_WEEKLY_ADS, new HashSet<>(circularIds));
    }

    public static boolean isWeeklyAdViewed(TaltelinContext context, String circularId) {
        Set<String> viewed = getLastViewedWeeklyAds(context);
        return viewed != null && viewed.contains(circularId);
    }

    /**
     * @return how many of the current weekly ads the user has not opened yet.
     */
    public static int getUnviewedWeeklyAdCount(TaltelinContext context) {
        Set<String> current = context.getPreferencesManager().getStringSet(PREFERENCE_CURRENT_WEEKLY_ADS, null);
        if (current == null) {
            return 0;
        }
        int count = 0;
        for (String circularId : current) {
            if (!isWeeklyAdViewed(context, circularId)) {
                count++;
            }
        }
        return count;
    }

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

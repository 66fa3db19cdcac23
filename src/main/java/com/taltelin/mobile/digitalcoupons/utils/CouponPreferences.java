package com.taltelin.mobile.digitalcoupons.utils;

import android.text.TextUtils;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;

import java.util.Arrays;
import java.util.List;

/**
 * Preference helpers for digital coupons.
 */
public class CouponPreferences
{
    /**
     * Switch for if the user has all categories selected.
     */
    private static final String PREFERENCE_COUPON_FILTER_BY_ALL = "couponFilterByAllCats";

    /**
     * String of user selected ; delimited categories.
     */
    private static final String PREFERENCE_COUPON_FILTER = "couponFilter";

    /**
     * Key for the user's selected filter categories.
     */
    public static final String PREFERENCE_COUPON_SELECTED_FILTERS = "couponSelectedFilters";

    /**
     * Delimete the coupon filters.
     */
    public static final String PREFERENCE_COUPON_FILTER_DELIMETER = ";";

    /**
     * The string preference key for the coupon sort order.
     */
    public static final String PREFERENCE_COUPON_SORT = "couponSort";

    /**
     * Key for the stored "show ClickList items only" filter toggle.
     */
    public static final String PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE =
            "couponClickListFilterToggle";

    /**
     * @return True if filtering by all categories otherwise false.
     */
    public static boolean shouldFilterByAll(TaltelinContext taltelinContext)
    {
        // When the preference has never been set, this defaults to true, which means filtering by
        // all categories.
        return taltelinContext.getPreferencesManager().getBoolean(PREFERENCE_COUPON_FILTER_BY_ALL,
                true);
    }

    /**
     * Set if the user should be filtering by all categories.
     */
    public static void setShouldFilterByAll(TaltelinContext taltelinContext, boolean shouldFilter)
    {
        taltelinContext.getPreferencesManager()
                .setBoolean(PREFERENCE_COUPON_FILTER_BY_ALL, shouldFilter);
    }

    /**
     * Set the prefernce coupon filter categories.
     *
     * @param filterCategories String of ; delimited filter categories
     */
    public static void setPreferenceCouponFilterCategories(TaltelinContext taltelinContext,
            String filterCategories)
    {
        // Writes under PREFERENCE_COUPON_SELECTED_FILTERS; the value is stored as given and is not
        // split or checked here.
        taltelinContext.getPreferencesManager()
                .setString(PREFERENCE_COUPON_SELECTED_FILTERS, filterCategories);
    }

    /**
     * Get the preference coupon categories.
     */
    public static String getPreferenceCouponFilterCategories(TaltelinContext taltelinContext)
    {
        // Returns "" when nothing is stored, never null from this default.
        String prefs =
                taltelinContext.getPreferencesManager().getString(PREFERENCE_COUPON_SELECTED_FILTERS,
                        "");

        return prefs;
    }

    /**
     * Get the user's filter preferences.
     */
    public static List<String> getCouponFilterPreference(TaltelinContext taltelinContext)
    {
        // Reads the PREFERENCE_COUPON_FILTER key, not the key used by
        // setPreferenceCouponFilterCategories.
        String filterPrefs =
                taltelinContext.getPreferencesManager().getString(PREFERENCE_COUPON_FILTER, "");
        // Splits on ";" so that "a;b" gives ["a", "b"]. Arrays.asList returns a fixed-size list,
        // so callers cannot add to it or remove from it.
        String[] split = TextUtils.split(filterPrefs, PREFERENCE_COUPON_FILTER_DELIMETER);
        return Arrays.asList(split);
    }

    /**
     * Get the user's coupon sort preference
     */
    public static int getCouponSortPreference(TaltelinContext taltelinContext)
    {
        // Defaults to index 0 when no sort order has been stored.
        return taltelinContext.getPreferencesManager().getInteger(PREFERENCE_COUPON_SORT, 0);
    }

    /**
     * Get the user's coupon sort preference string
     */
    public static String getCouponSortString(TaltelinContext taltelinContext)
    {
        int sortPrefrences =
                taltelinContext.getPreferencesManager().getInteger(PREFERENCE_COUPON_SORT, 0);
        // The stored integer is used as an index into COUPON_SORT_ORDER_BY, so setSortPreference
        // must only store values that are valid indexes in that list.
        return Coupon.COUPON_SORT_ORDER_BY.get(sortPrefrences);
    }

    /**
     * Set the integer value for the sort preference.
     *
     * @param sortPrefs int of the coupon sort preference
     */
    public static void setSortPreference(TaltelinContext taltelinContext, int sortPrefs)
    {
        taltelinContext.getPreferencesManager().setInteger(PREFERENCE_COUPON_SORT, sortPrefs);
    }

    /**
     * Stores if the user has the toggle enabled or disabled the show click list items only filter.
     */
    public static void saveClickListFilterToggle(TaltelinContext taltelinContext, boolean isFilterOn)
    {
        taltelinContext.getPreferencesManager()
                .setBoolean(PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE, isFilterOn);
    }

    /**
     * Checks the preferences to determine if the user checked the Show Clip List Items only
     * checkbox on the filter dialog.
     *
     * @return true if the filter has been enabled, false otherwise
     */
    public static boolean isClickListFilterToggleEnabled(TaltelinContext taltelinContext)
    {
        // This uses the overload with no default value, so the result for an unset key depends on
        // the preferences manager.
        boolean isClicklistFiltered = taltelinContext.getPreferencesManager()
                .getBoolean(PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE);

        return isClicklistFiltered;
    }
}

package com.taltelin.mobile.shoppinglist.preferences;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Preference Buddy for Shopping List.
 */
public class ShoppingListPreferences {

    /**
     * Preference used to store the last time the list of shopping list categories was loaded.
     */
    private static final String PREFERENCE_LAST_REFRESH_OF_SHOPPING_LIST_CATEGORIES =
            "lastRefreshOfShoppingListCategories";

    /**
     * Get the cached preference for the saved last time list of categories was loaded.
     *
     * @param taltelinContext - Access to build specific components.
     * @return long value for the last time the list of categories was loaded
     */
    public static long getLastRefreshOfShoppingListCategoriesPreference(
            TaltelinContext taltelinContext) {
        // The stored value is whatever the caller last passed to the setter; this class does not
        // compare it to any clock.
        return taltelinContext.getPreferencesManager()
                .getLong(PREFERENCE_LAST_REFRESH_OF_SHOPPING_LIST_CATEGORIES);
    }

    /**
     * Sets the last time a refresh occurred.
     *
     * @param taltelinContext  - Access to build specific components
     * @param lastRefreshTime - the time the list of categories was last refreshed.
     */
    public static void setLastRefreshOfShoppingListCategoriesPreference(
            TaltelinContext taltelinContext, long lastRefreshTime) {
        // Overwrites any earlier value under the same key, so only the most recent refresh time is
        // kept.
        taltelinContext.getPreferencesManager()
                .setLong(PREFERENCE_LAST_REFRESH_OF_SHOPPING_LIST_CATEGORIES, lastRefreshTime);
    }

    /**
     * Clear the last refresh preference
     *
     * @param taltelinContext  - Access to build specific components
     */
    public static void clearLastRefreshOfShoppingListCategoriesPreference(
            TaltelinContext taltelinContext) {
        // Removes the key outright rather than writing a value, so a later read sees whatever the
        // preferences manager returns for an absent key.
        taltelinContext.getPreferencesManager()
                .remove(PREFERENCE_LAST_REFRESH_OF_SHOPPING_LIST_CATEGORIES);
    }
}

package com.taltelin.mobile.weeklyads.ui.view;

/**
 * Common behavior of a tab with weekly ad items. Independent of the items being displayed via a RecyclerView or
 * via a Flyer.
 */
interface WeeklyAdItemsTab {

    /**
     * Sets the content of the search box.
     *
     * @param query the query to search items for.
     */
    void setQuery(String query);

    /**
     * Sets a filter with the given category ID.
     *
     * @param categoryId the ID of the category to filter items by.
     */
    void setCategoryId(long categoryId);

    /**
     * Perform a search for the user
     * @param query the query string
     */
    void onSearch(String query);

    /**
     * Call when we get a new category
     * @param categoryId the new categery Id
     */
    void onCategoryChanged(long categoryId);
}

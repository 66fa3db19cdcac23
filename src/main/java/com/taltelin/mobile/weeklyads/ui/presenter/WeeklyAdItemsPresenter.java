package com.taltelin.mobile.weeklyads.ui.presenter;

import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemsView;

import java.util.List;

/**
 * Presenter for the weekly ad item list; search and category filter exclude each other, and a
 * non-empty query clears the category.
 */
public interface WeeklyAdItemsPresenter {
    /**
     * Passes the weekly ad to the view.
     *
     * @param weeklyAd the Weekly Ad.
     */
    void setWeeklyAd(WeeklyAd weeklyAd);

    /**
     * Attaches view to presenter.
     * @param weeklyAdItemsView Weekly Ads Item View.
     * @param divisionNumber Division number.
     * @param storeNumber Store Number.
     * @param circularId Circular Id.
     * @param query Search query.
     * @param categoryId Category Id.
     */
    void attachView(WeeklyAdItemsView weeklyAdItemsView, String divisionNumber, String storeNumber,
                    long circularId, String query, long categoryId);

    /**
     * Detach Weekly Ads Item View.
     */
    void detachView();

    /**
     * Search and filter on Weekly Ads Item View.
     * @param query
     */
    void onSearch(String query);

    /**
     * Set weekly ad items.
     * @param weeklyAdItems
     */
    void setWeeklyAdItems(List<WeeklyAdItemWrapper> weeklyAdItems);

    /**
     * Set on category changed.
     * @param categoryId
     */
    void onCategoryChanged(long categoryId);

    /**
     * Sets query for search.
     * @param query
     */
    void searchQuery(String query);

    /**
     * Sets category id.
     * @param categoryId
     */
    void filterByCategoryId(long categoryId);

    /**
     * Sets shopping list items.
     * @param shoppingListItems
     */
    void setShoppingListItems(List<ShoppingListItem> shoppingListItems);

    /**
     * Gets Sort strategy.
     */
     SortStrategy getSortStrategy();

    /**
     * Sets sort preference.
     * @param sortPreference
     */
     void setSortPreference(int sortPreference);

    /**
     * Sends sort changed analytics.
     * @param sortCategory
     */
     void sendSortChangedAnalytics(String sortCategory);
}

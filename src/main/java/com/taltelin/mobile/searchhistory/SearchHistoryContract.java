/*
 * Defines the view and presenter pair for search history. The presenter exposes history strings
 * and option items and takes flags and a store number from its caller. The view shows categories
 * and launches favorites or a scan.
 */
package com.taltelin.mobile.searchhistory;

import com.taltelin.mobile.search.category.model.Category;

import java.util.List;

public interface SearchHistoryContract {
    interface View {
        void displayPrimarySearchCategories(List<Category> categories);

        void launchFavorites();

        void tryLaunchingScan();
    }

    interface Presenter {
        Iterable<String> getSearchHistory();
        void setSmallDevice(boolean isSmall);
        void setHasFavorites(boolean hasFavorites);
        List<OptionItem> getOptionItems();
        void setDivisionStoreNumber(String divisionStoreNumber);
        void onItemClick(OptionItem item);
        void setFromModifyOrderFlow(boolean fromModifyOrderFlow);
        void setFromShoppingList(boolean fromShoppingList);
        void setFromWeeklyCollection(boolean setFromWeeklyCollection);
    }
}

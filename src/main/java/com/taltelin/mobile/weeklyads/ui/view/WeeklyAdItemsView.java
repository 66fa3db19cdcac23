package com.taltelin.mobile.weeklyads.ui.view;

import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * WeeklyAdItemsFragment implements this contract, turning presenter results into list, empty-state
 * and mapping updates.
 */
public interface WeeklyAdItemsView {

    void sort(Comparator<WeeklyAdItem> comparator);

    void setEmptyList();

    void updateData(List<WeeklyAdItemWrapper> weeklyAdWrapper);

    void setMap(Map<WeeklyAdItemWrapper, List<ShoppingListItem>> weeklyAdItemsToShoppingListItems);

    void setWeeklyAd(WeeklyAd weeklyAd);

    /**
     * In the fragment, this stores both values and reloads. An ad ID of 0 makes the reload do
     * nothing.
     */
    void searchAndFilter(String query, long categoryId);

    /**
     * sets which item is selected in the list
     * @param itemPosition - the position of the item selected in the list
     */
    void setSelectionAtPosition(int itemPosition);
}

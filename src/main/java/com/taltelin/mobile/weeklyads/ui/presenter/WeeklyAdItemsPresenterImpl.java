/*
 * Holds the state behind the weekly ad item list screen (the current query, the category filter
 * and the items) and pushes it to the view. Search and category filtering exclude each other. A
 * non-empty query resets the category to -1, and choosing a category of 0 or more clears the
 * query. setShoppingListItems matches list entries to ad items in a task posted to a Handler and
 * then hands the view a map from item to entries. The sort choice is saved in WeeklyAdPreferences,
 * where 0 selects relevance order and any other value selects alphabetical order.
 */
package com.taltelin.mobile.weeklyads.ui.presenter;

import android.os.Handler;

import com.taltelin.mobile.analytics.events.circular.WeeklyAdSortChangedEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.comparator.WeeklyAdItemRelevanceComparator;
import com.taltelin.mobile.weeklyads.comparator.WeeklyAdItemTitleComparator;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.sort.AlphabeticalSortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.RelevanceSortStrategy;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemsView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class WeeklyAdItemsPresenterImpl implements WeeklyAdItemsPresenter {

    /**
     * Means no category filter. It is also forced whenever a non-empty search is active.
     */
    private static final long NO_FILTERING_CATEGORY_ID = -1L;

    /**
     * Null between detachView and the next attachView. updateData, onCategoryChanged,
     * setSortPreference and the posted matching task check it before use.
     */
    private WeeklyAdItemsView view;
    private List<WeeklyAdItemWrapper> weeklyAdItems;
    private long categoryId = NO_FILTERING_CATEGORY_ID;
    private String divisionNumber;
    private String storeNumber;
    private long adId;
    private String query;
    private TaltelinContext taltelinContext;

    @Inject
    public WeeklyAdItemsPresenterImpl(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * Attach view to the presenter.
     * @param view
     * @param divisionNumber
     * @param storeNumber
     * @param adId
     * @param query
     * @param categoryId
     */
    @Override
    public void attachView(WeeklyAdItemsView view, String divisionNumber, String storeNumber,
                           long adId, String query, long categoryId) {
        this.view = view;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.adId = adId;
        this.categoryId = categoryId;
        this.query = query;

        // A non-empty query overrides the category passed in, so the screen opens on results from
        // all categories. Without a query the view is not asked to filter here.
        if (!StringUtils.isEmpty(query)) {
            this.categoryId = NO_FILTERING_CATEGORY_ID;
            view.searchAndFilter(query, this.categoryId);
        }
    }

    /**
     * Detaches the view.
     */
    @Override
    public void detachView() {
        view = null;
    }

    /**
     * This is when the user performs a search for an item.
     * @param query
     */
    @Override
    public void onSearch(String query) {
        this.query = query;
        // An empty or null query keeps the current category, so clearing the search goes back to
        // the category that was selected.
        if (!StringUtils.isEmpty(this.query)) {
            this.categoryId = NO_FILTERING_CATEGORY_ID;
        }
        view.searchAndFilter(query, categoryId);
    }

    /**
     * Sets the weekly ad items.
     * @param weeklyAdItems
     */
    @Override
    public void setWeeklyAdItems(List<WeeklyAdItemWrapper> weeklyAdItems) {
        this.weeklyAdItems = weeklyAdItems;
        updateData();
    }

    /**
     * Called when a category is changed.
     * @param categoryId
     */
    @Override
    public void onCategoryChanged(long categoryId) {
        // The scroll position resets only when the category really changes and a view is attached.
        if (this.categoryId != categoryId
                && view != null) {
            // Reset the scroll position for category changes.
            view.setSelectionAtPosition(0);
        }
        this.categoryId = categoryId;
        // Choosing a real category (0 or more) drops the search. Passing -1 keeps any query and
        // filters by it alone.
        if (this.categoryId >= 0) {
            query = null;
        }
        if (view != null) {
            view.searchAndFilter(query, categoryId);
        }
    }

    /**
     * Sets the query string.
     * @param query
     */
    @Override
    public void searchQuery(String query) {
        this.query = query;
    }

    /**
     * Sets the category Id.
     * @param categoryId
     */
    @Override
    public void filterByCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Sets the Weekly Ad.
     * @param weeklyAd
     */
    @Override
    public void setWeeklyAd(final WeeklyAd weeklyAd) {
        // A null ad, or one whose circular id is 0, is ignored and the view stays as it was.
        if (weeklyAd == null || weeklyAd.getCircularId() == 0) {
            return;
        }

        view.setWeeklyAd(weeklyAd);
    }

    /**
     * Pushes the current items to the view, or shows the empty list when there are none.
     */
    private void updateData() {
        if (view != null) {
            // Null and empty item lists both show the empty state.
            if (weeklyAdItems == null || weeklyAdItems.isEmpty()) {
                view.setEmptyList();
            } else {
                view.updateData(weeklyAdItems);
            }
        }
    }

    @Override
    public void setShoppingListItems(final List<ShoppingListItem> shoppingListItems) {
        // A Handler created without arguments binds to the calling thread's Looper, so the
        // matching runs later on that thread, after the current message. The thread must have a
        // Looper.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For each ad item, collects the list entries that match it. An entry not pending
                // deletion matches when its name equals the item title and its category id is the
                // same. An entry pending deletion matches only when its non-empty UPC appears in
                // the item's non-empty UPC list. An item with no matches maps to an empty list.
                // The task reads weeklyAdItems when it runs, not when it is posted.
                Map<WeeklyAdItemWrapper, List<ShoppingListItem>> map =
                        new HashMap<WeeklyAdItemWrapper, List<ShoppingListItem>>
                                (weeklyAdItems.size());
                for (WeeklyAdItemWrapper weeklyAdItemWrapper : weeklyAdItems) {
                    List<ShoppingListItem> list = new ArrayList<>();
                    for (ShoppingListItem shoppingListItem : shoppingListItems) {
                        if (shoppingListItem.getSyncAction() != (ShoppingListItemSyncAction.DELETE)) {
                            if (shoppingListItem.getName().equals(weeklyAdItemWrapper.getTitle()) &&
                                    shoppingListItem.getCategoryId() == weeklyAdItemWrapper
                                            .getCategoryId()) {
                                list.add(shoppingListItem);
                            }
                        } else if ((weeklyAdItemWrapper.getUpcs() != null && shoppingListItem.getUpc() != null) && !shoppingListItem.getUpc().isEmpty() && !weeklyAdItemWrapper.getUpcs().isEmpty() &&
                                weeklyAdItemWrapper.getUpcs().contains
                                        (shoppingListItem.getUpc())) {
                            list.add(shoppingListItem);
                        }
                    }
                    map.put(weeklyAdItemWrapper, list);
                }
                // If the view has detached before the task runs, the finished map is dropped.
                if(view != null) {
                    updateData();
                    view.setMap(map);
                }
            }
        });
    }

    @Override
    public SortStrategy getSortStrategy() {
        // Preference 0 gives the relevance strategy; any other stored value gives alphabetical.
        if (WeeklyAdPreferences.getWeeklyAdItemSortPreference(taltelinContext) == 0) {
            return new RelevanceSortStrategy(true);
        } else {
            return new AlphabeticalSortStrategy(true);
        }
    }

    @Override
    public void setSortPreference(int sortPreference) {
        // The preference is saved first because getSortComparator reads it back from preferences
        // to choose the comparator.
        WeeklyAdPreferences.setWeeklyAdItemSortPreference(taltelinContext, sortPreference);
        if (view != null) {
            view.sort(getSortComparator());
        }
    }

    @Override
    public void sendSortChangedAnalytics(String sortCategory) {
        // Need to keep these separate because they do different things.
        new WeeklyAdSortChangedEvent(sortCategory).post();
        new WeeklyAdSortChangedEvent.WeeklyAdSortUsageEvent(sortCategory).send(taltelinContext);
    }

    /**
     * Relevance comparator for preference 0, title comparator otherwise.
     */
    private Comparator<WeeklyAdItem> getSortComparator() {
        if (WeeklyAdPreferences.getWeeklyAdItemSortPreference(taltelinContext) == 0) {
            return new WeeklyAdItemRelevanceComparator(true);
        } else {
            return new WeeklyAdItemTitleComparator(true);
        }
    }
}

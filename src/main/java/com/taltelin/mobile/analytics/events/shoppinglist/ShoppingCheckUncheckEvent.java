/*
 * Reports checking, unchecking or unchecking all shopping list items. It sends a usage event at
 * construction and keeps client data for later reads through the getters. The constructor builds
 * the product string and picks event and usage names from the all flag or from the first item's
 * checked state. It then fills client context data, derives an item index, and passes the same
 * values to ShoppingListUsageAnalytics before sending.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.List;

/**
 * ShoppingListManager analytics
 *
 */
public class ShoppingCheckUncheckEvent extends AnalyticsEvent {

    /**
     * Starts empty so that += leaves just the built product string.
     */
    private String mProductString = "";
    /**
     * Stays null when the constructor returns early on an empty list, so getAction then returns
     * null.
     */
    private String myAction;

    public ShoppingCheckUncheckEvent(final TaltelinContext taltelinContext, final List<ShoppingListItem> shoppingListItemList,
                                     boolean isCheckeAllEvent,
                                     int clickedItemIndex,
                                     final boolean isServerSync) {
        // Runs before the argument check, so an empty list leaves this empty, and a null list
        // throws inside buildShoppingListInfo.
        mProductString += ShoppingListAnalyticUtil.buildShoppingListInfo(shoppingListItemList);

        // validate arguments
        if (shoppingListItemList == null || shoppingListItemList.isEmpty()) {
            return;
        }

        String eventName = "";
        String usageName = "";

        // When the flag is set, all three names take the uncheck-all values regardless of each
        // item's state.
        if (isCheckeAllEvent) {
            eventName = ShoppingListAnalyticsValueConstants.UNCHECK_ALL_EVENT;
            usageName = ShoppingListAnalyticsValueConstants.UNCHECK_ALL_UC;
            myAction = ShoppingListAnalyticsValueConstants.UNCHECK_ALL_UC;

        } else {

            // myAction uses the usage-context value in both the checked and unchecked cases.
            myAction = shoppingListItemList.get(0).isChecked()  ?  ShoppingListAnalyticsValueConstants.UNCHECK_ITEM_UC  : ShoppingListAnalyticsValueConstants.CHECK_ITEM_UC;
            // Only the first item decides: isChecked true yields uncheck-item, false yields
            // check-item.
            eventName = shoppingListItemList.get(0).isChecked()  ?  ShoppingListAnalyticsValueConstants.UNCHECK_ITEM_EVENT  : ShoppingListAnalyticsValueConstants.CHECK_ITEM_EVENT;
            usageName = shoppingListItemList.get(0).isChecked()  ?  ShoppingListAnalyticsValueConstants.UNCHECK_ITEM_UC  : ShoppingListAnalyticsValueConstants.CHECK_ITEM_UC;

        }
        String componentName = "list details";

        //
        // Client analytics data
        //

        putContextData("app.event.primaryCategory", ShoppingListAnalyticsValueConstants.LIST_EVENT_CATEGORY);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageName);

        String itemIndex = "";
        // A single unchecked item with a non-negative index reports a one-based position, e.g.
        // index 4 gives 5. Several items with the marker -2 give uncheckall. Any other case sends
        // no index.
        if (shoppingListItemList.size() == 1 && clickedItemIndex >= 0 && !shoppingListItemList.get(0).isChecked()) {
            itemIndex = String.valueOf(clickedItemIndex + 1);
        } else if (shoppingListItemList.size() > 1 && clickedItemIndex == -2) {
            itemIndex = ShoppingListAnalyticsValueConstants.UNCHECK_ALL_ITEM_INDEX;
        }

        // Left out of the client data when empty, while the usage event always receives the
        // string, possibly empty.
        if (!itemIndex.isEmpty()) {
            putContextData("itemIndex", itemIndex);
        }

        //
        // Usage analytics data
        //

        ShoppingListUsageAnalytics.buildUsageAnalyticsEvent(
                ShoppingListAnalyticsValueConstants.LIST_EVENT_CATEGORY,
                eventName,
                componentName,
                usageName,
				getAction(),
                shoppingListItemList,
				itemIndex,
                null,
                null,
                0,
                3,
                isServerSync,
                "app:shopping:list",
                null,
                null,
                10)
                .send(taltelinContext);
    }

	@Override
	public String getProducts() {
		return mProductString;
	}

    @Override
    public String getAction() {
        return myAction;
    }

    @Override
    public String getChannel() {
        return "list details";
    }

    /**
     * Same page name as the one passed to the usage event.
     */
    @Override
    public String getState() {
        return "app:shopping:list";
    }
}

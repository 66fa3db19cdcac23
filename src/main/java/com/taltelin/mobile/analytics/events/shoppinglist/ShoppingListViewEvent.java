/*
 * Records a view of a shopping list. The constructor puts context data, including store mode,
 * whether the list is primary, and a tool value built as "number of lists_" plus the total. It
 * then immediately sends a view usage event through ShoppingListUsageAnalytics with the same
 * values. getChannel and getState report fixed labels.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * This Sends Analytics data for when the list is viewed.
 *
 */
public class ShoppingListViewEvent extends AnalyticsEvent {

    public ShoppingListViewEvent(final TaltelinContext taltelinContext,
                                 final String featureName,
                                 int itemIndex,
                                 final boolean isInStoreMode,
                                 final int totalNumberOfLists,
                                 final boolean primaryList)  {

        putContextData("app.event.primaryCategory", "list");
        putContextData("app.event.eventInfo.eventName", "view-list");
        putContextData("componentName", featureName);
        putContextData("usageContext", "view list");
        putContextData("inStoreMode", isInStoreMode);
        putContextData("listToolValue", "number of lists_" + totalNumberOfLists);
        putContextData("primaryList", primaryList);
        // A negative itemIndex means no position and is left out; otherwise it is reported
        // one-based, so 0 becomes 1.
        if (itemIndex >= 0) {
            putContextData("itemIndex", itemIndex + 1);
        }

        // Unlike the context data above, the usage event receives the raw zero-based itemIndex,
        // negative values included.
        ShoppingListUsageAnalytics
                .buildShoppingListViewAnalyticsEvent(
                        "list", // event category
                        "view-list", // event name
                        featureName, // component name
                        "view list", // usage context
                        primaryList,
                        itemIndex, // item index
                        isInStoreMode, // isInStoreMode
                        "number of lists_" + totalNumberOfLists
                )
                .send(taltelinContext);
    }


    @Override
    public String getChannel() {
        return "list details";
    }

    @Override
    public String getState() {
        return "app:shopping:list";
    }

}

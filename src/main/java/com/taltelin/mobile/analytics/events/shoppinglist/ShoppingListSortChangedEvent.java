/*
 * Records a change of the list's sort order. The constructor puts context data with the sort
 * option lower-cased. It then immediately sends a sort usage event through
 * ShoppingListUsageAnalytics, carrying the option as given together with the fixed state from
 * getState.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.Locale;

public class ShoppingListSortChangedEvent extends AnalyticsEvent {

    public ShoppingListSortChangedEvent(final TaltelinContext taltelinContext, final String sortOption) {
        putContextData("app.event.primaryCategory", "sort");
        putContextData("app.event.eventInfo.eventName", "sort-list");
        // Locale.US keeps lower-casing independent of the device locale; a null sortOption throws
        // NullPointerException here.
        putContextData("sortProductsBy", sortOption.toLowerCase(Locale.US));
        putContextData("componentName", "list details");
        putContextData("usageContext", "sort list");


        ShoppingListUsageAnalytics
                .buildShoppingListSortAnalyticsEvent(
                        "sort", // event category
                        "sort-list", // event name
                        "list details", // component name
                        "sort list", // usage context
                        getState(),
                        sortOption)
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

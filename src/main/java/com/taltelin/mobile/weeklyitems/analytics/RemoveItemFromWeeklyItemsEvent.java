/*
 * Builds the analytics event for removing an item from the weekly collection, and sends a matching
 * usage-analytics event while it is being constructed. The constructor turns the zero-based index
 * into a one-based position and records it in both the context data and a single product-string
 * entry. It then sends usage data immediately. getState, getProducts and getAction expose the
 * stored values when the event itself is posted.
 */
package com.taltelin.mobile.weeklyitems.analytics;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.weeklyitems.WeeklyItemsUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * Tracks removing items from the weekly collection.
 */
public class RemoveItemFromWeeklyItemsEvent extends AnalyticsEvent {

    private final String pageName;
    private String productString = "";

    /**
     * @param pageName          - page name that user was on when they removed a weekly item
     * @param componentName     - component used to remove the weekly item
     * @param item              - the product removed from the weekly collection
     * @param productIndex      - the index of the product in the grid
     */
    public RemoveItemFromWeeklyItemsEvent(TaltelinContext taltelinContext,
                                          String pageName,
                                          String componentName,
                                          Item item,
                                          Integer productIndex) {

        this.pageName = pageName;
        // Unboxing productIndex throws NullPointerException for a null index; index 4 becomes
        // position 5.
        Integer productPosition = productIndex + 1;

        productString += buildProductString(item,
                componentName,
                productPosition);

        putContextData("app.event.primaryCategory", WeeklyItemsAnalyticsConstants.EVENT_CATEGORY_WEEKLY_ITEMS);
        putContextData("app.event.eventInfo.eventName", WeeklyItemsAnalyticsConstants.EVENT_WEEKLY_ITEMS_REMOVE);
        putContextData("componentName", componentName);
        putContextData("usageContext", WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_REMOVE_FROM_WEEKLY_ITEMS);
        putContextData("itemIndex", String.valueOf(productPosition));

        // Sent during construction with the position as a string and getAction() as the action, so
        // this usage event goes out even if post is never called.
        WeeklyItemsUsageAnalytics.removeItemFromCollection(pageName,
                componentName,
                WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_REMOVE_FROM_WEEKLY_ITEMS,
                WeeklyItemsAnalyticsConstants.EVENT_WEEKLY_ITEMS_REMOVE,
                WeeklyItemsAnalyticsConstants.EVENT_CATEGORY_WEEKLY_ITEMS,
                item,
                String.valueOf(productPosition),
                getAction()).send(taltelinContext);
    }

    private static String buildProductString(Product product,
                                             String componentName,
                                             int productIndex) {

        // For UPC 123, title Milk, category Dairy, component grid and position 5, the result is
        // ":;123;;;;eVar49=Milk|eVar50=Dairy|eVar241=grid_5". Unlike the add event, it carries no
        // eVar45, eVar98 or search term.
        String productString = ":" +
                ";" + product.getUpc() + ";;;;" +
                "eVar49=" + product.getDisplayTitle() + "|" +
                "eVar50=" + product.getPrimaryCategoryName() + "|" +
                "eVar241=" + componentName + "_" + String.valueOf(productIndex);

        return productString;
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getProducts() {
        return productString;
    }

    @Override
    public String getAction() {
        return WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_REMOVE_FROM_WEEKLY_ITEMS;
    }
}

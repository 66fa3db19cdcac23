package com.taltelin.mobile.weeklyitems.analytics;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.weeklyitems.WeeklyItemsUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Tracks the event that the user has viewed their weekly collection.
 */
public class ViewWeeklyCollectionEvent extends AnalyticsEvent {

    private final String pageName;
    private String productString = "";
    /**
     * Item copies of the products, passed to the usage analytics call.
     */
    private List<Item> items;

    /**
     * @param pageName            - page name that user was on when they viewed their weekly collection
     * @param appComponentName    - component used to view the collection
     * @param usageContext        - the context the event needs to be logged under
     * @param products            - list of items that are in the weekly collection
     * @param totalItems          - the total number of items that are in the weekly collection
     */
    public ViewWeeklyCollectionEvent(TaltelinContext taltelinContext,
                                     String pageName,
                                     String appComponentName,
                                     String usageContext,
                                     String eventName,
                                     String eventCategory,
                                     List<Product> products,
                                     String basketId,
                                     int totalItems) {

        this.pageName = pageName;
        items = new ArrayList<>();

        // Every entry is followed by a comma; getProducts strips the last one. Two products give
        // "a,b," which becomes "a,b".
        for(Product product : products){
            productString += buildProductString(product);
            productString += ",";
            items.add(new Item(product));
        }

        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", appComponentName);
        putContextData("usageContext", usageContext);
        // totalItems is passed by the caller and need not equal products.size().
        putContextData("totalItems", totalItems);
        // The encoded basket id is sent both here and to the usage analytics.
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));

        WeeklyItemsUsageAnalytics.viewCollectionEvent(pageName,
                usageContext,
                eventName,
                eventCategory,
                items,
                CartAnalyticsUtils.encodeBasketId(basketId),
                totalItems).send(taltelinContext);
    }

    private static String buildProductString(Product product) {

        String productString = ";" + product.getUpc() + ";;;;" +
                "eVar49=" + product.getDisplayTitle() + "|" +
                "eVar50=" + product.getPrimaryCategoryName();

        return productString;
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getProducts() {
        // drop the trailing comma
        return StringUtils.substring(productString, 0, productString.length() - 1);
    }
}

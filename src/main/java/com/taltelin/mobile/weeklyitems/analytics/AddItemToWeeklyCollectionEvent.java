/*
 * Builds one analytics event for an item being added to the weekly collection, and sends a
 * matching usage-analytics event while it is being constructed. The constructor fills context data
 * and a single product-string entry from the item and its ProductAnalytic, then calls
 * sendUsageAnalytics. When the event is posted later, getState, getProducts and getAction read
 * those values back. Creating the object already sends usage data, even if post is never called.
 */
package com.taltelin.mobile.weeklyitems.analytics;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.weeklyitems.WeeklyItemsUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;

import org.apache.commons.lang3.StringUtils;

/**
 * Tracks adding items to the weekly collection.
 */
public class AddItemToWeeklyCollectionEvent extends AnalyticsEvent {

    private final String pageName;
    /**
     * Starts empty and receives exactly one entry in the constructor; getProducts returns it
     * unchanged.
     */
    private String productString = "";

    /**
     * @param pageName          - page name that user was on when they added a weekly item
     * @param componentName     - component used to add the weekly item
     * @param item              - the product added to the weekly collection
     * @param productAnalytic   - analytics details of the added product
     * @param isFavorite        - boolean if item has been favorited or not
     */
    public AddItemToWeeklyCollectionEvent(TaltelinContext taltelinContext,
                                          String pageName,
                                          String componentName,
                                          Item item,
                                          ProductAnalytic productAnalytic,
                                          boolean isFavorite) {

        this.pageName = pageName;
        // Any non-null monetization details count as sponsored and are written as eVar45 in the
        // product string.
        boolean hasMonetization = productAnalytic.getMonetizationDetails() != null;

        // Positions are reported one-based. Adapter position 2 with component "weekly item search"
        // yields "eVar241=weekly item search_3", and itemIndex below is "3".
        productString += buildProductString(item,
                componentName,
                productAnalytic.getAdapterPosition() + 1,
                isFavorite,
                productAnalytic.getSearchTerm(),
                hasMonetization);

        putContextData("app.event.primaryCategory", WeeklyItemsAnalyticsConstants.EVENT_CATEGORY_WEEKLY_ITEMS);
        putContextData("app.event.eventInfo.eventName", WeeklyItemsAnalyticsConstants.EVENT_WEEKLY_ITEMS_ADD);
        putContextData("componentName", componentName);
        putContextData("usageContext", WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_ADD_TO_WEEKLY_ITEMS);
        putContextData("itemIndex", String.valueOf(productAnalytic.getAdapterPosition()+1));

        SearchType searchType = productAnalytic.getSearchType();

        // Search fields are added only for a non-empty term. A search type set without a term is
        // ignored, and inside this branch the type is still optional.
        if(StringUtils.isNotEmpty(productAnalytic.getSearchTerm())) {
            putContextData("searchTerm", productAnalytic.getSearchTerm());
            putContextData("resultType", WeeklyItemsAnalyticsConstants.RESULT_TYPE_WEEKLY_ITEMS);
            if(searchType != null) {
                putContextData("searchType", searchType.getAnalyticValue());
            }
        }

        // Runs from the constructor, so usage analytics go out before the caller can post this
        // event; getAction() supplies the same usage-context string as the action.
        sendUsageAnalytics(taltelinContext, pageName, componentName, item, productAnalytic, isFavorite);
    }

    /**
     * Visibility is widened for tests, as the annotation marks. All arguments pass straight
     * through to the usage-analytics builder.
     */
    @VisibleForTesting
    void sendUsageAnalytics(TaltelinContext taltelinContext, String pageName, String componentName, Item item, ProductAnalytic productAnalytic, boolean isFavorite) {

        WeeklyItemsUsageAnalytics.addToCollectionEvent(pageName,
                componentName,
                WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_ADD_TO_WEEKLY_ITEMS,
                WeeklyItemsAnalyticsConstants.EVENT_WEEKLY_ITEMS_ADD,
                WeeklyItemsAnalyticsConstants.EVENT_CATEGORY_WEEKLY_ITEMS,
                item,
                productAnalytic,
                getAction(),
                isFavorite,
                true).send(taltelinContext);
    }

    /**
     * Produces one product entry: an empty first field, the UPC, four empty fields, then
     * pipe-separated eVar pairs. For UPC 123, title Milk, category Dairy, component x, index 1, no
     * search term, not sponsored and not favorite, it returns
     * ";123;;;;eVar45=false|eVar49=Milk|eVar50=Dairy|eVar241=x_1|eVar98=false". Values are
     * concatenated as they are, so a title containing "|" or ";" appears unchanged in the string.
     */
    private static String buildProductString(Product product,
                                             String componentName,
                                             int productIndex,
                                             boolean isFavorite,
                                             String searchTerm,
                                             boolean isSponsoredAd) {

        String productString = ";" + product.getUpc() + ";;;;" +
                "eVar45=" + isSponsoredAd + "|" +
                "eVar49=" + product.getDisplayTitle() + "|" +
                "eVar50=" + product.getPrimaryCategoryName() + "|" +
                "eVar241=" + componentName + "_" + String.valueOf(productIndex);

        // eVar101 is inserted only for a non-empty search term, and it always precedes eVar98,
        // which stays last.
        if (!StringUtils.isEmpty(searchTerm)) {
            productString += "|eVar101=" + searchTerm;
        }

        boolean eVar98Value = isFavorite;
        productString += "|eVar98=" + eVar98Value ;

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
        return WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_ADD_TO_WEEKLY_ITEMS;
    }
}

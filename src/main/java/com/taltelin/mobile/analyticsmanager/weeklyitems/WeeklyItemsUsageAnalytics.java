/*
 * Builds, without sending, the banner events for weekly items: adding an item from search,
 * removing one, viewing the collection, and a general collection event. Each factory makes a
 * UsageAnalyticsBannerEvent and fills its context data. The product hash maps come from the two
 * private helpers. Every value passes through addContextData, which lowercases strings inside
 * lists and maps but leaves the impression_id and monetization_payload entries as they are. The
 * caller gets the event back and must call send or sendServerAnalytics on it, and those calls add
 * the user and store metadata.
 */
package com.taltelin.mobile.analyticsmanager.weeklyitems;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents the event(s) to be sent to analytics for user interaction
 * with Weekly Items
 */
public class WeeklyItemsUsageAnalytics
{

    /**
     * Used to parse a List<Item> into the product format sent with some
     * Analytic events
     * @param products List of Item object to be parsed
     * @return A list of hashmaps, one per product
     */
    private static ArrayList<HashMap<String, Object>> getProductsToSend
    (List<Item> products)
    {
        // A fresh ArrayList is returned, so addContextData can lowercase its maps in place even
        // when the input list cannot be changed.
        ArrayList<HashMap<String, Object>> productInfoList =
                new ArrayList<>();

        // The loop variable is Product, so each Item is read only through its Product accessors;
        // an empty list gives an empty result.
        for (Product product : products)
        {
            HashMap<String, Object> product_info = new HashMap<>();
            product_info.put("category", product.getPrimaryCategoryName());
            product_info.put("name", product.getDisplayTitle());
            product_info.put("upc", product.getUpc());
            productInfoList.add(product_info);
        }

        return productInfoList;
    }

    /**
     * Builds the part of the Usage Analytics Event that contains information
     * about the product that was added to the weekly items collection.
     * This notably include information for context data attributes of the event
     * @param product the Item object to be added to the weekly items collection
     * @return a list holding a hashmap containing all parsed information about the product
     */
    private static ArrayList<HashMap<String, Object>>
    getProductToAddFromSearch(Item product, ProductAnalytic productAnalytic,
                              boolean isFavorite)
    {

        ArrayList<HashMap<String, Object>> productInfoList
                = new ArrayList<>();

        // Package the product info into a hash map
        HashMap<String, Object> product_info = new HashMap<>();
        product_info.put("upc", product.getUpc());
        product_info.put("name", product.getDisplayTitle());
        product_info.put("category", product.getPrimaryCategoryName());

        // The product counts as sponsored (kpm) exactly when monetization details are present.
        boolean isKPM = productAnalytic.getMonetizationDetails() != null;

        product_info.put("kpm", isKPM);

        if (isKPM)
        {
            // These two keys are the ones the lowercasing walk skips, so the payload and
            // impression id keep their original case.
            product_info.put("monetization_payload",
                    productAnalytic.getMonetizationDetails()
                            .getMonetizationPayload());
            product_info.put("impression_id",
                    productAnalytic.getMonetizationDetails().getImpressionId());
        }


        // StringUtils.isNotEmpty is false for both null and "", so no search fields are added
        // unless a real search term exists.
        if (StringUtils.isNotEmpty(productAnalytic.getSearchTerm()))
        {
            product_info.put("resultType", "products");
            product_info.put("searchTerm", productAnalytic.getSearchTerm());
            product_info.put("searchType",
                    productAnalytic
                            .getSearchType().getAnalyticValue());
        }

        product_info.put("favoriteProduct", isFavorite);
        productInfoList.add(product_info);

        return productInfoList;
    }

    /**
     * Records one item added to the collection, with a single product map in context data.
     */
    public static UsageAnalyticsBannerEvent addToCollectionEvent(
            String pageName, String componentName, String usageContext,
            String name, String eventCategory, Item item,
            ProductAnalytic productAnalytic, String myAction,
            boolean isFavorite, boolean kpmProductSearchPageScreenTrackEnabled)
    {
        UsageAnalyticsBannerEvent addProductToCollectionEvent =
                new UsageAnalyticsBannerEvent(name,
                        componentName,
                        usageContext);

        addProductToCollectionEvent.addContextData("eventCategory",
                eventCategory);
        addProductToCollectionEvent.addContextData("pageName", pageName);
        // Shifts the zero-based adapter position to a one-based index, so position 0 is reported
        // as 1.
        addProductToCollectionEvent.addContextData("itemIndex",
                productAnalytic.getAdapterPosition() + 1);
        addProductToCollectionEvent.addContextData("myAction", myAction);
        // This flag writes a top-level "kpm" to the event data through the deprecated addData. It
        // is separate from the per-product "kpm" that is always added below.
        if (kpmProductSearchPageScreenTrackEnabled)
        {
            addProductToCollectionEvent.addData("kpm",
                    productAnalytic.getMonetizationDetails() != null);
        }
        addProductToCollectionEvent.addContextData("product",
                getProductToAddFromSearch(item, productAnalytic, isFavorite));

        return addProductToCollectionEvent;
    }

    /**
     * Unlike the add event, itemIndex is passed in already as a string and is not shifted.
     */
    public static UsageAnalyticsBannerEvent removeItemFromCollection(
            String pageName, String componentName, String usageContext,
            String name, String eventCategory, Item product,
            String itemIndex, String myAction)
    {

        UsageAnalyticsBannerEvent removeItemAnalyticEvent =
                new UsageAnalyticsBannerEvent(name, componentName,
                        usageContext);

        removeItemAnalyticEvent.addContextData("eventCategory", eventCategory);
        removeItemAnalyticEvent.addContextData("pageName", pageName);
        removeItemAnalyticEvent.addContextData("itemIndex", itemIndex);
        removeItemAnalyticEvent.addContextData("myAction", myAction);
        // The single item is wrapped in a list so it reuses the same product format as the view
        // event.
        removeItemAnalyticEvent.addContextData("product",
                getProductsToSend(Collections.singletonList(product)));

        return removeItemAnalyticEvent;
    }

    public static UsageAnalyticsBannerEvent viewCollectionEvent(
            String pageName, String usageContext, String name,
            String eventCategory, List<Item> products, String basketId, int totalItems
    )
    {

        // The component name is fixed to "weekly items" here, not taken from a parameter.
        UsageAnalyticsBannerEvent viewCollectionEvent =
                new UsageAnalyticsBannerEvent(name, //context name
                        "weekly items", // component name
                        usageContext // usage context
                );

        viewCollectionEvent.addContextData("eventCategory", eventCategory);
        viewCollectionEvent.addContextData("pageName", pageName);
        // context data
        viewCollectionEvent.addContextData("product",
                getProductsToSend(products));
        // totalItems is an int and is left untouched by lowercasing, while basketID, as a string,
        // is lowercased.
        viewCollectionEvent.addContextData("totalItems", totalItems);
        viewCollectionEvent.addContextData("basketID", basketId);

        return viewCollectionEvent;
    }

    /**
     * The componentName parameter goes only into context data. The event's own componentName stays
     * "weekly items".
     */
    public static UsageAnalyticsBannerEvent buildCollectionEvent(
            String pageName, String usageContext, String name,
            String eventCategory, String
            componentName
    )
    {

        UsageAnalyticsBannerEvent event =
                new UsageAnalyticsBannerEvent(name, //context name
                        "weekly items", // component name
                        usageContext // usage context
                );

        event.addContextData("eventCategory", eventCategory);
        event.addContextData("pageName", pageName);
        event.addContextData("componentName", componentName);

        return event;
    }
}

package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This event is for when/if the user taps/interacts with the "find new item" button to go to
 * suggested results for a particular removed item in their cart
 */
public class ItemSuggestionsEvent extends AnalyticsEvent {
    private String productString;

    /**
     * Builds the context data and sends an {@link UsageAnalyticsBannerEvent} with the
     * provided {@link TaltelinContext}.
     *
     * @param context - TaltelinContext
     * @param products - EnrichedList of Products
     * @param basketId - basket id associated with the user
     * @param itemIndex - item replaced index
     * @param itemReference - item name reference
     */
    public ItemSuggestionsEvent(TaltelinContext context,
                                ArrayList<EnrichedProduct> products,
                                String basketId,
                                int itemIndex,
                                String itemReference) {
        // Entries have the form ";upc;;;;eVar110=ref" and are joined with commas.
        productString = "";

        if (products.size() > 0) {
            for (int i=0;i<products.size();i++) {
                Product item = products.get(i);

                productString += ";" + item.getUpc() + ";;;;" + "eVar110=" + itemReference;

                productString += i < products.size() - 1 ?
                        "," : "";
            }
        } else {
            // With no suggestions, a single entry with an empty UPC is still sent, so the item
            // reference is always reported.
            productString += ";;;;;" + "eVar110=" + itemReference;
        }

        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "find-new-item");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("componentName", "unavailable items");
        putContextData("usageContext", "find new item");
        putContextData("itemIndex", Integer.toString(itemIndex));
        // This may be 0, which happens when the empty-UPC entry above is used.
        putContextData("numberOfReplacementSuggestions", products.size());

        // Sent at the end of construction, after the context data is filled in. The basket id is
        // encoded again inside the usage event.
        new ItemSuggestionsUsageAnalytic(itemIndex, products, itemReference, basketId).send(
                context);
    }

    @Override
    public String getProducts() {
        return productString;
    }

    /**
     * Map the products list to an ArrayList<HashMap> with the appropriate information
     *
     * @param products - List of Products
     * @param itemReference - item name reference
     * @return List of HashMap
     */
    private static List<HashMap<String, Object>> getProductList(ArrayList<EnrichedProduct> products,
                                                                String itemReference) {

        // Mirrors the product string. An empty input list still yields one map that holds only the
        // item reference.
        List<HashMap<String, Object>> productsList = new ArrayList<>(products.size());

        if (products.size() > 0) {
            for (EnrichedProduct item : products) {
                HashMap<String, Object> map = new HashMap<>();

                map.put("upc", item.getUpc());
                map.put("itemReference", itemReference);

                productsList.add(map);
            }
        } else {
            HashMap<String, Object> map = new HashMap<>();

            map.put("itemReference", itemReference);

            productsList.add(map);
        }
        return productsList;
    }

    @Override
    public String getChannel() {
        return "checkout";
    }

    @Override
    public String getState() {
        return "app:checkout:clicklist:unavailable-items";
    }

    /**
     * Build {@link UsageAnalyticsBannerEvent} based off of the values passed in.
     */
    public static class ItemSuggestionsUsageAnalytic extends UsageAnalyticsBannerEvent {

        public ItemSuggestionsUsageAnalytic(int itemIndex,
                ArrayList<EnrichedProduct> suggestedItems,
                String itemReference, String basketId) {

            super("find-new-item", "unavailable items", "find new item");

            addContextData("eventCategory", "products");
            addContextData("itemIndex", Integer.toString(itemIndex));
            addContextData("pageName", "app:checkout:clicklist:unavailable-items");
            addContextData("ch", "checkout");
            addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
            addContextData("numberOfReplacementSuggestions", suggestedItems.size());
            // Sends structured maps rather than the semicolon-delimited string that getProducts
            // returns.
            addContextData("product",
                           ItemSuggestionsEvent.getProductList(suggestedItems, itemReference));
        }
    }
}

/*
 * Reports aisle-location feedback for the first product location in the list, as one context value
 * that joins its UPC and aisle number with an underscore.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;

import java.util.List;

public class AisleLocationFeedbackEvent extends AnalyticsEvent {

    public AisleLocationFeedbackEvent(List<ProductLocation> productLocations) {

        // Only the first entry is used; an empty list makes get throw.
        ProductLocation productLocation = productLocations.get(0);
        putContextData("aisleLocationFeedback", productLocation.getUpc() + "_" + productLocation.getAisleNumber());
    }

    @Override
    public String getAction() {
        return "e82";
    }

    @Override
    public String getChannel() {
        return "Shopping Lists";
    }

}

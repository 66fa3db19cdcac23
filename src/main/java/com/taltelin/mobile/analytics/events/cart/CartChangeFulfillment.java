package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Tracks the pickup or delivery changes
 */
public class CartChangeFulfillment extends AnalyticsEvent {

    private String productData;

    /**
     * An event fired when the change fulfillments link is clicked in the cart
     */
    public CartChangeFulfillment(TaltelinContext taltelinContext, @NonNull CartItem cartItem, int cartItemPosition) {

        // The fulfillment type is resolved from the item's stored fulfillment name; the product
        // string reports "shipping" unless it resolves to ELVETRO.
        productData = CartAnalyticsUtils.buildProductChangeFulfillment(cartItem,
                FulfillmentType.byName(cartItem.getItemFulfillment()), cartItem.isPromoPriceAvailable());

        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "choose-product-fulfillment-method");
        putContextData("componentName", "cart");
        putContextData("usageContext", "choose fulfillment method");
        // index is reported 1 based
        int indexFromOne = cartItemPosition + 1;
        putContextData("itemIndex", Integer.toString(indexFromOne));
        // The usage event is sent as soon as the object is built, before any post of this event.
        CartUsageAnalyticsEventFactory.buildFulfillmentChangeAnalyticsEvent(cartItem, indexFromOne, cartItem.getItemFulfillment()).send(taltelinContext);
    }

    @Override
    public String getProducts() {
        return productData;
    }

    @Override
    public String getAction() {
        return "choose fulfillment method";
    }

    @Override
    public String getChannel() {
        return "cart";
    }

}

package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

/**
 * Analytics for sharing the cart
 */
public class CartShareAnalytics extends AnalyticsEvent {

    private String mProductString;

    /**
     * Construct the event fire for the share event
     *
     * @param taltelinContext the application context used to send the event
     * @param cartItems the items being shared
     * @param shareMedium the medium the cart is shared through
     */
    public CartShareAnalytics(TaltelinContext taltelinContext, List<CartItem> cartItems,
            String shareMedium) {
        StringBuilder productStringBuilder = new StringBuilder();

        // Build the comma separated product information
        for (int i = 0; i < cartItems.size(); i++) {
            productStringBuilder
                    .append(CartAnalyticsUtils.buildBasicProductInfo(cartItems.get(i)));
            productStringBuilder.append(
                    i < cartItems.size() - 1 ?
                            "," :
                            ""
            );
        }

        // The products string is built before the context data and is returned unchanged by
        // getProducts.
        mProductString = productStringBuilder.toString();

        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "cart-share");
        // The share medium is passed through raw, both here and in the server side event.
        putContextData("shareMediumRaw", shareMedium);
        putContextData("componentName", "cart");
        putContextData("usageContext", "share cart");

        // Make the server side analytics call
        CartUsageAnalyticsEventFactory.buildCartShareEvent(cartItems, shareMedium)
                .send(taltelinContext);
    }


    @Override
    public String getProducts() {
        return mProductString;
    }

    @Override
    public String getAction() {
        return "share cart";
    }

    @Override
    public String getChannel() {
        return "cart";
    }

    @Override
    public String getState() {
        return "app:shopping:cart";
    }
}

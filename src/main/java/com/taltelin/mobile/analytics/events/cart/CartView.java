package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

/**
 * Cart view event. The cart items are packed into the products string, one entry per item
 * in the form ";<upc>;;;evar49=<title>|evar50=<primary category>", separated by commas.
 */
public class CartView extends AnalyticsEvent {

    private String mProductUpcs;
    private String pageName;

    /**
     * @param taltelinContext the application context used to send the event
     * @param basketID specifies the cart id to configure the call against
     * @param cartItems list of {@link CartItem} objects
     * @param channel the "component name" / channel to give this event
     * @param previousPageState it's what page the user came from "state"
     */
    public CartView(TaltelinContext taltelinContext, String basketID,
            @NonNull List<CartItem> cartItems,
            String channel, @Nullable String previousPageState) {

        super();

        // Make the server side analytics call
        CartUsageAnalyticsEventFactory.buildCartViewEvent(basketID, cartItems, channel,
                previousPageState).send(taltelinContext);

        // Starts empty so an empty cart reports an empty products string.
        mProductUpcs = "";

        for (int i = 0; i < cartItems.size(); i++) {
            CartItem viewedProduct = cartItems.get(i);
            // Each item gives ";<upc>;;;evar49=<title>|evar50=<category>" with commas between
            // items only. Titles containing commas or pipes are not escaped.
            mProductUpcs += ';' + viewedProduct.getUpc() + ";;;" + "evar49="
                    + viewedProduct.getDisplayTitle() + '|' + "evar50="
                    + viewedProduct.getPrimaryCategoryName() + (i < cartItems.size() - 1 ?
                    "," :
                    "");
        }

        // The same encoded basket id goes into both the scView event and basketID.
        putContextData("&&events", "scView:" + CartAnalyticsUtils.encodeBasketId(basketID));
        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "cart-view");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(
                basketID));
        putContextData("componentName", channel);
        putContextData("usageContext", "view cart");

        // The state is the previous page, not the cart page, and may be null.
        pageName = previousPageState;
    }

    @Override
    public String getProducts() {
        return mProductUpcs;
    }

    @Override
    public String getState() {
        return pageName;
    }

    /**
     * The channel is always "cart", even though componentName reports the channel passed in.
     */
    @Override
    public String getChannel() {
        return "cart";
    }

}

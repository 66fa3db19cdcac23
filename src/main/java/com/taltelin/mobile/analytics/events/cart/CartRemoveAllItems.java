package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

/**
 * Remove all products from cart analytics.
 */
public class CartRemoveAllItems extends AnalyticsEvent {

    private String mProductData = "";

    /**
     * Creates an event for firing analytics for the <b>Remove All</b> event from the cart. The following data is tracked:
     * <ul>
     * <li>Adobe Cart Id</li>
     * <li>Remove List</li>
     * <li>Remove List Total</li>
     * <li>Items</li>
     * </ul>
     */
    public CartRemoveAllItems(TaltelinContext taltelinContext, String adobeId, @NonNull List<CartItem> cartItems) {

        // The usage event receives the raw adobeId, while basketID below holds the dash-free,
        // 20-character encoded form.
        CartUsageAnalyticsEventFactory.buildCartRemoveAllEvent(adobeId, cartItems).send(taltelinContext);

        // Entries are separated by a comma, as in the checkout events.
        for (int i = 0; i < cartItems.size(); i++) {
            CartItem cartItem = cartItems.get(i);

            // Quantity is made positive so each line reports its full removed count and price,
            // e.g. 2 at 1.50 gives event110=3.00.
            int quantity = Math.abs(cartItem.getCartQuantity());
            boolean isPromoPrice = cartItem.isPromoPriceAvailable();
            mProductData += (i > 0 ? "," : "") + ";" + cartItem.getUpc()
                    + ";;;" + "event109=" + Integer.toString(quantity)
                    + "|event110=" + CartAnalyticsUtils.getTotalItemCost(cartItem.getPromoUnitPriceOrRegularUnitPrice(), quantity)
                    + ";eVar38=cart_removeall"
                    + "|eVar49=" + cartItem.getDisplayTitle()
                    + "|eVar50=" + cartItem.getPrimaryCategoryName()
                    + "|eVar108=" + isPromoPrice;
        }

        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "cart-remove-all-items");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(adobeId));
        putContextData("componentName", "cart");
        putContextData("usageContext", "remove from cart");
        // Remove-all has no single position, so the index is the fixed text "removeall".
        putContextData("itemIndex", "removeall");
    }

    @Override
    public String getState() {
        return "app:shopping:cart";
    }

    @Override
    public String getProducts() {
        return mProductData;
    }

    @Override
    public String getAction() {
        return "remove from cart";
    }

    @Override
    public String getChannel() {
        return "cart";
    }

}

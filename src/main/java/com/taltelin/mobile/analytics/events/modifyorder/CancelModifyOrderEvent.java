/*
 * Records the cancellation of an order modification as context data holding the category, event
 * name, component, encoded basket ID, order ID and usage context. It reports the same "modify
 * order" text as both state and channel. The constructor only stores this data and does not post
 * or send anything itself.
 */
package com.taltelin.mobile.analytics.events.modifyorder;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;

/**
 * Analytics event for cancelling modification of an order.
 */
public class CancelModifyOrderEvent extends AnalyticsEvent {

    private static final String MODIFY_ORDER = "modify order";

    /**
     * Construct new instance.
     */
    public CancelModifyOrderEvent(String basketID, String orderId) {

        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "cancel-modifications");
        putContextData("componentName", MODIFY_ORDER);
        // The basket ID is passed through CartAnalyticsUtils.encodeBasketId before it is stored,
        // while the order ID is stored exactly as given.
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
        putContextData("orderID", orderId);
        putContextData("usageContext", "cancel modifications");
    }

    @Override
    public String getState() {
        return MODIFY_ORDER;
    }

    @Override
    public String getChannel() {
        return MODIFY_ORDER;
    }
}

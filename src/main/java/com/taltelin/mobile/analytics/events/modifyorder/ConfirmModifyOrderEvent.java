/*
 * Records the confirmation of an order modification as context data. Building an instance also
 * sends a separate usage-analytics event, so the confirmation is reported once at construction and
 * again whenever post is called. The state text is derived from the shared "modify order"
 * constant.
 */
package com.taltelin.mobile.analytics.events.modifyorder;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.modifyOrder.ModifyOrderUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for the "confirm modification"
 * on users order.
 */
public class ConfirmModifyOrderEvent extends AnalyticsEvent {

    private static final String MODIFY_ORDER = "modify order";

    /**
     * Constructs new instance.
     */
    public ConfirmModifyOrderEvent(TaltelinContext taltelinContext, String basketID, String orderNumber) {
        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "confirm-modification");
        putContextData("componentName", MODIFY_ORDER);
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
        putContextData("orderID", orderNumber);
        putContextData("usageContext", "confirm modification");
        // Unlike the stored basketID entry, this usage event gets the raw, unencoded basket ID.
        ModifyOrderUsageAnalyticsEventFactory.getConfirmModifyOrderEvent(basketID, orderNumber).send(taltelinContext);
    }

    @Override
    public String getState() {
        // Removing the whitespace turns "modify order" into "modifyorder", which gives the state
        // "app:modifyorder:review".
        return "app:" + MODIFY_ORDER.replaceAll("\\s+", "") + ":review";
    }

    @Override
    public String getChannel() {
        return MODIFY_ORDER;
    }
}

/*
 * Builds the analytics event reported when a modified or cancelled order is submitted. The
 * constructor checks the required ids, assembles the events list and records every value as
 * context data. The product string and page name are kept in fields and handed back through
 * getProducts and getState, and the channel is fixed to checkout. Unlike the navigation events, it
 * sends no server-side factory event of its own.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.Objects;

import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.EVENT_MODIFY_ORDER;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.MODIFICATION_TYPE_UPDATE_ORDER;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.MODIFY_ORDER_CONTEXT;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.MODIFY_ORDER_UPDATE_ORDER;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.PRODUCTS;

/**
 * Analytics event for order submission of modified order or cancelled order
 * Includes basket ID in event list
 * Additionally adds event154/155 in case of order modification - to track completed modifications
 * Additionally add event156/157 in case of order cancellation - to track completed cancellations
 *
 */
public class ModifyOrderSubmitEvent extends AnalyticsEvent {

    /**
     * Returned unchanged by getProducts; the constructor rejects null for it.
     */
    private String productData;
    private String pageName;

    public ModifyOrderSubmitEvent(String orderId, String basketId, String productData, String pageName, String orderLeadTime,
                                  boolean addOrderModificationEvents, boolean addOrderCancellationEvents){
        // Only orderId, basketId and productData are required; pageName and orderLeadTime may be
        // null and are passed through as given.
        Objects.requireNonNull(orderId);
        Objects.requireNonNull(basketId);
        Objects.requireNonNull(productData);

        this.productData = productData;
        this.pageName = pageName;

        // The basket id is joined to event132 with a colon, and each optional pair is appended
        // with a leading comma. With basket B1 and both flags true this gives
        // event132:B1,event154,event155,event156,event157; with both false it is just event132:B1.
        StringBuilder events = new StringBuilder("event132:" + basketId);

        if (addOrderModificationEvents) {
            events.append(",event154,event155");
        }

        if (addOrderCancellationEvents) {
            events.append(",event156,event157");
        }

        putContextData("app.event.primaryCategory", PRODUCTS);
        putContextData("app.event.eventInfo.eventName", EVENT_MODIFY_ORDER);
        putContextData("&&events", events.toString());
        putContextData("basketID", basketId);
        putContextData("componentName", MODIFY_ORDER_CONTEXT);
        putContextData("usageContext", MODIFY_ORDER_UPDATE_ORDER);
        putContextData("orderID", orderId);
        putContextData("modificationType", MODIFICATION_TYPE_UPDATE_ORDER);
        putContextData("orderLeadTime", orderLeadTime);

    }

    @Override
    public String getProducts(){
        return productData;
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getChannel() {
        return "checkout";
    }


}

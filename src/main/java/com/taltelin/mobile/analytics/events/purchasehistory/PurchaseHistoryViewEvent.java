/*
 * A general event that carries a component and usage context and overrides the channel only when a
 * non-empty one is given.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * Generic Analytics event
 */

public class PurchaseHistoryViewEvent extends AnalyticsEvent {

    private final String channelName;

    public PurchaseHistoryViewEvent(String component, String channel, String context) {
        channelName = channel;

        putContextData("componentName", component);
        putContextData("usageContext", context);

    }

    @Override
    public String getChannel() {
        // An empty channel falls back to the inherited channel; a null one throws here.
        if (channelName.isEmpty()) {
            return super.getChannel();
        } else {

            return channelName;
        }
    }

}

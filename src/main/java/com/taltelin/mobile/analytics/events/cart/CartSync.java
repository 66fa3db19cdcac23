/*
 * Records a cart refresh. The constructor sends the server-side sync event at once and sets the
 * context data, while post sends this event only when isStillUsingAppAdobeAnalytics allows it for
 * the stored context.
 */
package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for fetching and syncing the cart items
 */
public class CartSync extends AnalyticsEvent {

    /**
     * Kept so post can check the same context the constructor was given.
     */
    private TaltelinContext taltelinContext;

    /**
     * Create the sync analytics event
     */
    public CartSync(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;

        // Make the server side analytics call
        CartUsageAnalyticsEventFactory.buildCartSyncEvent().sendServerAnalytics(taltelinContext);

        putContextData("componentName", "cart");
        putContextData("usageContext", "refresh");
    }


    @Override
    public void post() {
        // The server call already ran in the constructor, so skipping super.post here drops only
        // this event's own post.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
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

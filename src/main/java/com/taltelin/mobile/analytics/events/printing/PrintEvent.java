package com.taltelin.mobile.analytics.events.printing;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Represents a print event for New Cart or Legacy Cart.
 */
public class PrintEvent extends AnalyticsEvent {

    private final TaltelinContext taltelinContext;
    private final String mChannel;
    private final String mPageName;

    /**
     * Event to capture information about a print event in Cart and List pages
     *
     * @param taltelinContext  Taltelin Context
     * @param channel          Location of action article (cart, shopping list)
     * @param pageName        page location
     */
    public PrintEvent(TaltelinContext taltelinContext, String channel, String pageName) {
        this.taltelinContext = taltelinContext;
        // The cart usage event is sent right away from the constructor, whether or not post is
        // ever called.
        CartUsageAnalyticsEventFactory.buildCartPrintEvent(channel, pageName).send(taltelinContext);

        this.mChannel = channel;
        this.mPageName = pageName;

        // A channel of "list" is reported as "list details"; any other channel is used as is. A
        // null channel throws here.
        String componentName = (mChannel.equals("list")) ? "list details" : mChannel;

        putContextData("app.event.primaryCategory", mChannel);
        putContextData("app.event.eventInfo.eventName", "print-it");
        putContextData("componentName", componentName);
        putContextData("usageContext", "print");
    }

    @Override
    public void post() {
        // The Adobe post is sent only while the context still uses app Adobe analytics; the usage
        // event above goes out either way.
        if(isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getChannel() {
        return mChannel;
    }

    @Override
    public String getState() {
        return mPageName;
    }

    @Override
    public String getAction() {
        return "print";
    }


}

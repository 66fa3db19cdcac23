/*
 * Records navigation from checkout to the store locator. The constructor keeps the context, sends
 * a server analytic built by CheckoutEventFactory, and stores the component and usage context.
 * Later, post uses the kept context to decide whether to forward to the base post.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.checkout.CheckoutEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.Locale;

public class CheckoutNavigateToStoreLocator extends AnalyticsEvent {

    private TaltelinContext taltelinContext;

    /**
     * Sends the navigate to store locator event and sets up its context data.
     */
    public CheckoutNavigateToStoreLocator(@NonNull final TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;

        CheckoutEventFactory.buildCartNavigateToClicklistStoreLocator().sendServerAnalytics(taltelinContext);

        putContextData("componentName", "fulfillment");
        putContextData("usageContext", "clicklist storelocator");

    }

    @Override
    public void post() {
        // Skips the base post unless the check on the stored context passes; in that case nothing
        // beyond the server analytic sent by the constructor goes out from here.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getState() {
        // Fills a constant into a constant pattern, so this always gives step 1 - fulfillment;
        // Locale.US fixes how the text is formatted.
        return String.format(Locale.US,
                "step 1 - %s",
                "fulfillment");
    }
}

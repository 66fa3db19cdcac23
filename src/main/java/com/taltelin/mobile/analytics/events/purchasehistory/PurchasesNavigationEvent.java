/*
 * Reports switching between my-purchases sections. The constructor stores the component, the usage
 * context and the caller's state, then sends a server-side tab-change event with the same three
 * values. The context-data event is posted only if the app still uses Adobe Analytics.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for MyPurchases navigation
 * Generic for pending/past/canceled sections
 *
 */
public class PurchasesNavigationEvent extends AnalyticsEvent {

    private TaltelinContext taltelinContext;
    private String state;

    public PurchasesNavigationEvent(TaltelinContext taltelinContext, String component, String context, String state){
        this.taltelinContext = taltelinContext;
        putContextData("componentName", component);
        putContextData("usageContext", context);
        // The state is kept only for getState; it is not recorded as context data.
        this.state = state;

        PurchaseHistoryUsageAnalyticsEventFactory factory = new PurchaseHistoryUsageAnalyticsEventFactory();
        factory.buildPurchaseTabChangeEvent(component,context,state).sendServerAnalytics(taltelinContext);
    }


    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }


    @Override
    public String getState() {
        return state;
    }

}

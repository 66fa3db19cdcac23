/*
 * Describes the order-details view of the modify-order flow and reports it in two ways. The
 * constructor immediately sends a server-side navigation event built by the purchase-history
 * factory, while the context-data event goes out only through post(). The context is kept so that
 * post() can decide whether the app still uses the Adobe Analytics path.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.MODIFY_ORDER_CONTEXT;

/**
 * Analytics event for generic order modification
 *
 */
public class ModifyOrderViewEvent extends AnalyticsEvent {

    private TaltelinContext taltelinContext;

    public ModifyOrderViewEvent(TaltelinContext taltelinContext){
        this.taltelinContext = taltelinContext;

        putContextData("componentName", "order details");
        putContextData("usageContext", MODIFY_ORDER_CONTEXT);

        PurchaseHistoryUsageAnalyticsEventFactory factory = new PurchaseHistoryUsageAnalyticsEventFactory();
        // Sent on every construction, whether or not post() is later called or passes its check.
        factory.buildModifyOrderNavigationEvent().sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getChannel() {
        return "order details";
    }

    @Override
    public String getState() {
        return "app:mypurchases:pending:orderdetails";
    }
}

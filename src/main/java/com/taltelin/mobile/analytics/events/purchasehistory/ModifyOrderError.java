/*
 * Records a modify-order error in two ways. The constructor fills the error context data and
 * immediately sends a server-side usage event. post forwards to the base post only when
 * isStillUsingAppAdobeAnalytics allows it for the stored context.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.modifyOrder.ModifyOrderUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class ModifyOrderError extends AnalyticsEvent {

    /**
     * Kept so that post can run its check later with the same context.
     */
    private TaltelinContext taltelinContext;

    public ModifyOrderError(TaltelinContext taltelinContext, String componentName, String errorMessage){
        this.taltelinContext = taltelinContext;
        putContextData("app.event.primaryCategory", "error");
        putContextData("app.event.eventInfo.eventName", "log-error");
        putContextData("componentName", componentName);
        putContextData("errorMessage", errorMessage);
        putContextData("errorName", "modify order error");
        putContextData("usageContext", "log error");
        // Sent from the constructor, so the server-side event goes out even if post is never
        // called or is skipped.
        ModifyOrderUsageAnalyticsEventFactory.getModifyOrderErrorEvent(componentName, errorMessage).sendServerAnalytics(taltelinContext);
    }

    @Override
    public String getAction(){
        // Every instance reports the fixed action "error", whatever the component or message.
        return "error";
    }

    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}

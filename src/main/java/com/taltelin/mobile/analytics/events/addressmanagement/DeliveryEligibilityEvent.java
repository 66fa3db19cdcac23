/*
 * Reports the result of a delivery-eligibility check in checkout by two routes. The constructor
 * picks an available or unavailable category and fills the Adobe context data with either the
 * delivery services or error details. It then sends an inner usage event with the same choice. The
 * inner class reads the outer pageName, so that field must be set before the inner event is built.
 */
package com.taltelin.mobile.analytics.events.addressmanagement;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.HttpUtil;

public class DeliveryEligibilityEvent extends AnalyticsEvent {

    private String pageName;

    public DeliveryEligibilityEvent(TaltelinContext taltelinContext, boolean isEligible,
                                    String errorMessage, String eligibleDeliveryServices,
                                    String componentName, String pageName) {
        this.pageName = pageName;
        // true gives "delivery-available" and false gives "delivery-unavailable"; the same value
        // is the Adobe event name and the usage event's first argument.
        String targetCategory = isEligible ? "delivery-available" :
                "delivery-unavailable";

        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", targetCategory);
        putContextData("componentName", componentName);
        // Calls the overridable getAction from the constructor, so it yields the constant "verify
        // address".
        putContextData("usageContext", getAction());

        if (isEligible) {
            putContextData("deliveryService", eligibleDeliveryServices);
        } else {
            // The URL is resolved only for the failure branch of the Adobe data, because an
            // eligible result reports services rather than an error.
            String serviceUrl = getServiceUrl(taltelinContext);

            putContextData("errorName",
                    "delivery address error");
            putContextData("errorServiceURL", serviceUrl);
            putContextData("errorMessage", errorMessage);
        }

        // Resolves the service URL again and passes it even when eligible; the inner class then
        // adds it only in the unavailable case.
        new DeliveryEligibilityUsageAnalytic(targetCategory, getAction(), isEligible, eligibleDeliveryServices,
                getServiceUrl(taltelinContext), errorMessage, componentName).send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }

    /**
     * Builds the endpoint for the fixed eligibility path from configuration via
     * HttpUtil.getUrlFromConfig and returns its string form.
     */
    private String getServiceUrl(TaltelinContext taltelinContext) {
        return HttpUtil.getUrlFromConfig(taltelinContext, "/mobilefulfillment/api/v1/delivery-eligibility").toString();
    }

    @Override
    public String getAction(){
        return "verify address";
    }

    @Override
    public String getChannel() {
        return "checkout";
    }

    /**
     * Inner, non-static class that reads the enclosing event's pageName. That field is set at the
     * top of the outer constructor, before this event is built.
     */
    private class DeliveryEligibilityUsageAnalytic extends UsageAnalyticsBannerEvent {
        private DeliveryEligibilityUsageAnalytic(String category, String action, boolean isDeliveryAvailable,
                                                 String eligibleDeliveryServices, String serviceUrl, String errorMessage, String componentName) {
            // category is the available/unavailable value, and action is "verify address" from the
            // outer getAction.
            super(category, componentName, action);

            addContextData("eventCategory", "checkout");
            addContextData("myAction", action);
            addContextData("pageName", pageName);

            // Mirrors the outer branch: services when available, otherwise the fixed error name
            // with the URL and message.
            if (isDeliveryAvailable) {
                addContextData("deliveryService", eligibleDeliveryServices);
            } else {
                addContextData("errorName",
                        "delivery address error");
                addContextData("errorServiceURL", serviceUrl);
                addContextData("errorMessage", errorMessage);
            }
        }
    }
}

/*
 * Records a service error as an analytics event and, within the same constructor, builds and sends
 * a separate usage analytics event with the same message, service name and URL, plus the
 * correlation id. The service name comes from ErrorEventUtils.getServiceName, which maps the URL's
 * first path segment to an ErrorEventConstants area name. The HTTP response code is kept as the
 * value that getAnalyticsConfig returns. Each construction sends one usage event as a side effect.
 */
package com.taltelin.mobile.analyticsmanager.HttpErrorEvent;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for a service error; also sends a matching usage analytics event.
 */
public class ErrorEvent extends AnalyticsEvent {
    private static final String ERROR_ACTION = "error";

    private static final String ERROR_CATEGORY = "error";

    private static final String ERROR_EVENT = "service-error";

    private int mAnalyticsConfig;

    public ErrorEvent(TaltelinContext taltelinContext, int responseCode, String errorUrl, String responseMessage,
                      String correlationId) {
        // The response code becomes the analytics config value, so a 404 response yields 404 from
        // getAnalyticsConfig.
        mAnalyticsConfig = responseCode;
        String urlToServiceName = ErrorEventUtils.getServiceName(errorUrl);

        putContextData("app.event.primaryCategory", ERROR_CATEGORY);
        putContextData("app.event.eventInfo.eventName", ERROR_EVENT);

        putContextData("errorMessage", responseMessage);
        putContextData("errorName", urlToServiceName);
        putContextData("errorServiceURL", errorUrl);

        UsageAnalyticsBannerEvent errorEvent = new UsageAnalyticsBannerEvent(ERROR_EVENT, null, null);

        errorEvent.addContextData("eventCategory", ERROR_CATEGORY);
        errorEvent.addContextData("errorMessage", responseMessage);
        errorEvent.addContextData("errorName", urlToServiceName);
        errorEvent.addContextData("errorServiceURL", errorUrl);
        // This reuses the same "error" action that getAction reports for this event.
        errorEvent.addContextData("myAction", ERROR_ACTION);
        errorEvent.addContextData("failedCorrelationId", correlationId);
        // The event is sent during construction, before the caller gets the instance, so creating
        // an ErrorEvent always dispatches it.
        errorEvent.send(taltelinContext);
    }

    @Override
    public int getAnalyticsConfig() {
        return mAnalyticsConfig;
    }

    @Override
    public String getAction() {
        return ERROR_ACTION;
    }

    @Override
    public String getChannel() {
        return ERROR_CATEGORY;
    }
}

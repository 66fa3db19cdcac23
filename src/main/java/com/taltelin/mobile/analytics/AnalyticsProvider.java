package com.taltelin.mobile.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Dependency class to retrieve application common analytics data dependencies.
 */
public interface AnalyticsProvider {

    /**
     * adds common data that is included in analytics messages.
     * @param analyticsEvent can be used to retrieve config properties for event
     * @param param additional data that <b>must</b> always be included in analytics messages
     */
    void addCommon(AnalyticsEvent analyticsEvent, Map<String, Object> param);

    /**
     * @return application context
     */
    Context getApplicationContext();

    /**
     * @return debug address for all analytics messages
     */
    String getDebugAnalyticsIp();

    /**
     * @return the default implementation of {@link AnalyticsDataReceiver} for use with the pre-initialized Adobe SDK
     */
    AnalyticsDataReceiver getDefaultDataReceiver();
}

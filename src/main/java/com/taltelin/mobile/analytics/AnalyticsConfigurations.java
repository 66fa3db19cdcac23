/*
 * Integer ids that select an analytics suite; 0, the banner suite, matches the default that
 * AnalyticsEvent.getAnalyticsConfig returns.
 */
package com.taltelin.mobile.analytics;

/**
 * Configurations for analytics client
 */
public class AnalyticsConfigurations {

    public static final int BANNER_APP_ANALYTICS_SUITE = 0;

    public static final int PHARMACY_ANALYTICS_SUITE = 1;
}

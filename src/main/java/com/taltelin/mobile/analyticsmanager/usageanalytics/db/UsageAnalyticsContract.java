package com.taltelin.mobile.analyticsmanager.usageanalytics.db;

import android.net.Uri;

import com.taltelin.mobile.provider.ApplicationContentProvider;

/**
 * Provides a central place to our access to uris, columns, and any other
 * constants for the usage analytics content provider
 */

public class UsageAnalyticsContract {

    /**
     * The base match path for the Usage Analytics content provider
     */
    static final String USAGE_ANALYTICS_MATCH_PATH = "usage_analytics";
    /**
     * The root uri to be used when accessing the Usage Analytics content provider.
     * I might access to this Uri by calling some thing like
     * <code>getContentResolver().query( UsageAnalyticsContract.USAGE_ANALYTICS_ROOT_URI, ... )</code>
     */
    public final static Uri USAGE_ANALYTICS_ROOT_URI = ApplicationContentProvider.buildUri(USAGE_ANALYTICS_MATCH_PATH);
}

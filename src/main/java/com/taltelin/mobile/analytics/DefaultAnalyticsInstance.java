/*
 * Wraps the Adobe Mobile SDK as an AnalyticsDataReceiver. The first getInstance call loads the SDK
 * config from a named raw resource and sets the SDK context, and later calls reuse that one
 * instance. The track methods pass straight to Analytics and rethrow any exception as a
 * RuntimeException. The server setters go through AdobeSDKAdapter using the stored context.
 */
package com.taltelin.mobile.analytics;

import android.content.Context;
import android.location.Location;
import android.support.annotation.VisibleForTesting;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.io.BufferedInputStream;
import java.util.Map;

/**
 * Default instance of Adobe Analytics framework.
 */
public final class DefaultAnalyticsInstance implements AnalyticsDataReceiver {

    /**
     * Set by the first getInstance call. Later calls ignore their arguments and return this
     * instance.
     */
    private static DefaultAnalyticsInstance mInstance;
    private final Context context;

    @VisibleForTesting
    public DefaultAnalyticsInstance() {
        // context stays null here, so setServerIp and setServerSSL hand null to AdobeSDKAdapter on
        // an instance built this way.
        this.context = null;
    }

    /**
     * retrieves singleton instance of {@link DefaultAnalyticsInstance}
     * @param context context
     * @param defaultJsonPropertyName name if analytics json config
     * @return instance instance of analytics default provider
     */
    public static DefaultAnalyticsInstance getInstance(Context context, String defaultJsonPropertyName) {
        if (mInstance == null) {
            mInstance = new DefaultAnalyticsInstance(context, defaultJsonPropertyName);
        }
        return mInstance;
    }

    private DefaultAnalyticsInstance(Context context, String defaultJsonPropertyName) {
        this.context = context;
        String configJson = defaultJsonPropertyName;
        try {
            // getIdentifier returns 0 when no raw resource has that name. openRawResource then
            // throws, and the catch below turns that into a RuntimeException.
            int config = context.getApplicationContext().getResources().getIdentifier(configJson, "raw",
                    context.getApplicationContext().getPackageName());
            Config.overrideConfigStream(new BufferedInputStream(
                    context.getApplicationContext().getResources().openRawResource(config)));
            Config.setContext(context.getApplicationContext());
            Config.setDebugLogging(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void trackState(String state, Map<String, Object> data) {
        try {
            Analytics.trackState(state, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void trackAction(String state, Map<String, Object> data) {
        try {
            Analytics.trackAction(state, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void trackLocation(Location location, Map<String, Object> data) {
        try {
            Analytics.trackLocation(location, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void setServerIp(String address) {
        // A null address leaves the server setting unchanged.
        if (address == null) {
            return;
        }
        AdobeSDKAdapter.setServerIp(context, address);
    }

    @Override
    public final void setServerSSL(boolean toggle) {
        AdobeSDKAdapter.setServerSSL(context, toggle);
    }
}

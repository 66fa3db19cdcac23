package com.taltelin.mobile.analytics;

import android.location.Location;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mostly empty container class for all analytics events.
 */
public abstract class AnalyticsEvent {

    /**
     * Subclasses that override getContextData return their own map, and then values set with
     * putContextData are ignored.
     */
    private final HashMap<String, Object> mContextData = new HashMap<String, Object>();

    /**
     * Post the analytics event to the active analytics bus.
     */
    public void post() {
        AnalyticsBus.getInstance().post(this);
    }

    /**
     * Provides the context data, which is a map of key-value pairs.
     * 
     * @return the context data set via {@link #putContextData(String, Object)}
     */
    public Map<String, Object> getContextData() {
        return mContextData;
    }

    /**
     * Adds a context data key-value pair
     * 
     * @param key The key
     * @param value Any object
     */
    public void putContextData(String key, Object value) {
        mContextData.put(key, value);
    }

    /**
     * Returns the time-stamp in a format that can be used for analytics
     * 
     * @return
     */
    protected String getAnalyticsTimeStamp() {
        // The date format "M/d/yyyy h:mm a" in Locale.US gives, for example, "3/7/2021 4:05 PM",
        // using the device's current time zone.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy h:mm a", Locale.US);
        sdf.setTimeZone(Calendar.getInstance().getTimeZone());
        return sdf.format(date);
    }

    /**
     * Checks if we still need to use the app's Adobe client, i.e. whether the
     * SERVER_ANALYTICS bootstrap feature is disabled.
     * 
     * @param taltelinContext TaltelinContext
     * @return
     */
    protected boolean isStillUsingAppAdobeAnalytics(TaltelinContext taltelinContext) {
        // Returns true while the SERVER_ANALYTICS feature is off; when it is on, the app's own
        // Adobe client is no longer used.
        return !ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                                                              BootstrapFeatureWrapper.BootstrapFeature.SERVER_ANALYTICS);
    }

    // Default values; subclasses override as needed
    public String getAction() {
        return null;
    }

    /**
     * 0 is BANNER_APP_ANALYTICS_SUITE.
     */
    public int getAnalyticsConfig() {
        return 0;
    }

    public String getChannel() {
        return null;
    }

    public Location getLocation() {
        return null;
    }

    public String getProducts() {
        return null;
    }

    public String getState() {
        return null;
    }
}

package com.taltelin.mobile.analytics;

import android.location.Location;

import java.util.Map;

/**
 * These interfaces are the primary mechanisms used to send data to the analytics api from platform
 * specific code.
 * 
 * 
 */
public interface AnalyticsDataReceiver {

    /**
     * Tracks an action.
     * 
     * @param action The name of the action to track
     * @param contextData The context data for the action
     */
    void trackAction(String action, Map<String, Object> contextData);

    /**
     * Tracks a visit to a new experience state.
     * 
     * @param state The name of the new experience state
     * @param contextData The context data for the state
     */
    void trackState(String state, Map<String, Object> contextData);

    /**
     * Tracks the current location of the device.
     * 
     * @param location The current location of the device
     * @param contextData The context data for the location
     */
    void trackLocation(Location location, Map<String, Object> contextData);

    /**
     * Sets the server IP.
     * 
     * @param ipAddress Target server IP
     */
    void setServerIp(String ipAddress);

    /**
     * Sets the server SSL bit.
     * 
     * @param useSSL Should use SSL on analytics events
     */
    void setServerSSL(boolean useSSL);
}

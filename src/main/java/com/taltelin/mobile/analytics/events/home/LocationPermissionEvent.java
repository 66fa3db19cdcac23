/*
 * Records whether the user granted location permission, reported on the home state under the
 * in-store mode channel.
 */
package com.taltelin.mobile.analytics.events.home;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * Event tracking when the user is granting location permission.
 */
public class LocationPermissionEvent extends AnalyticsEvent {

    public LocationPermissionEvent(boolean permissionGranted) {
        putContextData("useMyLocation", permissionGranted);
    }

    @Override
    public String getChannel() {
        return "In Store Mode";
    }

    @Override
    public String getState() {
        return "app:home";
    }
}

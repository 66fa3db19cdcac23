package com.taltelin.mobile.deeplink.domain;

import android.content.Intent;

/**
 * Domain class containing all the information necessary for a deeplink route.
 * 
 * This is essentially a container for the routing intent so that our architecture is extensible,
 * and if there is more needed in the future, it can be contained here.
 * 
 */
public class DeeplinkRoute {
    /**
     * Null until set. The presenter skips navigation when it is null.
     */
    private Intent routingIntent;

    /**
     * @return The routes routingIntent.
     */
    public Intent getRoutingIntent() {
        return routingIntent;
    }

    /**
     * @param routingIntent The routes routing intent.
     */
    public void setRoutingIntent(Intent routingIntent) {
        this.routingIntent = routingIntent;
    }
}

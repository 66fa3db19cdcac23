/*
 * Routers report whether they handle an intent and map handled intents to routes.
 */
package com.taltelin.mobile.deeplink.routers;

import android.content.Intent;

import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;

public interface DeeplinkRouter {
    boolean handlesIntent(Intent intent);
    DeeplinkRoute getRoute(Intent intent);

}

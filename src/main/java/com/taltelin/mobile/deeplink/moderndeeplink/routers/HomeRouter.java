package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.home.HomeActivity;

/**
 * Implementation for supporting home deeplinking.
 */
public class HomeRouter extends TaltelinDeeplinkRouter {

    private static final int MATCH = 1;
    private static final String HOME_APP_AUTHORITY = "home";

    public HomeRouter(TaltelinContext taltelinContext) {
        super(taltelinContext);
    }

    @Override
    protected void loadMatcher() {
        addWebUriToLoader(null, MATCH);
        addAppUriToLoader(HOME_APP_AUTHORITY, null, MATCH);
    }

    @Override
    public DeeplinkRoute getRoute(Intent intent) {
        DeeplinkRoute deeplinkRoute = new DeeplinkRoute();

        // The intent is not read, so even a null intent gets a home route.
        deeplinkRoute.setRoutingIntent(HomeActivity
                .buildHomeActivityIntent(mTaltelinContext.getApplicationContext()));

        return deeplinkRoute;
    }

    @Override
    protected DeeplinkRoute getDefaultRoute() {
        return null;
    }

    /**
     * Home is always visible
     */
    @Override
    protected boolean isFeatureVisible() {
        // This makes handlesIntent depend on the URI match alone.
        return true;
    }
}

package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;

/**
 * Implementation for supporting cart deeplinking.
 */
public class CartRouter extends TaltelinDeeplinkRouter {

    private static final String CART_APP_AUTHORITY = "cart";
    
    private static final int CART = 0;
    
    private static final String CART_WEB_PATH = "cart";
    private static final String CART_APP_PATH = "cart";

    public CartRouter(TaltelinContext mTaltelinContext) {
        super(mTaltelinContext);
    }

    @Override
    protected void loadMatcher() {
        addWebUriToLoader(CART_WEB_PATH, CART);
        addAppUriToLoader(CART_APP_AUTHORITY, CART_APP_PATH, CART);
    }

    @Override
    protected boolean isFeatureVisible() {
        return checkFeatureVisibility(28);
    }

    @Override
    public DeeplinkRoute getRoute(Intent intent) {
        DeeplinkRoute deeplinkRoute = new DeeplinkRoute();

        // A null intent leaves the routing intent null, which the presenter treats as no
        // navigation.
        if (intent != null) {
            deeplinkRoute
                    .setRoutingIntent(buildDeeplinkIntent(intent.getData()));
        }

        return deeplinkRoute;
    }

    private Intent buildDeeplinkIntent(Uri uri) {

        int match = sURIMatcher.match(uri);

        Intent routingIntent = new Intent(mTaltelinContext.getApplicationContext(),
                CartActivity.class);

        // Every result, including a URI that matches nothing, gets the same plain CartActivity
        // intent with no extras.
        switch (match) {

        case CART:
            break;

        default:
            break;
        }

        return routingIntent;
    }

    @Override
    protected DeeplinkRoute getDefaultRoute() {
        return null;
    }

}

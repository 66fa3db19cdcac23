package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;

/**
 * Router for routing Store Locator deep link paths
 *
 * Deep Link: storelocator://
 *
 */
public class StoreLocatorRouter extends TaltelinDeeplinkRouter {

    /**
     * The web path for the Store Locator
     */
    private static final String STORELOCATOR_WEB_PATH = "storelocator";

    /**
     * The app authority for store locator path
     */
    private static final String STORELOCATOR_APP_AUTHORITY = "storelocator";

    /**
     * The match for the store locator
     */
    private static final int STORELOCATOR = 0;

    /**
     * Router for routing Store Locator deep link paths
     *
     * @param context the application context
     */
    public StoreLocatorRouter(final TaltelinContext context) {
        super(context);
    }

    /**
     * Loads the path for the Web and App URIs for Store Locator
     */
    @Override
    protected void loadMatcher() {
        // The same match code is used for the web path and the app link, so both open the store
        // locator.
        addWebUriToLoader(STORELOCATOR_WEB_PATH, STORELOCATOR);
        addAppUriToLoader(STORELOCATOR_APP_AUTHORITY, STORELOCATOR_APP_AUTHORITY, STORELOCATOR);
    }

    /**
     * Determines if the store locator feature is visible by checking the store
     */
    @Override
    protected boolean isFeatureVisible() {
        // The number passed selects which feature's visibility this router follows.
        return checkFeatureVisibility(10);
    }

    /**
     * Gets the deep link route for a Store Locator Path
     */
    @Override
    public DeeplinkRoute getRoute(final Intent intent) {
        final DeeplinkRoute route = new DeeplinkRoute();

        // Without an intent the route is returned with no routing intent set.
        if (intent != null) {
            route.setRoutingIntent(buildDeeplinkIntent(intent.getData()));
        }

        return route;
    }

    /**
     * Builds the correct deep link intent based on the provided data from the intent
     *
     * @param data the data from the intent passed in to the activity on open
     * @return the intent to launch the correct activity on a deep link
     */
    private Intent buildDeeplinkIntent(final Uri data) {
        Intent intent;
        // The default branch builds the same intent, so an unmatched Uri still opens the store
        // locator.
        switch (sURIMatcher.match(data)) {
            case STORELOCATOR:
                intent = new Intent(mTaltelinContext.getApplicationContext(), StoreLocatorFragmentActivity.class);
                break;
            default:
                intent = new Intent(mTaltelinContext.getApplicationContext(), StoreLocatorFragmentActivity.class);
                break;
        }

        return intent;
    }

    /**
     * Gets the correct default override for navigating back up.
     *
     * @return null
     */
    @Override
    protected DeeplinkRoute getDefaultRoute() {
        // Returning null means this router offers no fallback route of its own.
        return null;
    }
}

package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

/**
 * Router for routing YellowTag deep link paths
 *
 * Deep Link: yellowtags://yellowtags
 *
 */
public class YellowTagRouter extends TaltelinDeeplinkRouter {

    /**
     * The app authority for yellowtag path
     */
    private static final String YELLOWTAG_APP_AUTHORITY = "yellowtags";
    /**
     * The path for the yellowtag list
     */
    private static final String YELLOWTAG_APP_PATH = "yellowtags";

    /**
     * The match for the yellowtag list
     */
    private static final int YELLOWTAG = 0;

    /**
     * Router for routing YellowTag deep link paths
     *
     * @param context the application context
     */
    public YellowTagRouter(TaltelinContext context) {
        super(context);
    }

    /**
     * Loads the path for the App URIs for YellowTag
     */
    @Override
    protected void loadMatcher() {
        addAppUriToLoader(YELLOWTAG_APP_AUTHORITY, YELLOWTAG_APP_PATH, YELLOWTAG);
    }

    /**
     * Determines if the YellowTag feature is visible by checking the store
     */
    @Override
    protected boolean isFeatureVisible() {
        // The number passed selects which feature's visibility this router follows.
        return checkFeatureVisibility(8);
    }

    /**
     * Gets the deep link route for a YellowTag Path
     */
    @Override
    public DeeplinkRoute getRoute(Intent intent) {
        DeeplinkRoute route = new DeeplinkRoute();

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
        // The default branch builds the same intent, so an unmatched Uri still opens the YellowTag
        // item list.
        switch (sURIMatcher.match(data)) {
            case YELLOWTAG:
                intent = new Intent(mTaltelinContext.getApplicationContext(), YellowTagItemsActivity.class);
                break;
            default:
                intent = new Intent(mTaltelinContext.getApplicationContext(), YellowTagItemsActivity.class);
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

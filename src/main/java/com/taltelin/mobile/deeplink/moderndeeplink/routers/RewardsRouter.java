package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity;

/**
 * Router for redirecting to the Rewards External Web View
 *
 * Deep Link: rewards://
 *
 */
public class RewardsRouter extends TaltelinDeeplinkRouter {

    /**
     * The app authority for rewards path
     */
    private static final String REWARDS_APP_AUTHORITY = "rewards";

    /**
     * The value of the rewards matcher
     */
    private static final int REWARDS = 1;

    /**
     * Constructs the router with the application context
     *
     * @param context the application context
     */
    public RewardsRouter(final TaltelinContext context) {
        super(context);
    }

    /**
     * Loads the path for the base app uri
     */
    @Override
    protected void loadMatcher() {
        addAppUriToLoader(REWARDS_APP_AUTHORITY, REWARDS_APP_AUTHORITY, REWARDS);
    }

    @Override
    protected boolean isFeatureVisible() {
        // The number passed selects which feature's visibility this router follows.
        return checkFeatureVisibility(9);
    }

    /**
     * Gets the deep link route for the rewards
     */
    @Override
    public DeeplinkRoute getRoute(final Intent intent) {
        final DeeplinkRoute route = new DeeplinkRoute();

        // Without an intent the route is returned with no routing intent set.
        if(intent != null) {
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
        // Every match, including no match, opens the rewards web view; the matcher only decides
        // whether this router claims the link.
        switch (sURIMatcher.match(data)) {
            case REWARDS:
                intent = LoyaltyRewardsWebviewActivity.buildIntent(mTaltelinContext.getApplicationContext());
                break;
            default:
                intent = LoyaltyRewardsWebviewActivity.buildIntent(mTaltelinContext.getApplicationContext());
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

package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * Router for rewards card deep links
 *
 * Deep Link: mycard://
 *
 */
public class RewardsCardRouter extends TaltelinDeeplinkRouter {

    /**
     * The app authority and path for the mycard link
     */
    private static final String MYCARD_APP_AUTHORITY = "mycard";

    /**
     * The loyalty card for the uri matcher
     */
    private static final int MYCARD = 1;

    /**
     * Constructs the router with the application context
     *
     * @param context the application context
     */
    public RewardsCardRouter(final TaltelinContext context) {
        super(context);
    }

    /**
     * Loads the path for the base app uri
     */
    @Override
     protected void loadMatcher() {
        //mycard:// -> loyalty card
        addAppUriToLoader(MYCARD_APP_AUTHORITY, MYCARD_APP_AUTHORITY, MYCARD);
    }

    /**
     * Determines if the rewards feature is visible by checking the store
     */
    @Override
    protected boolean isFeatureVisible() {
        // The argument identifies this feature to the shared visibility check; each router passes
        // its own number, so reusing or changing one ties this link to another feature's switch.
        return checkFeatureVisibility(5);
    }

    /**
     * Gets the deep link route for the rewards card
     */
    @Override
    public DeeplinkRoute getRoute(final Intent intent) {
        final DeeplinkRoute route = new DeeplinkRoute();

        // A null intent leaves the route without a routing intent rather than falling back to the
        // home screen.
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
        final Intent intent;
        // Both branches build the same intent, so an unmatched or null Uri still goes through the
        // sign-in and card check.
        switch (sURIMatcher.match(data)) {
            case MYCARD:
                intent = isAuthenticatedWithCard();
                break;
            default:
                intent = isAuthenticatedWithCard();
                break;
        }

        return intent;
    }

    /**
     * Gets the loyalty card screen when the user is signed in with a card, otherwise the home screen
     */
    private Intent isAuthenticatedWithCard() {
        Intent intent;
        TaltelinUserManagerComponent userManager = mTaltelinContext.getComponent(TaltelinUserManagerComponent.class);
        // Signed-out users go home instead of the card screen, since there is no profile to read a
        // card number from.
        if(userManager.isAuthenticated()) {
            CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(mTaltelinContext);
            // Both a missing profile and a profile without a card number fall back to home, so the
            // card screen is only built with a non-null number.
            if(customerProfile == null ||
                    customerProfile.getLoyaltyCardNumber() == null) {
                intent = getHomeActivity();
            } else {
                intent = LoyaltyCardActivity.buildIntent(
                        mTaltelinContext.getApplicationContext(),
                        customerProfile.getLoyaltyCardNumber());
            }
        } else {
            intent = getHomeActivity();
        }

        return intent;
    }

    private Intent getHomeActivity() {
        return HomeActivity.buildHomeActivityIntent(mTaltelinContext.getApplicationContext());
    }

    /**
     * Gets the correct default override for navigating back up.
     *
     * @return an empty route
     */
    @Override
    protected DeeplinkRoute getDefaultRoute() {
        // Unlike the other routers, this returns an empty route rather than null.
        return new DeeplinkRoute();
    }
}

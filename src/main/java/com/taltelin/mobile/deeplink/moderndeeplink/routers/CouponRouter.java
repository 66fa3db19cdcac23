/*
 * Routes coupon deep links to the coupons tab screen and picks a screen variant from the matched
 * path. It claims any URI on the softcoin host, and otherwise relies on the base matcher plus the
 * visibility of navigation item 7. A matched URI becomes an intent for the list, a single coupon,
 * a category, a search or the user's own coupons, and an unmatched one gets the plain list.
 */
package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;

/**
 * Implementation for supporting coupon deeplinking.
 * 
 * Leading '/' on paths is not necessary per the {@link UriMatcher} documentation as leading '/'
 * chars are appended to uri before matching.
 */

public class CouponRouter extends TaltelinDeeplinkRouter {

    private static final String SOFTCOIN_HOST = "taltelin.softcoin.com";

    private static final String CATEGORY_APP_PATH = "coupon/category/*";
    /**
     * "#" matches one numeric segment, so "coupon/123" matches and "coupon/abc" does not. "*" in
     * the category and search paths matches any single segment.
     */
    private static final String ID_APP_PATH = "coupon/#";
    private static final String SEARCH_APP_PATH = "coupon/search/*";

    private static final String COUPONS_APP_AUTHORITY = "coupons";

    private static final int COUPONS = 0;
    private static final int COUPON_ID = 1;
    private static final int COUPON_CATEGORY = 2;
    private static final int COUPON_SEARCH = 3;
    private static final int MY_COUPONS = 4;

    private static final String COUPONS_APP_PATH = "coupon";
    private static final String MY_COUPONS_APP_PATH = "mycoupon";
    private static final String COUPONS_PATH = "coupons";

    public CouponRouter(TaltelinContext taltelinContext) {
        super(taltelinContext);
    }

    /**
     * Ensure intent was built correctly and that it is for this router as host may not be specific
     * enough alone to determine whether or not this intent request is for this router.
     */
    @Override
    public boolean handlesIntent(Intent intent) {

        // Checked before the base match, so softcoin links are claimed even when the coupon
        // feature is hidden. Unless their host is one registered in loadMatcher, getRoute sends
        // them to the plain coupons screen.
        if (intent != null && intent.getData() != null
                && SOFTCOIN_HOST.equalsIgnoreCase(intent.getData().getHost())) {
            // coupon deeplink can be softcoinned
            return true;
        }

        return super.handlesIntent(intent);
    }

    @Override
    protected void loadMatcher() {
        addWebUriToLoader(COUPONS_PATH, COUPONS);
        addAppUriToLoader(COUPONS_APP_AUTHORITY, COUPONS_APP_PATH, COUPONS);
        addAppUriToLoader(COUPONS_APP_AUTHORITY, ID_APP_PATH, COUPON_ID);
        addAppUriToLoader(COUPONS_APP_AUTHORITY, CATEGORY_APP_PATH,
                COUPON_CATEGORY);
        addAppUriToLoader(COUPONS_APP_AUTHORITY, SEARCH_APP_PATH,
                COUPON_SEARCH);
        addAppUriToLoader(COUPONS_APP_AUTHORITY, MY_COUPONS_APP_PATH,
                MY_COUPONS);
    }

    @Override
    protected boolean isFeatureVisible() {
        return checkFeatureVisibility(7);
    }

    @Override
    public DeeplinkRoute getRoute(Intent intent) {
        DeeplinkRoute deeplinkRoute = new DeeplinkRoute();

        if (intent != null) {
            deeplinkRoute.setRoutingIntent(buildDeepLinkIntent(intent
                    .getData()));
        }

        return deeplinkRoute;
    }

    private Intent buildDeepLinkIntent(Uri uri) {

        // This matches the URI as received, while handlesIntent matched a lowercased copy, so a
        // mixed-case path that was claimed can land in the default branch.
        switch (sURIMatcher.match(uri)) {

        case COUPONS:
            return new Intent(
                    mTaltelinContext.getApplicationContext(),
                    CouponsTabActivity.class);

        case COUPON_ID:
            // For coupons/coupon/42, the last path segment "42" is passed on as the coupon id. The
            // category and search branches also pass the final segment, such as "dairy" from
            // coupon/category/dairy.
            return CouponsTabActivity.buildIntentCouponID(
                    mTaltelinContext.getApplicationContext(), uri.getLastPathSegment());

        case COUPON_CATEGORY:
                return CouponsTabActivity.buildIntentCategory(
                        mTaltelinContext.getApplicationContext(),
                        uri.getLastPathSegment());

        case COUPON_SEARCH:
                return CouponsTabActivity.buildIntentSearch(
                        mTaltelinContext.getApplicationContext(),
                        uri.getLastPathSegment());

        case MY_COUPONS:
                return CouponsTabActivity.buildIntentMyCoupons(
                        mTaltelinContext.getApplicationContext());

        default:
            return new Intent(mTaltelinContext.getApplicationContext(),
                    CouponsTabActivity.class);
        }

    }

    @Override
    protected DeeplinkRoute getDefaultRoute() {
        return null;
    }
}

package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemDetailActivity;

import java.util.List;

/**
 * Router for routing Weekly Ad or Weekly Ad Item deep link paths
 *
 * Deep Link: circulars://circular
 *            circulars://circular/ID
 *            circulars://circular/ID/item/ID
 *            circulars://circular/ID/category/ID
 *
 * Web path: weeklyad
 *
 */
public class WeeklyAdsRouter extends TaltelinDeeplinkRouter {

    /**
     * The web path for the Weekly Ads
     */
    private static final String WEEKLY_ADS_WEB_PATH = "weeklyad";

    /**
     * The app authority for weekly ad path
     */
    private static final String WEEKLY_ADS_APP_AUTHORITY = "circulars";

    /**
     * The path for the weekly ad list
     */
    private static final String WEEKLY_ADS_APP_PATH = "circular";

    /**
     * The path for the weekly ads
     */
    private static final String WEEKLY_ADS_PATH = "circular";

    /**
     * The path for the weekly ad with a circular id
     */
    private static final String ID_APP_PATH = "circular/#";

    /**
     * The path for the weekly ad item details
     */
    private static final String ITEM_ID_APP_PATH = "circular/#/item/#";

    /**
     * The path for the weekly ad with a category id
     */
    private static final String CATEGORY_ID_APP_PATH = "circular/#/category/#";

    /**
     * The match for the weekly ad list
     */
    public static final int WEEKLY_ADS = 0;

    /**
     * the match for the weekly ad id
     */
    private static final int WEEKLY_AD_ID = 1;

    /**
     * the match for the weekly ad item id
     */
    private static final int WEEKLY_AD_ITEM_ID = 2;

    /**
     * the match for the weekly ad category id
     */
    private static final int WEEKLY_AD_CATEGORY_ID = 3;

    /**
     * Router for routing Weekly Ad or Weekly Ad Item deep link paths
     *
     * @param context the application context
     */
    public WeeklyAdsRouter(final TaltelinContext context) {
        super(context);
    }

    /**
     * Loads the path for the Web and App URIs for Weekly Ads
     */
    @Override
    protected void loadMatcher() {
        addWebUriToLoader(WEEKLY_ADS_WEB_PATH, WEEKLY_ADS);
        addAppUriToLoader(WEEKLY_ADS_APP_AUTHORITY, WEEKLY_ADS_PATH, WEEKLY_ADS);
        addAppUriToLoader(WEEKLY_ADS_APP_AUTHORITY, ID_APP_PATH, WEEKLY_AD_ID);
        addAppUriToLoader(WEEKLY_ADS_APP_AUTHORITY, ITEM_ID_APP_PATH, WEEKLY_AD_ITEM_ID);
        addAppUriToLoader(WEEKLY_ADS_APP_AUTHORITY, CATEGORY_ID_APP_PATH, WEEKLY_AD_CATEGORY_ID);
    }

    /**
     * Determines if the weekly ads feature is visible by checking the store
     */
    @Override
    protected boolean isFeatureVisible() {
        return checkFeatureVisibility(6);
    }

    /**
     * Gets the deep link route for a Weekly Ad Path
     */
    @Override
    public DeeplinkRoute getRoute(final Intent intent) {
        final DeeplinkRoute route = new DeeplinkRoute();

        // The shopping context is read even when the intent is null and unused.
        final ShoppingContext shoppingContext = getTaltelinContext()
                .getComponent(StoreManagerComponent.class).getElvetroShoppingContext();

        if(intent != null) {
            route.setRoutingIntent(buildDeeplinkIntent(intent.getData(), shoppingContext));
        }

        return route;
    }

    /**
     * Builds the correct deep link intent based on the provided data from the intent
     *
     * @param data the data from the intent passed in to the activity on open
     * @return the intent to launch the correct activity on a deep link
     */
    private Intent buildDeeplinkIntent(final Uri data, final ShoppingContext shoppingContext) {
        Intent intent;
        switch (sURIMatcher.match(data)) {
            case WEEKLY_ADS:
                intent = CircularsActivity.buildCircularsForStoreIntent(mTaltelinContext.getApplicationContext(), shoppingContext);
                break;
            case WEEKLY_AD_ID:
                // The id must be numeric; "#" in the matcher path only matches digits, so
                // parseLong succeeds here, though a value over the long range would still throw.
                long circularId = Long.parseLong(data.getLastPathSegment());
                intent = CircularsActivity.buildCircularsForIntent(mTaltelinContext.getApplicationContext(), shoppingContext, circularId);
                break;
            case WEEKLY_AD_ITEM_ID:
                final List<String> paths = data.getPathSegments();
                // For circular/12/item/34 the last segment gives 34 as the product id; the
                // circular id is not passed on.
                final long productId = Long.parseLong(paths.get(paths.size() - 1));
                intent = WeeklyAdItemDetailActivity.buildItemDetailIntent(mTaltelinContext.getApplicationContext(), productId, null);
                break;
            case WEEKLY_AD_CATEGORY_ID:
                final List<String> categoryPaths = data.getPathSegments();
                // For circular/12/category/7 the third from last segment is 12 and the last is 7.
                final long categoryCircularId = Long.parseLong(categoryPaths.get(categoryPaths.size() - 3));
                final long categoryId = Long.parseLong(categoryPaths.get(categoryPaths.size() - 1));
                intent = CircularsActivity.buildCircularsWithCategoryForIntent(mTaltelinContext.getApplicationContext(), shoppingContext, categoryCircularId, categoryId);
                break;
            default:
                // Unmatched Uris, such as a null data Uri, open the circulars for the current
                // store.
                intent = CircularsActivity.buildCircularsForStoreIntent(mTaltelinContext.getApplicationContext(), shoppingContext);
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

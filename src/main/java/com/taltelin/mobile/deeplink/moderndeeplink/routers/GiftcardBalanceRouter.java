package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;

/**
 * Implementation for supporting giftcard balance deeplinking.
 */
public class GiftcardBalanceRouter extends TaltelinDeeplinkRouter {

    private static final String GIFTCARD_APP_AUTHORITY = "gcbalance";
    private static final String GIFTCARD_WEB_PATH = "checkgiftcardbalance";

    private static final int GIFTCARDBALANCE = 0;

    public GiftcardBalanceRouter(TaltelinContext mTaltelinContext) {
        super(mTaltelinContext);
    }

    @Override
    protected void loadMatcher() {
        addWebUriToLoader(GIFTCARD_WEB_PATH, GIFTCARDBALANCE);
        addAppUriToLoader(GIFTCARD_APP_AUTHORITY, GIFTCARD_APP_AUTHORITY, GIFTCARDBALANCE);
    }

    @Override
    protected boolean isFeatureVisible() {
        return checkFeatureVisibility(22);
    }

    @Override
    public DeeplinkRoute getRoute(Intent intent) {

        DeeplinkRoute deeplinkRoute = new DeeplinkRoute();

        // A null intent produces a route with no routing intent, which leads to no navigation.
        if (intent != null) {
            deeplinkRoute
                    .setRoutingIntent(buildDeeplinkIntent(intent
                            .getData()));
        }

        return deeplinkRoute;

    }

    private Intent buildDeeplinkIntent(Uri uri) {

        // Both branches build the same intent, so a URI that matched nothing still opens the
        // balance screen.
        switch (sURIMatcher.match(uri)) {

        case GIFTCARDBALANCE:
            return new Intent(
                    mTaltelinContext.getApplicationContext(),
                    GiftCardBalanceActivity.class);
        default:
            return new Intent(
                    mTaltelinContext.getApplicationContext(),
                    GiftCardBalanceActivity.class);
        }

    }

    @Override
    protected DeeplinkRoute getDefaultRoute() {
        return null;
    }
}

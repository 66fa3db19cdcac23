package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;

public class PharmacyRouter extends TaltelinDeeplinkRouter {

    private static final String PHARMACY_APP_AUTHORITY = "pharmacy";

    private static final int PHARMACY = 1;

    private static final String PHARMACY_WEB_PATH = "pharmacy";

    public PharmacyRouter(TaltelinContext taltelinContext) {
        super(taltelinContext);
    }

    @Override
    protected void loadMatcher() {
        addWebUriToLoader(PHARMACY_WEB_PATH, PHARMACY);
        addAppUriToLoader(PHARMACY_APP_AUTHORITY, PHARMACY_WEB_PATH, PHARMACY);
    }

    @Override
    protected boolean isFeatureVisible() {
        return checkFeatureVisibility(17);
    }

    @Override
    public DeeplinkRoute getRoute(Intent intent) {
        DeeplinkRoute deeplinkRoute = new DeeplinkRoute();

        // A null intent leaves the route without an intent, so the presenter navigates nowhere.
        if (intent != null) {
            deeplinkRoute
                    .setRoutingIntent(buildDeeplinkIntent(intent.getData()));
        }

        return deeplinkRoute;
    }

    private Intent buildDeeplinkIntent(Uri uri) {

        // Matched or not, the result is the same pharmacy home intent.
        switch (sURIMatcher.match(uri)) {

        case PHARMACY:
            return PharmacyHomeActivity
                    .buildPharmacyHomeActivity(
                            mTaltelinContext.getApplicationContext());

        default:
            return PharmacyHomeActivity
                    .buildPharmacyHomeActivity(
                            mTaltelinContext.getApplicationContext());
        }

    }

    @Override
    protected DeeplinkRoute getDefaultRoute() {
        return null;
    }

}

/*
 * Opens a fixed web address in whatever app handles ACTION_VIEW for it. UrlLauncher's constructor
 * stores that address. Both launch overloads here start a plain view intent directly, rather than
 * going through UrlLauncher's item check, no-browser message and analytics event.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;

public class MoneyServicesLauncher extends UrlLauncher implements FeatureLaunchStrategy {

    private static final String URL_MONEY_SERVICES = "https://www.moneyservices.com?cid=mobile_morelinks_moneyservices";

    public MoneyServicesLauncher() {
        super(URL_MONEY_SERVICES);
    }

    @Override
    public void launch(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem item, Bundle extras,
                       boolean logAnalytics) {
        // The stored constant is always used as the uri, and the extras bundle is ignored.
        launch(context, item, URL_MONEY_SERVICES, taltelinContext, logAnalytics);
    }

    @Override
    public void launch(Context context, ApplicationNavigationItem item, String uri, TaltelinContext taltelinContext,
                       boolean logAnalytics) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }
}

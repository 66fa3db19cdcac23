/*
 * Opens a banner-specific direct site in whatever app handles a view intent for it. It overrides
 * the parent's five-argument launch and never calls it.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Loads the Direct URL in the default device browser.
 */
public class DirectUrlLauncher extends UrlLauncher implements FeatureLaunchStrategy {

    private static final String URL_DIRECT = "https://direct.#{banner.site}";

    @Override
    public void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem, Bundle extras,
            boolean addToBackstack) {
        // The extras bundle is ignored; the address comes from getUrl.
        launch(fragmentActivity, applicationNavigationItem, getUrl(taltelinContext),
                taltelinContext, addToBackstack);
    }

    /**
     * Opens the URL with a plain view intent.
     */
    @Override
    public void launch(Context fragmentActivity, ApplicationNavigationItem applicationNavigationItem,
                          String url, TaltelinContext taltelinContext, boolean addToBackStack) {

        // The navigation item, application context and backstack flag are unused. The address is
        // opened with a plain view intent, so the URL must parse into a URI that some installed
        // app can open.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragmentActivity.startActivity(intent);
    }

    private String getUrl(TaltelinContext taltelinContext) {
        // The template is passed through BannerizeHelper.bannerize, recorded with setmUri and
        // returned.
        String url = BannerizeHelper.bannerize(URL_DIRECT, taltelinContext);
        setmUri(url);
        return url;
    }
}

/*
 * Opens a web address for a navigation item and can report it as an external-link analytics event.
 * The address is held in mUri, set by the constructor or setmUri. The five-argument launch hands
 * it to the overload that takes an explicit uri, which builds the intent through IntentUtil.
 */
package com.taltelin.fragments.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.common.ExternalLinkAnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

public class UrlLauncher implements FeatureLaunchStrategy  {
    private static final String LOG_TAG = UrlLauncher.class.getSimpleName();

    private String mUri;

    public UrlLauncher(String uri) {
        mUri = uri;
    }

    /**
     * Package-private; leaves mUri null until setmUri sets it.
     */
    UrlLauncher() {
        this(null);
    }

    @Override
    public void launch(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem item,
            Bundle extras, boolean logAnalytics) {
        launch(context, item, mUri, taltelinContext, logAnalytics);
    }

    public void launch(final Context context, final ApplicationNavigationItem item,
            final String uri, final TaltelinContext taltelinContext, final boolean logAnalytics) {
        // A null item makes the call do nothing: no intent is started and no analytics are sent.
        if (item != null) {
            // The feature name is read only for the log line.
            String featureName = context.getString(item.getTextResourceId());
            Log.v(LOG_TAG, "launch invoked for feature:" + featureName + " uri <" + uri + ">");
            launchIntent(context, IntentUtil.buildIntentForOpeningWebpage(uri));

            // Analytics are posted after the start attempt, even when no browser was found, with
            // the source label menubar.
            if (logAnalytics) {
                logExternalLinkAnalytics(uri, taltelinContext);
            }
        }

    }

    private void launchIntent(final Context context, final Intent intent) {

        try {

            context.startActivity(intent);

        } catch (final ActivityNotFoundException e) {

            GUIUtil.displayMessage(context,
                    context.getResources().getString(R.string.error_no_browser_client));

        }

    }

    private void logExternalLinkAnalytics(final String url, final TaltelinContext taltelinContext) {

        final ExternalLinkAnalyticsEvent re =
                new ExternalLinkAnalyticsEvent(taltelinContext,
                        url, "menubar");
        re.post();
    }

    public void setmUri(String mUri) {
        this.mUri = mUri;
    }

    public String getmUri() {
        return mUri;
    }
}

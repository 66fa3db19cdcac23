package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This router opens any http/https link in an external browser.
 */
public class WebViewRouter extends TaltelinDeeplinkRouter {

    public WebViewRouter(final TaltelinContext context) {
        super(context);
    }

    /**
     * Since this router does not rely on a uri matcher, call empty method.
     */
    @Override
    protected void loadMatcher() {

    }

    /**
     * Always let the redirector catch everything
     *
     * @return true
     */
    @Override
    protected boolean isFeatureVisible() {
        // Together with handlesIntent returning true, this router accepts every link, so it has to
        // be consulted after the more specific routers or it would take their links.
        return true;
    }

    /**
     * Gets the deep link route for anything that will open in a browser
     */
    @Override
    public DeeplinkRoute getRoute(Intent intent) {
        DeeplinkRoute route = new DeeplinkRoute();

        if(intent != null) {
            //http/https urls are opened in a browser
            if("http".equals(intent.getScheme()) || "https".equals(intent.getScheme())) {
                // The analytics event is posted before a browser is chosen, so it is recorded even
                // when no browser is found and home is shown instead.
                String url = intent.getDataString();

                ExternalLinkEvent event = new ExternalLinkEvent(
                        new AnalyticsEventInfo("home", 0),
                        url);

                event.post();

                route.setRoutingIntent(findBrowserToLaunch(mTaltelinContext.getApplicationContext(), url));
            } else {
                //Other schemes fall back to the home screen
                route = getDefaultRoute();
            }
        }

        return route;
    }

    @Override
    protected DeeplinkRoute getDefaultRoute() {
        //This will AutoRoute to the HomeScreen if nothing is found
        DeeplinkRoute route = new DeeplinkRoute();
        route.setRoutingIntent(HomeActivity.buildHomeActivityIntent(mTaltelinContext.getApplicationContext()));
        return route;
    }

    /**
     * @return the intent to open the webpage with
     */
    private Intent findBrowserToLaunch(Context context, String uri){
        // The fixed address only serves to ask the package manager which apps handle web links;
        // the real url is set on each browser intent.
        Intent senderIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        String chromePackage = "com.android.chrome";
        String thisPackage = context.getApplicationInfo().packageName;
        //browser intents other than chrome and this app, offered in a chooser
        List<Intent> taltelinIntentList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> webClientResolveArray = pm.queryIntentActivities(senderIntent, 0);
        if (webClientResolveArray != null && !webClientResolveArray.isEmpty()) {
            for (ResolveInfo webClientResolve : webClientResolveArray) {
                // Chrome, once found, is returned at once with no chooser, and browsers already
                // collected are dropped.
                if (webClientResolve.activityInfo.packageName.equals(chromePackage)) {
                    return buildIntentForBrowser(webClientResolve.activityInfo.packageName, uri);
                } else if (!webClientResolve.activityInfo.packageName.equals(thisPackage)) {
                    taltelinIntentList.add(buildIntentForBrowser(webClientResolve.activityInfo.packageName, uri));
                }
            }
        }

        //if no intent is present in the list to resolve, default to home app still and put up a message letting the user know
        if (taltelinIntentList.size() == 0) {
            GUIUtil.displayMessage(context, context.getResources().getString(R.string.error_no_browser_client));
            return HomeActivity.buildHomeActivityIntent(context);
        } else {
            // The first browser becomes the chooser's target and the rest are passed as extra
            // initial choices, so each appears once; e.g. three browsers give one target plus two
            // extras.
            Intent taltelinIntent = taltelinIntentList.remove(0);
            Intent openinActivity = Intent.createChooser(taltelinIntent,
                    "Choose a browser");

            openinActivity.putExtra(Intent.EXTRA_INITIAL_INTENTS, taltelinIntentList.toArray(new Parcelable[] {}));
            openinActivity.putExtra("goingToWeb", true);
            return openinActivity;
        }
    }

    /**
     * Builds an intent for browser to external web resource with given activity name to resolve
     *
     * @param pkgName the browser package
     * @param uri the webpage to open
     * @return Intent
     */
    private Intent buildIntentForBrowser(String pkgName, String uri) {
        Intent webintent = IntentUtil.buildIntentForOpeningWebpage(uri);
        // Pinning the package makes the intent open in that browser rather than prompting again.
        webintent.setPackage(pkgName);
        return webintent;
    }

    /**
     * Overrides the base one so that every intent is handled by this router.
     *
     * @return True: will always handle intent.
     */
    @Override
    public boolean handlesIntent(Intent intent) {
        return true;
    }
}

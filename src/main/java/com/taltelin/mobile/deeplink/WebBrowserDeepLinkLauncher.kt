/*
 * Builds the intent that sends a url out of the app into a browser, and records the exit in
 * analytics. It asks the package manager which activities can view a web url. It returns a direct
 * intent for one preferred package if that package is found. Otherwise it offers the other
 * browsers through a chooser, or shows a message and returns the home screen intent when there are
 * none. Each browser intent is pinned to one package by buildIntentForBrowser.
 */
package com.taltelin.mobile.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.adobe.mobile.Visitor
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.util.IntentUtil
import javax.inject.Inject

/**
 * A class that builds an intent in order to launch a web browser with a URL.
 */
class WebBrowserDeepLinkLauncher @Inject constructor(
    val analyticsManager: AnalyticsManager
) {

    /**
     * Returns an intent suitable for launching the web browser with the given URL.
     * @param context The context of the application.
     * @param webUrl the url which we want to display in a web browser.
     */
    fun buildIntentToLaunchWebBrowser(context: Context, webUrl: String?): Intent {
        // The analytics event is sent before any browser lookup, so it is recorded even when no
        // browser exists and the home intent is returned.
        val usageContext = UsageContext.Custom(USAGE_CONTEXT_NO_VALUE)

        // A null url is reported to analytics as an empty string.
        val startNavigateOut = StartNavigateExitApp.IsLeavingApp(webUrl.orEmpty())

        val scenario = StartNavigateScenario(
            pageName = AnalyticsPageName.HomePages.Home,
            componentName = ComponentName.Home,
            usageContext = usageContext,
            exitApp = startNavigateOut
        )

        analyticsManager.sendScenarioAnalytics(scenario)

        val formatted = Visitor.appendToURL(webUrl)
        // This fixed web url only serves as a probe to find apps that view http links; the real
        // url goes into the per-package intents.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
        val packageThis = context.applicationInfo.packageName
        val resolvedBrowserIntents = ArrayList<Intent>()
        val resInfo = context.packageManager.queryIntentActivities(i, 0)
        if (resInfo != null && !resInfo.isEmpty()) {
            for (ri in resInfo) {
                // The preferred package returns at once with no chooser, even if other browsers
                // were already collected from earlier entries.
                if (ri.activityInfo.packageName == TALTELIN_DEFAULT_BROWSER) {
                    return buildIntentForBrowser(ri.activityInfo.packageName, formatted)
                }
                // The app's own package is skipped, so it is never offered as a browser.
                if (ri.activityInfo.packageName != packageThis) {
                    resolvedBrowserIntents.add(buildIntentForBrowser(ri.activityInfo.packageName, formatted))
                }
            }
        }

        return if (resolvedBrowserIntents.size == 0) {
            // With no browser, the user sees an error message and lands on the home screen
            // instead.
            GUIUtil.displayMessage(context, context.resources.getString(R.string.error_no_browser_client))
            HomeActivity.buildHomeActivityIntent(context)
        } else {
            // create chooser intent
            val chooserIntent = Intent.createChooser(resolvedBrowserIntents.removeAt(0), "Choose a browser")
            // The first intent became the chooser's target and the rest are added as initial
            // options, so three browsers give one target plus two extras.
            val extraInitialIntentsArray = resolvedBrowserIntents.toArray(arrayOf<Parcelable>())
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraInitialIntentsArray)
            chooserIntent
        }
    }

    private fun buildIntentForBrowser(packageName: String, url: String): Intent {
        val returnValue = IntentUtil.buildIntentForOpeningWebpage(url)
        // Setting the package makes the intent open in that one app instead of asking again.
        returnValue.setPackage(packageName)
        return returnValue
    }

    companion object {
        /**
         * When this package is installed, it bypasses the chooser.
         */
        private const val TALTELIN_DEFAULT_BROWSER = "com.android.chrome"
        private const val USAGE_CONTEXT_NO_VALUE = "no relevant value"
    }
}

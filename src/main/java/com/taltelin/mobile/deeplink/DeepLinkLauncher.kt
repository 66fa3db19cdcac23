/*
 * Turns a promo URL into an in-app screen or a web page. The URL goes through a router-built
 * parser. A valid app URL opens a feature by its navigation id, or the coupon screen through
 * HeroCouponFeatureNavigator; any other URL opens in the browser at the parser's redirect address.
 */
package com.taltelin.mobile.deeplink

import android.content.Context
import android.util.Log

import com.taltelin.mobile.fragments.common.FeatureLauncher
import com.taltelin.mobile.ui.navigation.Navigation
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.LayoutTypeSpecifications

/**
 * This Launcher will launch components of the app associated with the provided promo URL. It
 * handles launching both of the web view and a feature activity of the application.
 *
 */
object DeepLinkLauncher {
    private const val LOG_TAG = "DeepLinkLauncher"

    fun launch(activity: Context, promoUrl: String) {
        val router = UrlRouter(promoUrl).getUrlParser(Navigation.INSTANCE)
        try {
            // parse must run before isValidAppUrl and the other parser results are read.
            router.parse()
            if (router.isValidAppUrl) {
                launchAppFeature(activity, router)
            } else {
                launchBrowserFeature(activity, router.generateWebRedirectURL()!!)
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "URL parser failed to parse the promo URL." + e.message)
        }
    }

    private fun launchAppFeature(activity: Context, parser: UrlParser) {
        val applicationNavigationItem = parser.applicationNavigationItem
        val extrasForRoutedFeature = parser.extrasForRoutedFeature
        when {
            // A null or empty extras string launches the feature by id alone. With extras present,
            // only COUPONS and SETTINGS do anything; any other id falls through silently.
            extrasForRoutedFeature.orEmpty().isEmpty() ->
                FeatureLauncher.launch(applicationNavigationItem!!.id)
            applicationNavigationItem!!.id == "COUPONS" ->
                launchCouponFeature(activity, parser, null)
            applicationNavigationItem.id == "SETTINGS" ->
                FeatureLauncher.launch(applicationNavigationItem.id)
        }
    }

    private fun launchCouponFeature(context: Context, urlParser: UrlParser, position: String?) {
        val hasAuxiliaryAppDestination = urlParser.hasAuxiliaryAppDestination()
        val isThisDeviceSmall = LayoutTypeSpecifications.isThisDeviceSmall(context)
        val heroCouponFeatureNavigator =
                HeroCouponFeatureNavigator(hasAuxiliaryAppDestination, isThisDeviceSmall)
        heroCouponFeatureNavigator.navigateToCouponActivity(context,
                urlParser.extrasForRoutedFeature!!, position)
    }

    private fun launchBrowserFeature(context: Context, webURL: String) {
        // The trim predicate removes leading and trailing characters up to and including space,
        // which covers control characters as well as blanks.
        context.startActivity(IntentUtil.buildIntentForOpeningWebpage(webURL.trim { it <= ' ' }))
    }
}

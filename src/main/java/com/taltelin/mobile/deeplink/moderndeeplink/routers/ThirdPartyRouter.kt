/*
 * Routes Walgreens welcome web links to the Walgreens onboarding screen. loadMatcher registers the
 * web path with the shared matcher under the code WALGREENS. isFeatureVisible offers the route
 * only while the SHOP_AT_WALGREENS bootstrap feature is enabled. getRoute then turns the incoming
 * link into an onboarding intent, and a link that does not match falls back to the home screen.
 */
package com.taltelin.mobile.deeplink.moderndeeplink.routers

import android.content.Intent
import android.net.Uri

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensOnboardingActivity

/**
 * router to handle the deep links for extra experiences like Walgreens.
 */
class ThirdPartyRouter(taltelinContext: TaltelinContext) : TaltelinDeeplinkRouter(taltelinContext) {
    override fun loadMatcher() {
        addWebUriToLoader(WALGREENS_WEB_PATH, WALGREENS)
    }

    override fun isFeatureVisible(): Boolean {
        return ConfigurationClient.isBootstrapFeatureEnabled(mTaltelinContext, BootstrapFeatureWrapper.BootstrapFeature.SHOP_AT_WALGREENS)
    }

    override fun getRoute(intent: Intent?): DeeplinkRoute {
        val route = DeeplinkRoute()

        // If the intent is null or carries no data, the route comes back with its routing intent
        // left unset.
        if (intent != null) {
            intent.data?.let { route.routingIntent = buildDeeplinkIntent(it) }
        }

        return route
    }

    /**
     * Only the matching uses the lowercased URI, so a path such as /Welcome-Walgreens-Customer
     * still maps to WALGREENS. The query values are read from the original uri, so their keys must
     * match case exactly.
     */
    private fun buildDeeplinkIntent(uri: Uri): Intent =
            when (sURIMatcher.match(Uri.parse(uri.toString().lowercase()))) {
                // For ?storeId=12&cid=spring the map is {storeId=12, cid=spring}. A missing
                // customerId is left out rather than mapped to null, and the original link is also
                // passed on inside an ACTION_VIEW intent.
                WALGREENS -> WalgreensOnboardingActivity.newInstance(
                        taltelinContext.applicationContext,
                        WALGREENS_WEB_PATH,
                        listOf(STORE_PARAM, CAMPAIGN_PARAM, CUSTOMER_PARAM)
                                .mapNotNull { key -> uri.getQueryParameter(key)?.let { key to it } }.toMap(),
                        Intent(Intent.ACTION_VIEW, uri)
                )
                else -> HomeActivity.buildHomeActivityIntent(mTaltelinContext.applicationContext)
            }

    /**
     * There is no default route.
     */
    override fun getDefaultRoute(): DeeplinkRoute? {
        return null
    }

    /**
     * These are the only query keys forwarded to onboarding.
     */
    companion object {
        private const val WALGREENS = 0
        private const val WALGREENS_WEB_PATH = "/welcome-walgreens-customer"
        private const val CAMPAIGN_PARAM = "cid"
        private const val STORE_PARAM = "storeId"
        private const val CUSTOMER_PARAM = "customerId"
    }
}

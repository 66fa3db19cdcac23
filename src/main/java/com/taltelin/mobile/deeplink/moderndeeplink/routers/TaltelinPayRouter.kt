package com.taltelin.mobile.deeplink.moderndeeplink.routers

import android.content.Intent

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute
import com.taltelin.mobile.krogerpay.TaltelinPayActivity

/**
 * This router will route to the TaltelinPayActivity.
 */
class TaltelinPayRouter(
    taltelinContext: TaltelinContext
) : TaltelinDeeplinkRouter(taltelinContext) {

    /**
     * Adds the uri "krogerpay" to load the router to test for a match.
     */
    override fun loadMatcher() {
        // Authority and path are both "krogerpay". A match yields code 0, which getRoute never
        // checks.
        addAppUriToLoader(TALTELIN_PAY_AUTHORITY, "krogerpay", 0)
    }

    /**
     * Return the feature visibility for Taltelin Pay.
     */
    override fun isFeatureVisible(): Boolean {
        return checkFeatureVisibility(42)
    }

    /**
     * Returns a route to the TaltelinPayActivity.
     */
    override fun getRoute(intent: Intent?): DeeplinkRoute {
        val route = DeeplinkRoute()
        // The incoming intent is ignored, so every matched link opens the same screen with no
        // extras.
        route.routingIntent = Intent(mTaltelinContext.applicationContext, TaltelinPayActivity::class.java)

        return route
    }

    /**
     * There is no default route.
     */
    override fun getDefaultRoute(): DeeplinkRoute? {
        // Null means an unmatched link gets no fallback from this router.
        return null
    }

    companion object {

        private const val TALTELIN_PAY_AUTHORITY = "krogerpay"

    }
}

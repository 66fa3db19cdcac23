package com.taltelin.mobile.deeplink.moderndeeplink.routers

import android.content.Intent

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity

/**
 * Router definition responsible for navigating to the
 * [com.taltelin.mobile.favorites.view.controller.FavoritesActivity]
 *
 * @param taltelinContext
 */
class StartMyCartRouter(taltelinContext: TaltelinContext) : TaltelinDeeplinkRouter(taltelinContext) {

    /**
     * This function adds the uri
     * that will trigger navigation to the favorites activity
     */
    override fun loadMatcher() {
        // The path is null, so only the authority is registered. MATCH is the code returned on a
        // hit.
        addAppUriToLoader(START_MY_CART_AUTHORITY, null, MATCH)
    }

    /**
     * Returns a route to the favorites activity
     * with back navigation.
     */
    override fun getRoute(intent: Intent?): DeeplinkRoute {
        val route = DeeplinkRoute()
        // The incoming intent is not read, so any query on the link is dropped.
        route.routingIntent = FavoritesActivity.buildIntentWithBackNavigation(mTaltelinContext.applicationContext, false)

        return route
    }

    /**
     * There is no default route.
     */
    override fun getDefaultRoute(): DeeplinkRoute? {
        return null
    }

    /**
     * Returns the visibility of the screen.
     */
    override fun isFeatureVisible(): Boolean {
        // The route is always visible, with no feature check, unlike routers gated on
        // configuration.
        return true
    }

    companion object {

        private const val MATCH = 1
        private const val START_MY_CART_AUTHORITY = "startmycart"

    }
}

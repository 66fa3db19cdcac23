/*
 * Builds the intents that pharmacy deep links open. The general entry always goes to the pharmacy
 * menu, while the full and short tracker links share one private helper that records the incoming
 * URI with Adobe Config and then opens the Rx tracker for it. Every entry point takes the same
 * four arguments, but only the context and the source intent's data are read.
 */
package com.taltelin.mobile.pharmacy.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.adobe.mobile.Config
import com.taltelin.mobile.pharmacy.newhome.ui.PharmacyMenuActivity
import com.taltelin.mobile.pharmacy.rxtracker.newui.RxTrackerActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * The object contains methods to build intents for deep links pointing to pharmacy
 * Tracker: Builds the Rx tracker for the link
 * Pharmacy Home: Navigates to the pharmacy menu
 */
@ExperimentalCoroutinesApi
object PharmacyDeepLinks {

    /**
     * Every caller gets the same pharmacy menu intent whatever link was followed, because no
     * argument but the context is read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildIntentForDeepLink(
        context: Context,
        identifier: String,
        parameterValues: Map<String, String>,
        sourceIntent: Intent
    ): Intent {
        return PharmacyMenuActivity.buildPharmacyMenuActivity(context)
    }

    /**
     * build the Rx tracker intent for the link carried by [sourceIntent].
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildTrackerUniversalLinkIntent(
        context: Context,
        identifier: String,
        parameterValues: Map<String, String>,
        sourceIntent: Intent
    ): Intent {
        return buildNewRxTrackerIntent(context, sourceIntent.data)
    }

    /**
     * build the Rx tracker intent for the short link carried by [sourceIntent].
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildTrackerUniversalShortLinkIntent(
        context: Context,
        identifier: String,
        parameterValues: Map<String, String>,
        sourceIntent: Intent
    ): Intent {
        return buildNewRxTrackerIntent(context, sourceIntent.data)
    }

    /**
     * Tracking runs only when the intent carries a URI, but the tracker intent is built either
     * way.
     */
    private fun buildNewRxTrackerIntent(context: Context, uri: Uri?): Intent {
        uri?.let { Config.trackAdobeDeepLink(it) }
        return RxTrackerActivity.buildForLink(context, uri.toString())
    }
}

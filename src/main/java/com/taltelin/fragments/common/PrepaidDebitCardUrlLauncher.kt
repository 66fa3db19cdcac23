/*
 * Chooses a prepaid debit card URL from the current banner and passes it to the parent
 * UrlLauncher's launch. launch resolves the URL first, and resolving it also hands the same string
 * to setmUri. Only then does it call the parent launch with that URL, so both calls get one value.
 */
package com.taltelin.fragments.common

import android.content.Context
import android.os.Bundle
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext

class PrepaidDebitCardUrlLauncher : UrlLauncher() {

    override fun launch(activity: Context,
                        taltelinContext: TaltelinContext,
                        applicationNavigationItem: ApplicationNavigationItem,
                        bundle: Bundle,
                        sendAnalytics: Boolean) {
        val url = getUrl(taltelinContext.banner)
        super.launch(activity, applicationNavigationItem, url, taltelinContext, sendAnalytics)
    }

    /**
     * Only two banners have their own page. Every other banner value falls to DEFAULT_PREPAID, so
     * this lookup has no failing branch.
     */
    private fun getUrl(banner: TaltelinBanner) = when (Banners.fromKey(banner.bannerKey)) {
        Banners.FREDMEYER -> {
            setmUri(FRED_MEYER_PREPAID)
            FRED_MEYER_PREPAID
        }
        Banners.RALPHS -> {
            setmUri(RALPHS_PREPAID)
            RALPHS_PREPAID
        }
        else -> {
            setmUri(DEFAULT_PREPAID)
            DEFAULT_PREPAID
        }
    }

    companion object {
        private const val DEFAULT_PREPAID = "https://www.storeprepaid.example/?mobile_morelinks_prepaiddebitcard"
        private const val FRED_MEYER_PREPAID = "https://www.banneroneprepaid.example/?mobile_morelinks_prepaiddebitcard"
        private const val RALPHS_PREPAID = "https://www.bannertwo.cardprepaid.example/?mobile_morelinks_prepaiddebitcard"
    }
}

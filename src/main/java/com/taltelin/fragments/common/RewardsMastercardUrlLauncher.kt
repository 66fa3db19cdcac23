/*
 * Chooses the Rewards Mastercard link for the current banner and opens it through the parent
 * UrlLauncher. launch gets the URL, passes it to setmUri, then calls the parent launch with the
 * same string. getUrl itself has no side effects. When it throws for an unmapped banner, neither
 * setmUri nor the parent launch runs, and the exception leaves launch.
 */
package com.taltelin.fragments.common

import android.content.Context
import android.os.Bundle
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext

class RewardsMastercardUrlLauncher : UrlLauncher() {

    override fun launch(activity: Context, taltelinContext: TaltelinContext, applicationNavigationItem: ApplicationNavigationItem, bundle: Bundle, sendAnalytics: Boolean) {
        val url = getUrl(taltelinContext)
        // This runs only after getUrl returned, so setmUri never sees a value for a banner that
        // has no link.
        setmUri(url)
        super.launch(activity, applicationNavigationItem, url, taltelinContext, sendAnalytics)
    }

    /**
     * Banners not listed here throw IllegalArgumentException, so launch fails for them instead of
     * opening a default page. Several banners share a URL: City Market uses the King Soopers link;
     * Jay C and Pay Less use the Taltelin link; Baker's and Gerbes use the Dillons link. A
     * new banner needs its own branch, or it hits the exception.
     */
    private fun getUrl(taltelinContext: TaltelinContext): String = when (Banners.fromKey(taltelinContext.banner.bannerKey)) {
        // Thirteen banners map onto the eight constants below. For example, both BAKERS and GERBES
        // resolve to the DILLONS_MASTERCARD string.
        Banners.CITYMARKET -> DRANOTIA_MASTERCARD
        Banners.DILLONS -> DILLONS_MASTERCARD
        Banners.FRYS -> FRYS_MASTERCARD
        Banners.DRANOTIA -> DRANOTIA_MASTERCARD
        Banners.TALTELIN -> TALTELIN_MASTERCARD
        Banners.QFC -> QFC_MASTERCARD
        Banners.RALPHS -> RALPHS_MASTERCARD
        Banners.SMITHS -> SMITHS_MASTERCARD
        Banners.JAYC -> TALTELIN_MASTERCARD
        Banners.BAKERS -> DILLONS_MASTERCARD
        Banners.GERBES -> DILLONS_MASTERCARD
        Banners.PAYLESS -> TALTELIN_MASTERCARD
        // FREDMEYER is the only banner that uses FREDMEYER_MASTERCARD.
        Banners.FREDMEYER -> FREDMEYER_MASTERCARD
        else -> throw IllegalArgumentException("There is no URL associated with the banner ${taltelinContext.banner.bannerKey}")
    }

    /**
     * Every URL goes through the same partner redirect page. The target address is percent-encoded
     * in its redirect-url parameter, and each URL ends with the same mobile_morelinks_credit
     * marker. The URLs differ only in the target host and its numeric path segment.
     */
    companion object {
        private const val TALTELIN_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fstoremastercard.example/63739&mobile_morelinks_credit"
        private const val DILLONS_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbannerthreemastercard.example/63741&mobile_morelinks_credit"
        private const val DRANOTIA_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbannerfourmastercard.example/63740&mobile_morelinks_credit"
        private const val QFC_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbannerfivemastercard.example/63742&mobile_morelinks_credit"
        private const val RALPHS_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbannertwomastercard.example/63794&mobile_morelinks_credit"
        private const val FRYS_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbannersixmastercard.example/63743&mobile_morelinks_credit"
        private const val SMITHS_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbannersevenmastercard.example/63744&mobile_morelinks_credit"
        private const val FREDMEYER_MASTERCARD = "http://creditcard.store.example/Partner-Redirect.html?redirect-url=http%3A%2F%2Fbanneronemastercard.example/63745&mobile_morelinks_credit"
    }
}

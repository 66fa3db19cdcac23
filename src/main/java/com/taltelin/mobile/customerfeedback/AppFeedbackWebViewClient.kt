package com.taltelin.mobile.customerfeedback

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taltelin.mobile.customerfeedback.AppFeedbackFragment.QualtricsFeedbackFragmentHost
import com.taltelin.mobile.util.LayoutTypeSpecifications
import com.taltelin.mobile.util.StringUtil

/**
 * Used to override the WebViewClient used in [AppFeedbackFragment]
 *
 * Used to catch phone intents from Qualtrics (URLs with the "tel:" scheme)
 *
 * @property host Host of the [AppFeedbackWebViewClient]
 */
class AppFeedbackWebViewClient(val host: QualtricsFeedbackFragmentHost) : WebViewClient() {

    /** Executed on loading of the URL */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        host.onLoadUrlStart()
    }

    /** Executed on finishing of the loading of the URL */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        host.onLoadUrlFinish()
    }

    /**
     * Newer callback overload; telephony support is read on every call rather than cached.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val isTelephonyAvailable = host
            .taltelinContext
            .applicationContext
            .packageManager
            .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        return shouldOverrideRequest(host, isTelephonyAvailable, request)
    }

    /**
     * Older string-based overload, still called on API levels without the request-based one. It
     * must stay in step with the overload above.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val isTelephonyAvailable = host
            .taltelinContext
            .applicationContext
            .packageManager
            .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        return shouldOverrideUrl(host, isTelephonyAvailable, url)
    }

    companion object {

        /**
         * Ensure URLs are loaded in the WebView, and any "tel:" scheme URL is opened appropriately.
         *
         * @param qualtricsFeedbackFragmentHost Host of the fragment implementing [AppFeedbackWebViewClient]
         * @param telephonyAvailable True if the telephony system feature is defined (and phone
         *   calls are possible)
         * @param req [WebResourceRequest] to use the [WebResourceRequest.getUrl] from
         * @return True if the URL starts with "tel:", false if not
         */
        fun shouldOverrideRequest(
            qualtricsFeedbackFragmentHost: QualtricsFeedbackFragmentHost,
            telephonyAvailable: Boolean,
            req: WebResourceRequest
        ): Boolean {
            // The request carries a Uri, so it is turned into a string before the prefix test.
            val url = req.url.toString()
            if (url.startsWith("tel:")) {
                // Small devices try to dial directly, while larger ones hand off to the host's
                // dialog.
                if (LayoutTypeSpecifications.isThisDeviceSmall(qualtricsFeedbackFragmentHost.taltelinContext.applicationContext)) {
                    // Drops the four characters of "tel:", so "tel:18005551234" becomes
                    // "18005551234".
                    val subString = url.substring(4)
                    // Dials only when at least one digit remains. A bare "tel:" or one with no
                    // digits does nothing, yet the URL is still consumed below.
                    if (StringUtil.isNotEmpty(subString) && subString.contains("\\d".toRegex())) {
                        val dialNumber: String = req.url.toString().substring(4)
                        qualtricsFeedbackFragmentHost.startDialIntent(telephonyAvailable, dialNumber)
                    }
                } else {
                    // If on tablet, extract the phone number from the URL (which starts with
                    // "tel:") and hand it to the host's dialog.
                    val dialNumber: String = url.substring(4)
                    qualtricsFeedbackFragmentHost.startDialog(dialNumber)
                }
                // Returning true stops the WebView from trying to load a "tel:" URL itself.
                return true
            }
            // Any other scheme is left for the WebView to load normally.
            return false
        }

        /**
         * Ensure URLs are loaded in the WebView, and any "tel:" scheme URL is opened appropriately.
         *
         * @param qualtricsFeedbackFragmentHost Host of the fragment implementing [AppFeedbackWebViewClient]
         * @param telephonyAvailable True if the telephony system feature is defined (and phone
         *   calls are possible)
         * @param url String to check if it starts with "tel:"
         * @return True if the URL starts with "tel:", false if not
         */
        fun shouldOverrideUrl(
            qualtricsFeedbackFragmentHost: QualtricsFeedbackFragmentHost,
            telephonyAvailable: Boolean,
            url: String
        ): Boolean {
            // Same flow as shouldOverrideRequest, applied to a plain string URL.
            if (url.startsWith("tel:")) {
                if (LayoutTypeSpecifications.isThisDeviceSmall(qualtricsFeedbackFragmentHost.taltelinContext.applicationContext)) {
                    // "tel:" is four characters, so "tel:5551234" leaves "5551234".
                    val subString = url.substring(4)
                    if (StringUtil.isNotEmpty(subString) && subString.contains("\\d".toRegex())) {
                        val dialNumber: String = url.substring(4)
                        qualtricsFeedbackFragmentHost.startDialIntent(telephonyAvailable, dialNumber)
                    }
                } else {
                    // If on tablet, extract the phone number from the URL (which starts with
                    // "tel:") and hand it to the host's dialog.
                    val dialNumber: String = url.substring(4)
                    qualtricsFeedbackFragmentHost.startDialog(dialNumber)
                }
                // True tells the WebView this URL is handled here, whether or not a dial happened.
                return true
            }
            return false
        }
    }
}

/*
 * Loads the rewards webview HTML through RewardsApi and turns failed responses into the app's
 * exception types. getLoyaltyRewardsFromWebviewService first uses getWebViewPath to reduce an
 * absolute http or https URL to its path and query. It then executes the call and, on success,
 * reads the body into a string. On failure it picks an exception from the response, and an
 * IOException is rewrapped as ApplicationException. The companion builds the starting webview URL
 * from the banner key and the current application environment.
 */
package com.taltelin.mobile.rewards.service.ws

import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.rewards.service.RewardsApi
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.UnauthorizedException
import com.taltelin.mobile.util.app.ValidIdButNoShopperCardException
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException
import com.taltelin.mobile.util.io.StreamReader
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Class to perform rewards webview service operations.
 *
 */
@Suppress("MagicNumber")
class RewardsWebviewWebServiceAdapter @Inject
/**
 * taltelinContext is used by the instance methods only to look up error strings.
 */
constructor(
    private val taltelinContext: TaltelinContext,
    private val rewardsApi: RewardsApi
) {
    /**
     * Gets the rewards webview content from specific URL.
     * Throws an exception with the error's detail message on failure.
     *
     * @param urlToUse the url to use for the html webview
     */
    @Throws(ApplicationException::class, UnauthorizedException::class)
    fun getLoyaltyRewardsFromWebviewService(urlToUse: String): String {
        val webViewPath = getWebViewPath(urlToUse)
        return try {
            with(
                rewardsApi.getRewardsHtml(webViewPath)
                    .execute()
            ) {
                if (isSuccessful) {
                    StreamReader.toString(body().byteStream())
                } else {
                    val error = error()
                    // Falls back to the technical difficulty string when there is no error body or
                    // the body has no detail message.
                    val detailMessage = error?.detailMessage
                        ?: taltelinContext.applicationContext
                            .getString(
                                R.string.technical_difficulty_error
                            )
                    val code = code()
                    when {
                        // This check runs before the status checks, so an unconfirmed-account
                        // response throws ValidIdButNotConfirmedException even when its status is
                        // 401 or 410.
                        ExceptionHandlerUtil.responseIsUnconfirmedAccount(
                            this
                        ) -> throw ValidIdButNotConfirmedException()

                        // Status 410 maps to ValidIdButNoShopperCardException and 401 to
                        // UnauthorizedException with the detail message; any other failure becomes
                        // ApplicationException.
                        code == 410 -> throw ValidIdButNoShopperCardException()

                        code == 401 -> throw UnauthorizedException(detailMessage)

                        else -> throw ApplicationException(detailMessage)
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException raised inside the try is reported as ApplicationException with the
            // original message and the HTTP response error string.
            throw ApplicationException(
                e.message,
                taltelinContext.applicationContext.getString(R.string.http_response_error)
            )
        }
    }

    @Throws(UnauthorizedException::class, ApplicationException::class)
    private fun getWebViewPath(urlToUse: String): String =
        if (urlToUse.startsWith(http, ignoreCase = true)) {
            try {
                val url = URL(urlToUse)
                // Protocol, host and port are dropped; "?" and the query are appended only when a
                // query exists, otherwise the bare path is returned.
                StringBuilder(
                    url.path
                )
                    .append(if (url.query != null) "?" + url.query else "")
                    .toString()
            } catch (e: MalformedURLException) {
                // A malformed absolute URL surfaces as ApplicationException rather than
                // MalformedURLException.
                throw ApplicationException("Invalid URL", e.message)
            }
        } else {
            urlToUse
        }

    companion object {
        const val LOYALTY_REWARDS_WEBVIEW_OPEN_IN_BROWSER_PARAM = "krapptarget=browser"

        private const val http = "Http"

        /**
         * Builds the initial URL for the loyalty rewards webview.
         *
         * @param taltelinContext taltelin context
         * @param programNumber program to open, or null for the banner's rewards page
         *
         * @return initial loyalty webview url
         */
        @JvmStatic
        fun getInitialLoyaltyRewardsWebviewUrl(
            taltelinContext: TaltelinContext,
            programNumber: String?
        ) = taltelinContext.banner.bannerKey
            .let { bannerKey ->
                (taltelinContext.getComponent(ApplicationEnvironmentComponent::class.java) as ApplicationEnvironmentComponent)
                    .currentApplicationEnvironment
                    .run {
                        "$protocol://$webServiceHost:$port".let { baseUrl ->
                            if (programNumber != null)
                                "$baseUrl/mobilerewards/api/v1/rewards/$bannerKey/programs/$programNumber.html"
                            else
                                "$baseUrl/mobilerewards/api/v1/rewards/$bannerKey.html"
                        }
                    }
            }
    }
}

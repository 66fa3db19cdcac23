package com.taltelin.mobile.http

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.oauth.exceptions.OAuthRefreshTokenException
import com.taltelin.mobile.oauth.manager.OAuthTokenManager
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.user.impl.credentials.OAuthCredentials

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that adds authorization headers to the request.
 * If there is valid authentication credentials in the TaltelinContext headers will be added.
 * If there are no credentials, then no headers will be added.
 * Defaults to using Basic Auth, if OAUTH enabled in bootstrap the Basic Auth credentials will be used to gather
 * OAUTH tokens, then injected into header.
 */
class AuthorizationInterceptor @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val oAuthTokenManager: OAuthTokenManager,
    private val configurationComponent: ConfigurationComponent
) : Interceptor {

    companion object {
        /**
         * Preference key recording whether the last token request from basic auth credentials
         * succeeded.
         */
        private const val OAUTH_LOGIN_PREF: String = "OAUTH_LOGIN_PREF"
    }

    /**
     * Refreshed at the start of every intercept, so it reflects the user state for the current
     * request.
     */
    private var userManager: TaltelinUserManagerComponent? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var builder = chain.request().newBuilder()

        // Looked up per request because the component may be loaded or replaced while the app
        // runs.
        userManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)

        // Only the first matching branch runs. A request carrying BasicAuthProvided keeps its own
        // headers and gets no added credentials.
        when {
            chain.request()?.header("BasicAuthProvided") != null -> {
                // The BasicAuthProvided header is a 'boolean' header, we don't need it to be sent,
                // we just need it for this interceptor and we need to get rid of it here
                builder.removeHeader("BasicAuthProvided")
            }
            (userManager != null && !userManager!!.isAuthenticated) &&
                chain.request()?.header("Authorization") == "No-Authorization" -> {
                // For an unauthenticated user the "No-Authorization" marker is dropped, and the
                // request is sent with no Authorization header.
                builder.removeHeader("Authorization")
            }
            else -> {
                // The bootstrap flag is read on every request, so toggling OAUTH_ENABLED takes
                // effect without rebuilding the client.
                builder = if (configurationComponent.isBootstrapFeatureEnabled(
                        BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED
                    )
                ) {
                    addOauth(builder)
                } else {
                    addBasicAuth(builder)
                }
            }
        }

        return chain.proceed(builder.build())
    }

    /**
     * Adds basic authentication headers to the request.
     * @param builder The [Request.Builder] to use to add the header. This will be mutated.
     * @return the [Request.Builder] that was mutated and used to attach the header.
     */
    private fun addBasicAuth(builder: Request.Builder): Request.Builder {
        // Null when there is no user manager, no user or no basic auth credentials. The request
        // then passes through unchanged.
        val basicAuthCredentials = userManager?.getUser()?.getCredentials("BASIC_AUTH_TYPE")

        if (basicAuthCredentials != null && basicAuthCredentials.headers != null) {
            // header() replaces any existing value for the same name, so credential headers
            // override ones already set by the caller.
            for (key in basicAuthCredentials.headers!!.keys) {
                builder.header(key, basicAuthCredentials.headers?.get(key))
            }
        }
        return builder
    }

    /**
     * Adds OAUTH headers to the request.
     * @param builder The builder to use to add the header. This will be mutated.
     *
     * @return the [Request.Builder] that was mutated and used to attach the header.
     */
    private fun addOauth(builder: Request.Builder): Request.Builder {
        val userManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)

        // isTokenGood is checked second, so the token validation or network refresh only runs for
        // authenticated users.
        if (userManager.isAuthenticated && isTokenGood) {
            // Add oauth headers
            userManager.getUser()?.getCredentials("OAUTH_TYPE")
            // The cast assumes the OAUTH_TYPE credentials are OAuthCredentials once the token
            // check has passed.
            return builder.header(
                "Authorization",
                "Bearer " + (userManager.getUser().getCredentials("OAUTH_TYPE") as OAuthCredentials)
                    .accessToken
            )
        }
        return builder
    }

    /**
     * Checks if the current stored oauth token is still good;
     * if it is expired try to refresh the token and check that it is good.
     * @return true if the flow results in a valid oauth token, false otherwise
     */
    private val isTokenGood: Boolean
        get() = if (taltelinContext.preferencesManager.getBoolean(OAUTH_LOGIN_PREF)) {
            // A refresh is only attempted after a previous successful login. A failed refresh
            // falls back to a fresh token from basic auth.
            try {
                oAuthTokenManager.validateOrRefreshTokens()
            } catch (e: OAuthRefreshTokenException) {
                getNewToken()
            }
        } else {
            // With no recorded OAuth login, a new token is always requested from basic auth.
            getNewToken()
        }

    /**
     * Gets a new oauth token using the stored basic auth credentials.
     * @return true if a token was obtained, false otherwise
     */
    private fun getNewToken(): Boolean {
        val basicAuthCredentials =
            taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)?.getUser()?.getCredentials(
                "BASIC_AUTH_TYPE"
            )
        // Without stored basic auth credentials there is nothing to exchange, so the token is
        // treated as not good.
        return if (basicAuthCredentials != null) {
            val success = oAuthTokenManager.getOauthToken(basicAuthCredentials as BasicAuthCredentials?)
            if (success) {
                // The preference is stored on both outcomes, so the next request either refreshes
                // or requests again.
                taltelinContext.preferencesManager.setBoolean(OAUTH_LOGIN_PREF, true)
                true
            } else {
                taltelinContext.preferencesManager.setBoolean(OAUTH_LOGIN_PREF, false)
                false
            }
        } else {
            false
        }
    }
}

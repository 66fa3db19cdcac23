package com.taltelin.mobile.http

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.user.impl.credentials.OAuthSecretCredentials

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add oauth secret to the request.
 * In order to add the necessary secret to the request, your [Request] needs to carry the
 * Authorization header value "GetOAuthTokenRequest".
 */
class OAuthSecretInterceptor @Inject constructor(
    private val taltelinContext: TaltelinContext
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Just add the necessary secrets to the request through headers
        // Then proceed.
        var builder = chain.request().newBuilder()

        // Only the exact marker value triggers the secret headers. All other requests pass through
        // unchanged.
        when (chain.request()?.header("Authorization")) {
            "GetOAuthTokenRequest" -> builder = addOAuthSecret(builder)
            else -> { }
        }

        return chain.proceed(builder.build())
    }

    private fun addOAuthSecret(builder: Request.Builder): Request.Builder {
        // The marker is not a real credential, so it is removed before the secrets are added.
        builder.removeHeader("Authorization")
        val component = taltelinContext.getComponent(OAuthSecretCredentials::class.java)
        val headers = component?.headers
        if (headers != null) {
            for ((key, value) in headers) {
                // addHeader appends rather than replaces, so a name repeated in the map is sent
                // more than once.
                builder.addHeader(key, value)
            }
        }
        return builder
    }
}

/*
 * Declares the Retrofit endpoint that posts an already-built clickstream request body with two
 * fixed headers. The Call has no success payload and an ErrorResponse error type.
 */
package com.taltelin.mobile.analyticsmanager.api

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Define usage analytics endpoints..
 */
interface UsageAnalyticsApi {
    /**
     * The body is sent as given, so callers must serialize the actions payload before calling.
     */
    @POST("/clickstream/v1/actions")
    @Headers("X-ApplicationAuthorizationToken: UsageAnalytics", "No-Error-Reporting: true")
    fun sendClickStreamAnalytics(@Body body: RequestBody): Call<Void, ErrorResponse>
}

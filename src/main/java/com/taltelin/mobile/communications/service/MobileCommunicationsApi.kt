package com.taltelin.mobile.communications.service

import com.taltelin.mobile.communications.domain.OptInRequest
import com.taltelin.mobile.communications.domain.OptInStatusRequest
import com.taltelin.mobile.communications.domain.OptInStatusResponse
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API for the marketing communications opt in, in the form whose calls carry the
 * service's error body.
 */
interface MobileCommunicationsApi {

    @Headers(value = ["X-ApplicationAuthorizationToken: MobileCommunications"])
    @POST("/mobilecommunications/api/v1/optin/{banner}")
    fun optIn(@Path("banner") banner: String, @Body request: OptInRequest): Call<Void, ErrorResponse>

    @Headers(value = ["X-ApplicationAuthorizationToken: MobileCommunications"])
    @POST("/mobilecommunications/api/v1/optinstatus/{banner}")
    fun getOptInStatus(@Path("banner") banner: String,
                       @Body request: OptInStatusRequest): Call<OptInStatusResponse, ErrorResponse>
}

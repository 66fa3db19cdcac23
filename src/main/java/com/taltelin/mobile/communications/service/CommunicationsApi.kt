package com.taltelin.mobile.communications.service

import com.taltelin.mobile.communications.domain.OptInRequest
import com.taltelin.mobile.communications.domain.OptInStatusRequest
import com.taltelin.mobile.communications.domain.OptInStatusResponse
import com.taltelin.mobile.krogerpay.service.TaltelinPayEmailRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API for Communications
 */
interface CommunicationsApi {

    /**
     * Calls the Mobile Communications API to opt a user into marketing
     * communications.
     *
     * @param banner banner key used in the URL.
     * @param request communications opt in request.
     */
    @Headers(value = ["X-ApplicationAuthorizationToken: MobileCommunications"])
    @POST("/mobilecommunications/api/v1/optin/{banner}")
    fun optIn(@Path("banner") banner: String, @Body request: OptInRequest): Call<Void?>
    /**
     * Calls the mobile communications API to retrieve the opt in status of the user.
     *
     * @param request OptIn request containing values to form the URL.
     * @return OptInStatusResponse of the user.
     */
    @Headers(value = ["X-ApplicationAuthorizationToken: MobileCommunications"])
    @POST("/mobilecommunications/api/v1/optinstatus/{banner}")
    fun getOptInStatus(@Path("banner") banner: String,
                       @Body request: OptInStatusRequest): Call<OptInStatusResponse?>

    /**
     * Calls Mobile Communications API to alert the user via a templated email
     * when a TaltelinPay order has completed.
     *
     * @param request information about the user to email.
     */
    @Headers(value = ["X-ApplicationAuthorizationToken: MobileCommunications"])
    @POST("/mobilecommunications/api/v1/alert/{banner}")
    fun sendTaltelinPayEmail(@Path("banner") banner: String,
                           @Body request: TaltelinPayEmailRequest): Call<Void?>
}

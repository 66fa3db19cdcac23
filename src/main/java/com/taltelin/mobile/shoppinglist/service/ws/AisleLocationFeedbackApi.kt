package com.taltelin.mobile.shoppinglist.service.ws

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.shoppinglist.domain.AisleLocationFeedback
import com.taltelin.mobile.util.app.ErrorResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * This is the AisleLocationFeedbackApi interface. The web service URI for aisle location feedback
 * posts is defined as a method here with the @POST annotation. Retrofit will handle turning the
 * call into an actual REST request to the server. The response is a retrofit Call object.
 */
interface AisleLocationFeedbackApi {
    /**
     * The banner segment is filled from the caller's argument, so one interface serves every
     * banner. The header value is sent exactly as written here, and the response carries no body,
     * only success or an ErrorResponse.
     */
    @POST("/mobilecommunications/api/v1/aisle-feedback/{banner}")
    @Headers("X-ApplicationAuthorizationToken: APP_AUTHORIZATION_TOKEN")
    fun AisleLocationFeedbackApi(@Path("banner") banner: String,
                                 @Body feedback: AisleLocationFeedback): Call<Void, ErrorResponse>
}

/*
 * Declares Retrofit calls that start and cancel the modification of a sub-order. Both POST to a
 * path keyed by subOrderId and send a fixed application-authorization header.
 */
package com.taltelin.mobile.cart.service.endpoint

import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import com.taltelin.mobile.util.app.ErrorResponse

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ModifyOrderRetrofitEndPoint {

    /**
     * The body is an untyped map, and a successful start returns a CartSyncResponse, the type
     * updateCartCache consumes.
     */
    @POST("mobilecheckout/api/v1/order/{subOrderId}/modification/start")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    fun initiateOrderModification(
            @Path("subOrderId") subOrderId: String,
            @Body hashMap: HashMap<String, Any>
    ): Call<CartSyncResponse, BaseDetailErrorResponse>

    /**
     * Under Retrofit, this leading slash resolves against the host root, not the base URL path.
     * The success body is ignored as Void.
     */
    @POST("/mobilecheckout/api/v1/order/{subOrderId}/modification/cancel")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    fun cancelOrderModificationEndpoint(
            @Path("subOrderId") subOrderId: String
    ): Call<Void, ErrorResponse>
}

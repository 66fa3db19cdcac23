package com.taltelin.mobile.checkout

import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponseV4
import com.taltelin.mobile.checkout.create_order.CreateOrderErrorResponse
import com.taltelin.mobile.checkout.create_order.CreateOrderErrorResponseV5
import com.taltelin.mobile.checkout.create_order.CreateOrderRequest
import com.taltelin.mobile.checkout.create_order.CreateOrderRequestV4
import com.taltelin.mobile.checkout.create_order.CreateOrderResponse
import com.taltelin.mobile.checkout.domain.InStorePosPayNowRequest
import com.taltelin.mobile.checkout.domain.InStorePosPayNowResponse
import com.taltelin.mobile.checkout.domain.InstacartAccessTokenResponse
import com.taltelin.mobile.checkout.domain.InstacartConfirmationCodeRequest
import com.taltelin.mobile.checkout.modify_order.ConfirmOrderModificationResponse
import com.taltelin.mobile.checkout.release_modification.ModificationErrorResponse
import com.taltelin.mobile.checkout.release_modification.ModificationRequest
import com.taltelin.mobile.checkout.release_modification.ReleaseModificationResponse
import com.taltelin.mobile.checkout.release_order.ReleaseOrderRequestV3
import com.taltelin.mobile.checkout.release_order.ReleaseOrderResponse
import com.taltelin.mobile.checkout.release_order.ReleaseOrderResponseV3
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import com.taltelin.mobile.util.app.ErrorResponse
import com.taltelin.mobile.http.Call as CallResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 *
 * An interface that communicates with the Mobile Checkout and Instacart APIs
 * for fulfilling an order
 */
interface CheckoutService {
    /**
     *
     * Creates the order in the Mobile Checkout API.
     *
     * @return CreateOrderResponse
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v2/order/create")
    fun createOrder(@Body request: CreateOrderRequest): Call<CreateOrderResponse>

    /**
     * Creates the draft order in the Mobile Checkout API.
     *
     * @return CreateDraftOrderResponseV4
     */
    @Deprecated(message = "Used only if instacart and CreateOrderV5 is toggled off")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v3/order/create")
    fun createDraftOrderV4(@Body request: CreateOrderRequestV4): CallResponse<CreateDraftOrderResponseV4, CreateOrderErrorResponse>

    /**
     * Requests a new instacart confirmation code.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileInstacart")
    @POST("/mobileinstacart/api/v1/{banner}/account/confirmation/request")
    fun requestNewInstacartCode(@Path("banner") banner: String): CallResponse<Void, ErrorResponse>

    /**
     * Verifies the received instacart confirmation code.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileInstacart")
    @POST("/mobileinstacart/api/v1/{banner}/account/confirmation/verify")
    fun verifyInstacartCode(@Path("banner") banner: String, @Body request: InstacartConfirmationCodeRequest): CallResponse<InstacartAccessTokenResponse, ErrorResponse>

    /**
     * Creates the draft order in the Mobile Checkout API.
     *
     * @return CreateDraftOrderResponse
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v5/order/create")
    fun createDraftOrder(@Body request: CreateOrderRequest): CallResponse<CreateDraftOrderResponse, CreateOrderErrorResponseV5>

    /**
     * Releases the order in the Mobile Checkout API.
     *
     * @param releaseOrderRequestV3 - request body for v3
     * @return ReleaseOrderResponseV3
     */
    @Deprecated(message = "Used only if native pay is toggled off")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v3/order/release")
    fun releaseOrderV3(@Body releaseOrderRequestV3: ReleaseOrderRequestV3): Call<ReleaseOrderResponseV3>

    /**
     * Releases the order in the Mobile Checkout API.
     *
     * @param request - request body for v4
     * @return ReleaseOrderResponse
     */
    @Deprecated(message = "Used only if instacart and CreateOrderV5 is toggled off")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v4/order/release")
    fun releaseOrderV4(@Body request: ReleaseOrderRequestV4): CallResponse<ReleaseOrderResponse, BaseDetailErrorResponse>

    /**
     * Release the order in the Mobile Checkout API.
     *
     * @param request - request body for V5
     * @return ReleaseOrderResponse
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v5/order/release")
    fun releaseOrder(@Body request: ReleaseOrderRequest): CallResponse<ReleaseOrderResponse, BaseDetailErrorResponse>

    /**
     * Creates the instacart account using the given banner id.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileInstacart")
    @POST("/mobileinstacart/api/v1/{banner}/account")
    fun createInstacartAccount(@Path("banner") banner: String): CallResponse<InstacartAccessTokenResponse, ErrorResponse>

    /**
     * Used to check if there is an account already created.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileInstacart")
    @GET("/mobileinstacart/api/v1/{banner}/account")
    fun getInstacartExistingAccount(@Path("banner") banner: String): CallResponse<InstacartAccessTokenResponse, ErrorResponse>

    /**
     * Cancels the order corresponding to the given Sub Order Id.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("/mobilecheckout/api/v1/order/{subOrderId}/cancel")
    fun cancelOrder(@Path("subOrderId") subOrderId: String): Call<Void>

    /**
     * Releases the modification of the specified order.
     *
     * @param request - consumerId wrapper
     * @param subOrderId - the subOrderId to release
     * @return ReleaseModificationResponse - the response from the API
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("mobilecheckout/api/v1/order/{subOrderId}/modification/release")
    fun releaseModification(
        @Path("subOrderId") subOrderId: String,
        @Body request: ModificationRequest
    ): CallResponse<ReleaseModificationResponse, ModificationErrorResponse>

    /**
     * Attempt to confirm the specified order modifications.
     *
     * @param request - consumerId wrapper
     * @param subOrderId - the subOrderId to confirm
     * @return ConfirmOrderModificationResponse - the response from the API
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("mobilecheckout/api/v1/order/{subOrderId}/modification/confirm")
    fun confirmModification(
        @Path("subOrderId") subOrderId: String,
        @Body request: ModificationRequest
    ): CallResponse<ConfirmOrderModificationResponse, ModificationErrorResponse>

    /**
     * Pays in store for the scan-bag-go bag's items with a card of the shopper's wallet.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    @POST("mobilecheckout/api/v1/instore/paynow")
    fun inStorePosPayNow(@Body request: InStorePosPayNowRequest): CallResponse<InStorePosPayNowResponse, BaseDetailErrorResponse>
}

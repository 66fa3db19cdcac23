package com.taltelin.mobile.cart.service.endpoint

import com.taltelin.mobile.cart.domain.CartSyncRequest
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.domain.alayer.CartRequest
import com.taltelin.mobile.cart.domain.alayer.FetchCartsResponse
import com.taltelin.mobile.cart.domain.alayer.SyncCartsResponse
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * RetroFit  interface to mobile cart end point
 */
interface CartRetrofitEndPoint {

    /**
     * Fetch the contents of the customer's basket.
     *
     * The application name is sent in the "X-ApplicationAuthorizationToken" header.
     *
     * @return A [Call] with a [CartSyncResponse].
     *
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCart")
    @GET("/mobilecart/api/v3/basket")
    fun basket(): Call<CartSyncResponse, ErrorResponse>

    /**
     * This end point will fetch the data from the `/carts` layer of the Mobile Atlas.
     *
     * The application name is sent in the "X-ApplicationAuthorizationToken" header.
     *
     * @return A [Call] with a [FetchCartsResponse].
     *
     */
    @Headers("X-ApplicationAuthorizationToken: mobileatlas")
    @GET("/mobileatlas/v1/carts")
    fun fetchCart(@Query(value = "filter.type") type: String): Call<FetchCartsResponse, ErrorResponse>



    /**
     * Submit the cart sync items to the basket sync endpoint.
     *
     * The application name is sent in the "X-ApplicationAuthorizationToken" header.
     *
     * @param cartSyncRequest The request containing the items which should be synced with the cart.
     *
     * @return A [Call] with a [CartSyncResponse].
     *
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCart")
    @POST("/mobilecart/api/v3/basketSync")
    fun syncBasket(@Body cartSyncRequest: CartSyncRequest): Call<CartSyncResponse, ErrorResponse>

    /**
     * Submit the A-Layer cart sync items to the endpoint.
     * This end point will submit the data to the `/carts` layer of the Mobile Atlas.
     *
     * The application name is sent in the "X-ApplicationAuthorizationToken" header.
     *
     * @param cartId The customer's cart id.
     * @param cartRequest The request containing the items which should be synced with the cart.
     *
     * @return A [Call] with a [SyncCartsResponse].
     *
     */
    @Headers("X-ApplicationAuthorizationToken: mobileatlas")
    @PUT("/mobileatlas/v1/carts/{cartId}")
    fun syncCart(@Path(value = "cartId")  cartId : String, @Body cartRequest: CartRequest): Call<SyncCartsResponse, ErrorResponse>

}

/*
 * Retrofit description of the endpoint that returns the earliest pending order, filtered by
 * fulfillment type.
 */
package com.taltelin.mobile.home.pickup.reminder.service

import com.taltelin.mobile.purchasehistory.model.OrderSummary

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PickupRemainderApi {

    /**
     * Fetches the earliest pending order for the given fulfillment types
     */
    @Headers("X-ApplicationAuthorizationToken: MobileOrderHistory")
    @GET("/mobileorderhistory/api/v1/pending/fulfillment/earliest")
    fun getEarliestPendingOrder(
        @Query("fulfillmentTypes") fulfillmentTypes: List<String>,
    ) : Call<OrderSummary>

}

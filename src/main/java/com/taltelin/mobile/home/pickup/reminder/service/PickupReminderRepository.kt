/*
 * Fetches the earliest pending order asynchronously and delivers it through a SingleLiveEvent
 * supplied by the caller.
 */
package com.taltelin.mobile.home.pickup.reminder.service

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.clicklist.ClickListManager
import com.taltelin.mobile.purchasehistory.model.OrderSummary
import com.taltelin.mobile.viewmodel.SingleLiveEvent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickupReminderRepository(
    var taltelinContext: TaltelinContext,
    var pickupRemainderApi: PickupRemainderApi,
    var clicklistManager: ClickListManager
) {

    /**
     * Returns immediately; the result arrives later on orderSummaryLiveData, possibly as null.
     */
    fun getEarliestPendingOrder(orderSummaryLiveData: SingleLiveEvent<OrderSummary>, fulfillmentTypes:List<String>) {
        pickupRemainderApi.getEarliestPendingOrder(fulfillmentTypes).enqueue(
            object : Callback<OrderSummary> {
                override fun onResponse(
                    call: Call<OrderSummary>,
                    response: Response<OrderSummary>
                ) {
                    var orderSummary: OrderSummary? = null
                    // Only status 200 caches and delivers the body; any other HTTP status posts
                    // null and leaves the ClickListManager value untouched.
                    if (response.code() == 200) {
                        orderSummary = response.body()
                        clicklistManager.setEarliestPendingOrder(orderSummary)
                    }
                    orderSummaryLiveData.postValue(orderSummary)
                }

                // On a network or parsing failure, falls back to the order that the static
                // ClickListManager.getEarliestPendingOrder returns for the context.
                override fun onFailure(call: Call<OrderSummary>, throwable: Throwable) {
                    val orderSummary = ClickListManager.getEarliestPendingOrder(taltelinContext)
                    // postValue can be called from any thread.
                    orderSummaryLiveData.postValue(orderSummary)
                }
            }
        )
    }
}

package com.taltelin.mobile.home.viewmodel

import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.checkout.domain.DeliveryProvider
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.pickup.reminder.service.PickupReminderRepository
import com.taltelin.mobile.purchasehistory.model.OrderSummary
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject

/**
 * This view model is used by our pickup reminder.
 * IT caches the data for specific amount of time until next we make the network call.
 */
class PickupReminderViewModel @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val pickUpRemainderRepository: PickupReminderRepository
) : ViewModel() {

    private var pickUpRemainderSingleEvent: SingleLiveEvent<OrderSummary> = SingleLiveEvent()
    private var cachedTime: Long = 0L

    /**
     * This method will fetch the earliest pending order, only if
     * the user is authenticated and no fetch was made in the last 2 min.
     * Otherwise the cached value is posted again.
     */
    fun fetchData() {
        val user = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        if(user.isAuthenticated) {
            if (shouldFetchData()) {
                val states = listOf(FulfillmentType.ELVETRO.toString(), FulfillmentType.HOME_DELIVERY.toString(), DeliveryProvider.InstacartDelivery.toString())
                pickUpRemainderRepository.getEarliestPendingOrder(pickUpRemainderSingleEvent, states)
                // The timestamp is set when the request is started, not when it finishes, so a
                // failed request still blocks refetching for two minutes.
                setCacheTime()
            } else {
                // Re-posting the held value lets observers of the single event receive the cached
                // order again without a network call.
                pickUpRemainderSingleEvent.postValue(pickUpRemainderSingleEvent.value)
            }
        } else {
            // Resetting the timestamp forces a fresh fetch on the next authenticated call instead
            // of reusing another session's order.
            cachedTime = 0L
            pickUpRemainderSingleEvent.postValue(null)
        }
    }

    fun getEarliestPendingOrder(): SingleLiveEvent<OrderSummary> {
        return pickUpRemainderSingleEvent
    }

    private fun shouldFetchData(): Boolean {
        // 120000 ms, so data fetched at time T is reused until a call made after T + 120000.
        val twoMinute = (1000 * 60 * 2)

        val nowTime = System.currentTimeMillis()
        // With cachedTime at its initial 0, any real clock time passes this check, so the first
        // call always fetches.
        return nowTime > cachedTime + twoMinute
    }

    private fun setCacheTime() {
        cachedTime = System.currentTimeMillis()
    }
}

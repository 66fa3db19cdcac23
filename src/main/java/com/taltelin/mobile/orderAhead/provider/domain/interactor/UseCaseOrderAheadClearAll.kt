package com.taltelin.mobile.orderAhead.provider.domain.interactor

import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears all order-ahead data kept on the device (on sign out), in a suspending form and a
 * blocking form, and tells the availability listeners (the navigation menu) that it changed.
 */
class UseCaseOrderAheadClearAll @Inject constructor(
    private val orderAheadLocalStore: OrderAheadLocalStore,
    private val orderAheadAvailabilityManager: OrderAheadAvailabilityManager
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            executeSynchronously()
        }
    }

    fun executeSynchronously() {
        orderAheadLocalStore.clearAll()
        orderAheadAvailabilityManager.notifyAvailabilityUpdated()
    }
}

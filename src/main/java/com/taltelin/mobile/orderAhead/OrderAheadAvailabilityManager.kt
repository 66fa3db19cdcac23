package com.taltelin.mobile.orderAhead

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells its observers (the navigation menu) when what order ahead offers has changed, e.g. after
 * its stored data was cleared.
 */
@Singleton
class OrderAheadAvailabilityManager @Inject constructor() {

    private val availabilityUpdateLiveData = MutableLiveData<Unit>()

    fun getAvailabilityUpdateLiveData(): LiveData<Unit> = availabilityUpdateLiveData

    /**
     * postValue, so that it may be called from any thread (the clear-all use case runs on IO).
     */
    fun notifyAvailabilityUpdated() {
        availabilityUpdateLiveData.postValue(Unit)
    }
}

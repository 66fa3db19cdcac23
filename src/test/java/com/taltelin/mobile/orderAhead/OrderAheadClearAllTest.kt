package com.taltelin.mobile.orderAhead

import android.content.Context
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Sign-out's order-ahead step: clear-all (suspending and blocking) empties the order-ahead store
 * and tells the navigation menu's availability listeners.
 */
@RunWith(RobolectricTestRunner::class)
class OrderAheadClearAllTest {

    private val application = RuntimeEnvironment.getApplication()
    private val taltelinContext = TaltelinContext(application, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
    private val preferences = application.getSharedPreferences(OrderAheadLocalStore.PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Test
    fun clearAllEmptiesTheStoreAndNotifiesAvailability() {
        val availabilityManager = OrderAheadAvailabilityManager()
        val updates = mutableListOf<Unit>()
        availabilityManager.getAvailabilityUpdateLiveData().observeForever { updates.add(it) }
        val useCase = UseCaseOrderAheadClearAll(OrderAheadLocalStore(taltelinContext), availabilityManager)

        preferences.edit().putString("cart", "[{\"upc\":\"0001\"}]").putString("store", "00014").commit()
        runBlocking { useCase.execute() }
        ShadowLooper.idleMainLooper()
        assertTrue(preferences.all.isEmpty())
        assertEquals(1, updates.size)

        preferences.edit().putString("cart", "[]").commit()
        useCase.executeSynchronously()
        ShadowLooper.idleMainLooper()
        assertTrue(preferences.all.isEmpty())
        assertEquals(2, updates.size)
    }
}

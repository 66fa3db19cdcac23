package com.taltelin.mobile.weeklyitems.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.service.CartActionIntentService
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Moving the weekly collection to the cart: an item already in the cart gets the collection's
 * quantity on top of its own, a new one is added with the collection's quantity, and the receiver
 * hears how many of each were added and which were in the cart before.
 */
@RunWith(RobolectricTestRunner::class)
class WeeklyItemsActionServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }

    @Test
    fun theCollectionIsAddedOnTopOfTheCart() {
        Robolectric.buildIntentService(CartActionIntentService::class.java,
            CartActionIntentService.buildAddItemIntent(app, CartItem("0001111041700", null, 2), null,
                BasketType.FULFILLABLE)).create().handleIntent()

        val results = mutableListOf<Pair<Int, Bundle?>>()
        val receiver = DetachableResultsReceiver(Handler(Looper.getMainLooper()))
        receiver.setReceiver { code, data -> results.add(code to data) }
        val collection = listOf(WeeklyCollectionItem("0001111041700", 3), WeeklyCollectionItem("0001111060933", 1))
        Robolectric.buildIntentService(WeeklyItemsActionService::class.java,
            WeeklyItemsActionService.buildMoveToCart(app, collection, receiver)).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()

        val (code, data) = results.single()
        assertEquals(1, code)
        assertEquals(hashMapOf("0001111041700" to 3, "0001111060933" to 1), data!!.getSerializable("EXTRA_ADDED_QUANTITY"))
        assertEquals(hashSetOf("0001111041700"), data.getSerializable("EXTRA_EXISTING_CART_ITEMS_UPCs"))
        val cartUpdate = shadowOf(app).nextStartedService
        assertEquals(CartActionIntentService::class.java.name, cartUpdate.component!!.className)
    }
}

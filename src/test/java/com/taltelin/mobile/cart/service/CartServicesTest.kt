package com.taltelin.mobile.cart.service

import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartSyncRequest
import com.taltelin.mobile.cart.domain.SyncItem
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.http.NetworkComponentProvider
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cart's services against the stand-in: CartActionIntentService makes each change on the
 * cached cart, syncs it to the server's basket and caches the basket it answers with;
 * GetCartIntentService caches the server's basket.
 */
@RunWith(RobolectricTestRunner::class)
class CartServicesTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }

    private fun endPoint(): CartRetrofitEndPoint =
        NetworkComponentProvider.INSTANCE.component.retrofit().create(CartRetrofitEndPoint::class.java)

    private fun run(intent: android.content.Intent) {
        Robolectric.buildIntentService(CartActionIntentService::class.java, intent).create().handleIntent()
    }

    /** The cached items of the active cart: UPC to (quantity, pending sync action). */
    private fun cachedItems(): Map<String, Pair<Int, Int>> {
        val items = mutableMapOf<String, Pair<Int, Int>>()
        app.contentResolver.query(CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
            null, null, null, null)!!.use {
            while (it.moveToNext()) {
                val item = CartItem.READER.readFromCursor(it)
                items[item.upc] = Pair(item.cartQuantity, item.syncAction)
            }
        }
        return items
    }

    private fun serverBasket(): Map<String, Int> {
        val basket = endPoint().basket().execute().body()!!
        return basket.cartItemList.orEmpty().associate { it.upc to it.cartQuantity }
    }

    @Test
    fun addedChangedAndRemovedItemsReachTheServersBasketAndTheCache() {
        run(CartActionIntentService.buildAddItemIntent(app, CartItem("0001111041700", null, 2), null,
            BasketType.FULFILLABLE))
        run(CartActionIntentService.buildAddUpdateItemsIntent(app,
            arrayListOf(CartItem("0001111041700", 5), CartItem("0001111060933", 1)), BasketType.FULFILLABLE, null))

        val synced = CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE
        assertEquals(mapOf("0001111041700" to Pair(5, synced), "0001111060933" to Pair(1, synced)), cachedItems())
        assertEquals(mapOf("0001111041700" to 5, "0001111060933" to 1), serverBasket())

        run(CartActionIntentService.buildRemoveItemIntent(app, CartItem("0001111060933", 1), BasketType.FULFILLABLE))

        assertEquals(mapOf("0001111041700" to Pair(5, synced)), cachedItems())
        assertEquals(mapOf("0001111041700" to 5), serverBasket())
    }

    @Test
    fun theFetchedBasketIsCached() {
        endPoint().syncBasket(CartSyncRequest(listOf(SyncItem("0001111041700", true, 3, "ripe", "ElveTro")),
            emptyList(), emptyList())).execute()

        Robolectric.buildIntentService(GetCartIntentService::class.java,
            GetCartIntentService.buildGetCartIntent(app)).create().handleIntent()

        assertEquals(mapOf("0001111041700" to Pair(3, CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE)), cachedItems())
    }
}

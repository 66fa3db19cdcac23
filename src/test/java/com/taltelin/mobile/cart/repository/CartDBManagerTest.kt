package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartItemSQLSchema.Companion.SYNC_ITEM_ACTION_ADD
import com.taltelin.mobile.cart.sql.CartItemSQLSchema.Companion.SYNC_ITEM_ACTION_DELETE
import com.taltelin.mobile.cart.sql.CartItemSQLSchema.Companion.SYNC_ITEM_ACTION_UPDATE
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.modality.ModalityType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cached cart's rules: which sync action a change leaves on an item's row, and which items
 * are listed.
 */
@RunWith(RobolectricTestRunner::class)
class CartDBManagerTest {

    private lateinit var manager: CartDBManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        manager = CartDBManager((app as TaltelinContextProvider).taltelinContext)
    }

    private fun actions(): Map<String, Int> {
        val actions = mutableMapOf<String, Int>()
        RuntimeEnvironment.getApplication().contentResolver.query(
            CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE), null, null, null, null)!!.use {
            while (it.moveToNext()) {
                val item = CartItem.READER.readFromCursor(it)
                actions[item.upc + "/" + item.itemFulfillment] = item.syncAction
            }
        }
        return actions
    }

    private fun markSynced() {
        val values = android.content.ContentValues()
        values.put(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION, CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE)
        RuntimeEnvironment.getApplication().contentResolver.update(
            CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE), values, null, null)
    }

    @Test
    fun changesLeaveThePendingSyncActionTheServerNeeds() {
        val pickup = ModalityType.PICKUP.cartFulfillmentType.toString()
        val delivery = ModalityType.DELIVERY.cartFulfillmentType.toString()
        manager.addOrUpdate(CartItem("1", 2).apply { itemFulfillment = pickup }, BasketType.FULFILLABLE, true)
        manager.addOrUpdate(CartItem("1", 3).apply { itemFulfillment = pickup }, BasketType.FULFILLABLE, true)
        manager.addOrUpdate(CartItem("1", 1).apply { itemFulfillment = delivery }, BasketType.FULFILLABLE, true)
        // An update of an item not in the cart adds nothing.
        manager.addOrUpdate(CartItem("2", 1).apply { itemFulfillment = pickup }, BasketType.FULFILLABLE, false)
        assertEquals(mapOf("1/$pickup" to SYNC_ITEM_ACTION_ADD, "1/$delivery" to SYNC_ITEM_ACTION_ADD), actions())
        assertEquals(listOf(3), manager.getItems(BasketType.FULFILLABLE, null, null, ModalityType.PICKUP)
            .map { it.cartQuantity })

        // An item the server never saw goes at once; one it knows waits to be deleted, unlisted.
        manager.remove(CartItem("1", 1).apply { itemFulfillment = delivery }, BasketType.FULFILLABLE)
        markSynced()
        manager.addOrUpdate(CartItem("1", 4).apply { itemFulfillment = pickup }, BasketType.FULFILLABLE, false)
        assertEquals(mapOf("1/$pickup" to SYNC_ITEM_ACTION_UPDATE), actions())
        manager.addOrUpdate(CartItem("1", 0).apply { itemFulfillment = pickup }, BasketType.FULFILLABLE, true)
        assertEquals(mapOf("1/$pickup" to SYNC_ITEM_ACTION_DELETE), actions())
        assertEquals(emptyList<CartItem>(), manager.getItems(BasketType.FULFILLABLE, null, null, null))
    }
}

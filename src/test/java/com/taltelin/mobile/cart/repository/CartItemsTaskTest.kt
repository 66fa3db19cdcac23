package com.taltelin.mobile.cart.repository

import android.content.ContentValues
import android.os.Looper
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema
import com.taltelin.mobile.store.model.ShoppingContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The cart's item lists read for the store: grouped as the chosen sort orders them, and the
 * checkout's selections by what the store offers each product.
 */
@RunWith(RobolectricTestRunner::class)
class CartItemsTaskTest {

    private lateinit var taltelinContext: TaltelinContext
    private val shoppingContext = ShoppingContext(Date(), "014", "00356", "45202", null)

    @Before
    fun setUp() {
        taltelinContext = (RuntimeEnvironment.getApplication() as TaltelinContextProvider).taltelinContext
        val manager = CartDBManager(taltelinContext)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // upc, title, category, fulfillments the store offers
        listOf(
            listOf("3", "Milk", "Dairy", "ElveTro,HomeDelivery"),
            listOf("1", "Apples", "Produce", "ElveTro"),
            listOf("2", "Cheese", "Dairy", "HomeDelivery")
        ).forEach { (upc, title, category, fulfillments) ->
            manager.addOrUpdate(CartItem(upc, 1).apply { itemFulfillment = "ElveTro" }, BasketType.FULFILLABLE, true)
            resolver.insert(ProductCatalogCacheSQLSchema.buildUriForCachedItem(), ContentValues().apply {
                put(ProductCatalogCacheSQLSchema.COLUMN_UPC, upc)
                put(ProductCatalogCacheSQLSchema.COLUMN_TITLE, title)
                put(ProductCatalogCacheSQLSchema.COLUMN_CATEGORY_NAME, category)
            })
            fulfillments.split(",").forEach {
                resolver.insert(ProductFulfillmentSQLSchema.buildUriForProductFulfillment(), ContentValues().apply {
                    put(ProductFulfillmentSQLSchema.COLUMN_UPC, upc)
                    put(ProductFulfillmentSQLSchema.COLUMN_DIVISION, "014")
                    put(ProductFulfillmentSQLSchema.COLUMN_STORE, "00356")
                    put(ProductFulfillmentSQLSchema.COLUMN_FULFILLMENT, it)
                })
            }
        }
    }

    private fun run(sortOrder: String, type: CartItemsTask.CartItemType): Map<String?, List<String>> {
        var result: Map<String, ArrayList<CartItem>>? = null
        CartItemsTask(taltelinContext, shoppingContext, sortOrder, BasketType.FULFILLABLE, type,
            object : CartItemsTask.Callback {
                override fun itemsRetrieved(map: Map<String, ArrayList<CartItem>>) {
                    result = map
                }
            }).executeOnExecutor(Runnable::run)
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.mapValues { (_, items) -> items.map { it.title } }
    }

    @Test
    fun itemsAreGroupedInTheOrderOfTheChosenSort() {
        assertEquals(listOf("Produce" to listOf("Apples"), "Dairy" to listOf("Cheese", "Milk")),
            run(CartItemSQLSchema.QUERY_SORT_CATEGORY_DESC, CartItemsTask.CartItemType.ALL).toList()
                .map { (k, v) -> k to v.sorted() })
    }

    @Test
    fun checkoutAndUnavailableItemsFollowWhatTheStoreOffers() {
        assertEquals(setOf("Milk", "Cheese"),
            run("", CartItemsTask.CartItemType.CHECKOUT_DELIVERY).values.flatten().toSet())
        assertEquals(listOf("Apples"),
            run("", CartItemsTask.CartItemType.UNAVAILABLE_DELIVERY).values.flatten())
        assertEquals(listOf("Cheese"),
            run("", CartItemsTask.CartItemType.UNAVAILABLE_ELVETRO).values.flatten())
    }
}

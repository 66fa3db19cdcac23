package com.taltelin.mobile.itemcache

import android.app.Application
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService
import com.taltelin.mobile.itemcache.sql.ItemCursorReader
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The item cache, filled through its service's intents against the stand-in: the signed-in
 * customer's usual products are cached in the service's order with their store details, a
 * customer who is not signed in has none, and a swiped item takes its new rank.
 */
@RunWith(RobolectricTestRunner::class)
class ItemCacheIntentServiceTest {

    companion object {
        private lateinit var server: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = BackendStandIn.start(0)
            System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.stop()
            System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun run(intent: android.content.Intent) {
        Robolectric.buildIntentService(ItemCacheIntentService::class.java, intent).create().handleIntent()
    }

    private fun usuals(): List<Item> {
        val cursor = app.contentResolver.query(
            Item.buildUriForItemsUi("620", "00001", BasketType.FULFILLABLE, false, null),
            null, "upper(itemSource) = ?", arrayOf("USUALS"), "itemCache.itemRank ASC, itemCache._id ASC")
        return CursorHelper.readAllFromCursorAndCloseCursor(cursor, ItemCursorReader.getInstance())
    }

    @Test
    fun theCustomersUsualsAreCachedInRankAndASwipedItemMovesDown() {
        run(ItemCacheIntentService.buildGetItemsIntent(app, "620", "00001", Banners.DRANOTIA.bannerKey, null))
        assertEquals(emptyList<Item>(), usuals())

        (app as TaltelinContextProvider).getTaltelinContext().getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials("shopper@example.com", "secret"))
        run(ItemCacheIntentService.buildGetItemsIntent(app, "620", "00001", Banners.DRANOTIA.bannerKey, null))

        val cached = usuals()
        assertEquals(listOf("Whole Milk", "Bananas", "Original Ground Coffee", "Sourdough Bread"), cached.map { it.title })
        assertEquals(listOf(1, 2, 3, 4), cached.map { it.itemRank })
        assertEquals("Usuals", cached[0].source)

        val bananas = Item(cached[1].upc, cached[1].source, cached[1].division, cached[1], 5)
        run(ItemCacheIntentService.buildUpdateProductRankIntent(app, bananas,
            "itemUPC=? AND  upper(itemSource) =? ", arrayOf(bananas.upc, "USUALS")))

        assertEquals(listOf("Whole Milk", "Original Ground Coffee", "Sourdough Bread", "Bananas"), usuals().map { it.title })
    }
}

package com.taltelin.mobile.productcatalog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.service.ProductCatalogService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product catalog service, started through the intent its fetcher builds, against the
 * stand-in; and the rules of the fetchers under it: products come from the cache while it is
 * fresh, and substitutes are asked for the product's UPC.
 */
@RunWith(RobolectricTestRunner::class)
class ProductCatalogServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { org.robolectric.RuntimeEnvironment.getApplication() }
    private val taltelinContext by lazy { (app as TaltelinContextProvider).taltelinContext }

    @Test
    fun theServiceRepliesWithTheProductsOfTheUpcs() {
        val replies = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
        ProductFetcher.getProducts(taltelinContext, "014", "00401", "dranotia",
            arrayListOf("0001111041700", "0007047000301"), Messenger(handler))
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(ProductCatalogService::class.java, intent).create().startCommand(0, 1)

        val deadline = System.currentTimeMillis() + 10_000
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val data = replies.single().data
        data.classLoader = Product::class.java.classLoader
        val products = data.getParcelableArrayList<Product>(ProductCatalogService.EXTRA_PRODUCTS)!!
        assertEquals(setOf("Whole Milk", "Organic Whole Milk"), products.map { it.title }.toSet())
    }

    @Test
    fun cachedProductsComeBackWithoutTheServiceAndSubstitutesShareTheCategory() {
        val fetcher = EnrichedProductFetcher(DescriptiveAttributesDBHelper(), EnrichedProductWebServiceAdapter(),
            EnrichedProductWebServiceAdapter(), "", false)
        fetcher.taltelinContext = taltelinContext
        val upcs = listOf("0001111041700", "0001111041600")
        assertEquals(upcs.toSet(), fetcher.getProductsForUpcs("014", "00401", "dranotia", upcs).map { it.upc }.toSet())

        val substitutes = fetcher.getProductSubstitutes(taltelinContext, "014", "00401",
            "0001111041700", "dranotia", "PICKUP")
        assertTrue(substitutes.isNotEmpty())
        assertTrue(substitutes.none { it.upc == "0001111041700" })
        assertTrue(substitutes.all { product -> product.categoryList.orEmpty().any { it.categoryName == "Dairy" } })

        standIn.stop()
        val cached = fetcher.getProductsForUpcs("014", "00401", "dranotia", upcs)
        assertEquals(upcs.toSet(), cached.map { it.upc }.toSet())
        assertEquals("2% Reduced Fat Milk", cached.single { it.upc == "0001111041600" }.title)
        standIn.restart()
    }
}

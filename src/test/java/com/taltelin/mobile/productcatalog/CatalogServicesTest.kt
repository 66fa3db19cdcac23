package com.taltelin.mobile.productcatalog

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper
import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema
import com.taltelin.mobile.commons.sql.ProductDescriptiveAttributeSQLSchema
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute.DescriptiveAttributeItem
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductResults
import com.taltelin.mobile.productcatalog.productdetails.service.DescriptiveAttributeService
import com.taltelin.mobile.productcatalog.service.SuggestProductIntentService
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.service.ApplicationServiceHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The catalog's intent services, started through the intents the app's code builds, against the
 * stand-in: suggestions for typed text, a coupon's products, and the clean-up of descriptive
 * attributes that no product uses any more.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogServicesTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app: Application by lazy { RuntimeEnvironment.getApplication() }
    private val taltelinContext by lazy { (app as TaltelinContextProvider).taltelinContext }

    /** A handler that keeps the bundle of each message the services send. */
    private class Replies : ApplicationServiceHandler() {
        val bundles = mutableListOf<Bundle>()
        override fun handleMessage(msg: android.os.Message) {
            bundles.add(Bundle(msg.data))
        }
    }

    private fun runStartedService(type: Class<out android.app.IntentService>): Intent {
        val intent = shadowOf(app).nextStartedService
        assertEquals(type.name, intent.component!!.className)
        Robolectric.buildIntentService(type, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        return intent
    }

    @Test
    fun suggestionsAreTheProductsWhoseWordsStartWithTheTypedText() {
        val replies = Replies()
        // As SuggestSearchHelper asks: division, store, banner, typed text, at most 5.
        ProductFetcher.suggestProduct(taltelinContext, replies, "620", "00001", "dranotia", "whol", 5)
        runStartedService(SuggestProductIntentService::class.java)
        ProductFetcher.suggestProduct(taltelinContext, replies, "620", "00001", "dranotia", "zzz", 5)
        runStartedService(SuggestProductIntentService::class.java)

        val results = replies.bundles.map { bundle ->
            bundle.classLoader = ProductResults::class.java.classLoader
            bundle.getParcelable<ProductResults>("EXTRA_SEARCH_RESULTS")!!.items.map { (it as Product).title }
        }
        assertEquals(setOf("Whole Milk", "Organic Whole Milk"), results[0].toSet())
        assertEquals(emptyList<String>(), results[1])
    }

    @Test
    fun aCouponsProductsComeBackAndAnUnknownCouponGivesAnError() {
        val replies = Replies()
        for (couponId in listOf("T101", "T999")) {
            // As the coupon detail screen starts it, for the shopper's store.
            val intent = EnrichedCouponUPCIntentService.buildIntent(app, replies, couponId, "620", "00001", "dranotia")
            app.startService(intent)
            runStartedService(EnrichedCouponUPCIntentService::class.java)
        }

        val found = replies.bundles[0].apply { classLoader = EnrichedProduct::class.java.classLoader }
            .getParcelableArrayList<EnrichedProduct>("EXTRA_CFIC_RESULTS")!!.map { it.title }
        assertEquals(setOf("Honey Nut Cheerios Cereal", "Frosted Flakes Cereal"), found.toSet())
        assertNull(replies.bundles[0].getString("ERROR"))
        assertEquals(true, replies.bundles[1].getString("ERROR")!!.isNotEmpty())
    }

    @Test
    fun theServiceDeletesTheAttributesThatNoProductUses() {
        val helper = DescriptiveAttributesDBHelper()
        val bananas = product("0000000004011", attribute("ripeness", "Ripeness", "green", "yellow"))
        val coffee = product("0004850001090", attribute("grind", "Grind", "whole", "fine"))
        val operations = ArrayList(helper.createOrUpdateMetadata(taltelinContext, listOf(bananas, coffee)))
        operations += helper.recreateProductAssociation(bananas)
        app.contentResolver.applyBatch(ApplicationContentProvider.getAuthority(), operations)

        app.startService(Intent(app, DescriptiveAttributeService::class.java))
        runStartedService(DescriptiveAttributeService::class.java)

        assertEquals(listOf("ripeness"), column(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(), "descriptiveAttributeId"))
        assertEquals(listOf("ripeness", "ripeness"),
            column(DescriptiveAttributeItemSQLSchema.buildUriForDescriptiveAttributeItem(), "descriptiveAttributeId"))
        assertEquals(listOf("0000000004011"),
            column(ProductDescriptiveAttributeSQLSchema.buildUriForProductDescriptiveAttribute(), "upc"))
    }

    private fun attribute(id: String, name: String, vararg values: String) = DescriptiveAttribute(id, name, name, 1,
        values.mapIndexed { i, v -> DescriptiveAttributeItem(v, v, i, null) }.toMutableList())

    private fun product(upc: String, attribute: DescriptiveAttribute) = EnrichedProduct().apply {
        this.upc = upc
        descriptiveAttributes = listOf(attribute)
    }

    private fun column(uri: android.net.Uri, name: String): List<String> =
        app.contentResolver.query(uri, null, "1 = 1", null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(name)) else null }.toList()
        }
}

package com.taltelin.mobile.productcatalog

import android.app.Application
import android.app.Service
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.dranotia.mobile.R
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema
import com.taltelin.mobile.commons.sql.ProductDescriptiveAttributeSQLSchema
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.service.ProductCatalogService
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductImageSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductLocationSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductOfferSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductPriceSQLSchema
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import dagger.android.AndroidInjector
import dagger.android.HasServiceInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product catalog service, started through the intent its fetcher builds, against the
 * stand-in; and the rules of the fetchers under it: products come from the cache while it is
 * fresh, and substitutes are asked for the product's UPC.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProductCatalogServiceTest.App::class)
class ProductCatalogServiceTest {

    /** The app as the services find it: the app's context, and their (empty) injections. */
    class App : Application(), TaltelinContextProvider, HasServiceInjector {
        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(ApplicationEnvironmentComponent::class.java)
                componentManager.registerComponent(DefaultUserManagerComponent::class.java)
                componentManager.registerComponent(ConfigurationClient::class.java)
            }
        }

        override fun getTaltelinContext(): TaltelinContext = context

        override fun serviceInjector(): AndroidInjector<Service> = AndroidInjector { }
    }

    /** The product cache tables of the app's content provider. */
    class CatalogProvider : ApplicationContentProvider() {
        private val schemas = listOf<SQLSchema>(
            ProductCatalogCacheSQLSchema(), ProductPriceSQLSchema(), ProductImageSQLSchema(),
            ProductLocationSQLSchema(), ProductFulfillmentSQLSchema(), ProductOfferSQLSchema(),
            DescriptiveAttributeSQLSchema(), DescriptiveAttributeItemSQLSchema(),
            ProductDescriptiveAttributeSQLSchema()
        )

        override fun getSQLSchemas(): List<SQLSchema> = schemas
        override fun onDatabaseUpgrade() {}
        override fun getAuthorityResId() = R.string.banner_authority
        override fun getDatabaseName() = "catalog-test.db"
        override fun getTaltelinContext() = (context!!.applicationContext as App).getTaltelinContext()
    }

    private lateinit var server: BackendStandIn
    private lateinit var app: App

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
        app = org.robolectric.RuntimeEnvironment.getApplication() as App
        LegacyAppComponent.init(app.getTaltelinContext())
        Robolectric.buildContentProvider(CatalogProvider::class.java).create(app.getString(R.string.banner_authority))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
    }

    @Test
    fun theServiceRepliesWithTheProductsOfTheUpcs() {
        val replies = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
        ProductFetcher.getProducts(app.getTaltelinContext(), "014", "00401", "dranotia",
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
        fetcher.taltelinContext = app.getTaltelinContext()
        val upcs = listOf("0001111041700", "0001111041600")
        assertEquals(upcs.toSet(), fetcher.getProductsForUpcs("014", "00401", "dranotia", upcs).map { it.upc }.toSet())

        val substitutes = fetcher.getProductSubstitutes(app.getTaltelinContext(), "014", "00401",
            "0001111041700", "dranotia", "PICKUP")
        assertTrue(substitutes.isNotEmpty())
        assertTrue(substitutes.none { it.upc == "0001111041700" })
        assertTrue(substitutes.all { product -> product.categoryList.orEmpty().any { it.categoryName == "Dairy" } })

        server.stop()
        val cached = fetcher.getProductsForUpcs("014", "00401", "dranotia", upcs)
        assertEquals(upcs.toSet(), cached.map { it.upc }.toSet())
        assertEquals("2% Reduced Fat Milk", cached.single { it.upc == "0001111041600" }.title)
        server = BackendStandIn.start(0)
    }
}

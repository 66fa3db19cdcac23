package com.taltelin.mobile.itemcache

import android.app.Application
import android.app.Service
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.R
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartSQLSchema
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema
import com.taltelin.mobile.commons.sql.ProductDescriptiveAttributeSQLSchema
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.itemcache.dagger.ItemCacheModule
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService_MembersInjector
import com.taltelin.mobile.itemcache.service.ws.RecommendedProductWebServiceAdapter
import com.taltelin.mobile.itemcache.sql.ItemCacheSQLSchema
import com.taltelin.mobile.itemcache.sql.ItemCursorReader
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductImageSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductLocationSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductOfferSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductPriceSQLSchema
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import commons.service.RecommendedProductsService
import dagger.android.AndroidInjector
import dagger.android.HasServiceInjector
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The item cache, filled through its service's intents against the stand-in: the signed-in
 * customer's usual products are cached in the service's order with their store details, a
 * customer who is not signed in has none, and a swiped item takes its new rank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ItemCacheIntentServiceTest.App::class)
class ItemCacheIntentServiceTest {

    /** The app as the service finds it: the app's context, and the injector of its services. */
    class App : Application(), TaltelinContextProvider, HasServiceInjector {
        lateinit var baseUrl: String

        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(ApplicationEnvironmentComponent::class.java)
                componentManager.registerComponent(DefaultUserManagerComponent::class.java)
                componentManager.registerComponent(ConfigurationClient::class.java)
            }
        }

        override fun getTaltelinContext(): TaltelinContext = context

        override fun serviceInjector(): AndroidInjector<Service> = AndroidInjector { service ->
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
            val configuration = context.getComponent(ConfigurationClient::class.java)
            val tokenManager = OAuthTokenManagerImpl(retrofit.build().create(OAuthApi::class.java), context)
            val client = OkHttpClient.Builder()
                .addInterceptor(AuthorizationInterceptor(context, tokenManager, configuration))
                .build()
            val recommended = retrofit.client(client).build().create(RecommendedProductsService::class.java)
            val fetcher = ItemCacheModule.providerEnrichedProductFetcher(
                RecommendedProductWebServiceAdapter(recommended, Banners.DRANOTIA), configuration, this)
            ItemCacheIntentService_MembersInjector.injectTaltelinContext(service as ItemCacheIntentService, context)
            ItemCacheIntentService_MembersInjector.injectConfiguration(service, configuration)
            ItemCacheIntentService_MembersInjector.injectEnrichedProductFetcher(service, fetcher)
        }
    }

    class ItemsProvider : ApplicationContentProvider() {
        private val schemas = listOf(
            ItemCacheSQLSchema(), ProductCatalogCacheSQLSchema(), ProductPriceSQLSchema(),
            ProductLocationSQLSchema(), ProductImageSQLSchema(), ProductFulfillmentSQLSchema(),
            ProductOfferSQLSchema(), DescriptiveAttributeSQLSchema(), DescriptiveAttributeItemSQLSchema(),
            ProductDescriptiveAttributeSQLSchema(), CartSQLSchema(), CartItemSQLSchema()
        )

        override fun getSQLSchemas(): List<SQLSchema> = schemas
        override fun onDatabaseUpgrade() {}
        override fun getAuthorityResId() = R.string.banner_authority
        override fun getDatabaseName() = "items-test.db"
        override fun getTaltelinContext() = (context!!.applicationContext as App).getTaltelinContext()
    }

    private lateinit var server: BackendStandIn
    private lateinit var app: App

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
        app = RuntimeEnvironment.getApplication() as App
        app.baseUrl = server.baseUrl() + "/"
        Robolectric.buildContentProvider(ItemsProvider::class.java).create(app.getString(R.string.banner_authority))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
    }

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

        app.getTaltelinContext().getComponent(TaltelinUserManagerComponent::class.java)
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

package com.taltelin.mobile.cart.service

import android.app.Application
import android.app.Service
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.R
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartSyncRequest
import com.taltelin.mobile.cart.domain.SyncItem
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartSQLSchema
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.utils.ModalityConverter
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductLocationSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductPriceSQLSchema
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.util.syncmanager.ShoppingListSyncAction
import com.taltelin.mobile.util.syncmanager.SyncTimerManager
import dagger.android.AndroidInjector
import dagger.android.HasServiceInjector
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
 * The cart's services against the stand-in: CartActionIntentService makes each change on the
 * cached cart, syncs it to the server's basket and caches the basket it answers with;
 * GetCartIntentService caches the server's basket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CartServicesTest.App::class)
class CartServicesTest {

    /** The app as the service finds it: the app's context, and the injector of its services. */
    class App : Application(), TaltelinContextProvider, HasServiceInjector {
        lateinit var baseUrl: String

        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(ConfigurationClient::class.java)
                componentManager.registerComponent(DefaultUserManagerComponent::class.java)
            }
        }

        override fun getTaltelinContext(): TaltelinContext = context

        fun endPoint(): CartRetrofitEndPoint = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
            .build().create(CartRetrofitEndPoint::class.java)

        override fun serviceInjector(): AndroidInjector<Service> = AndroidInjector { service ->
            val configuration = context.getComponent(ConfigurationClient::class.java)
            val syncHelper = CartSyncHelper(context, context.preferencesManager)
            if (service is CartActionIntentService) {
                service.cartRetrofitEndPoint = endPoint()
                service.cartSyncHelper = syncHelper
                service.configurationComponent = configuration
            } else if (service is GetCartIntentService) {
                GetCartIntentService_MembersInjector.injectCartRetrofitEndPoint(service, endPoint())
                GetCartIntentService_MembersInjector.injectCartSyncHelper(service, syncHelper)
                GetCartIntentService_MembersInjector.injectConfigurationComponent(service, configuration)
                GetCartIntentService_MembersInjector.injectContext(service, this)
                GetCartIntentService_MembersInjector.injectTaltelinBanner(service, Banners.DRANOTIA)
                GetCartIntentService_MembersInjector.injectLafSelectors(service, LAFSelectors(
                    ModalityPrefsParser(context.preferencesManager, ModalityConverter()), Banners.DRANOTIA,
                    Toggles(configuration)))
                GetCartIntentService_MembersInjector.injectSyncTimerManager(service, SyncTimerManager(
                    context.getComponent(DefaultUserManagerComponent::class.java), CartSyncAction(this),
                    ShoppingListSyncAction {}, configuration))
            }
        }
    }

    /** The app's content provider with the cart's and the product cache's tables. */
    class CartProvider : ApplicationContentProvider() {
        private val schemas = listOf<SQLSchema>(CartItemSQLSchema(), CartSQLSchema(),
            ProductCatalogCacheSQLSchema(), ProductPriceSQLSchema(), ProductLocationSQLSchema(),
            ProductFulfillmentSQLSchema())

        override fun getSQLSchemas(): List<SQLSchema> = schemas
        override fun onDatabaseUpgrade() {}
        override fun getAuthorityResId(): Int = R.string.banner_authority
        override fun getDatabaseName(): String = "cart-test.db"
        override fun getTaltelinContext(): TaltelinContext =
            (context!!.applicationContext as TaltelinContextProvider).taltelinContext
    }

    private lateinit var server: BackendStandIn
    private lateinit var app: App

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        app = RuntimeEnvironment.getApplication() as App
        app.baseUrl = server.baseUrl() + "/"
        Robolectric.buildContentProvider(CartProvider::class.java).create(app.getString(R.string.banner_authority))
    }

    @After
    fun tearDown() {
        server.stop()
    }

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
        val basket = app.endPoint().basket().execute().body()!!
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
        app.endPoint().syncBasket(CartSyncRequest(listOf(SyncItem("0001111041700", true, 3, "ripe", "ElveTro")),
            emptyList(), emptyList())).execute()

        Robolectric.buildIntentService(GetCartIntentService::class.java,
            GetCartIntentService.buildGetCartIntent(app)).create().handleIntent()

        assertEquals(mapOf("0001111041700" to Pair(3, CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE)), cachedItems())
    }
}

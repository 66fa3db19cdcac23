package com.taltelin.mobile.purchasehistory

import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.http.OAuthSecretInterceptor
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.analytics.events.purchasehistory.ModifiedOrderItemDiff
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.purchasehistory.model.OrderItem
import com.taltelin.mobile.purchasehistory.model.OrderStatus
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails
import com.taltelin.mobile.purchasehistory.model.PurchaseDetailsDeserializer
import com.taltelin.mobile.util.json.JsonHelper
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil
import com.taltelin.mobile.purchasehistory.model.ReceiptsPurchaseType
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

/**
 * The purchase history rules: the signed-in user's active orders are those of their purchases that
 * are neither cancelled nor past their pickup or delivery window, soonest first; the completed ones
 * come back as receipts, newest first, page by page; nobody's orders without a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryRulesTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var tokenManager: OAuthTokenManagerImpl
    private lateinit var api: PurchaseHistoryApi

    @Before
    fun setUp() {
        standIn = BackendStandIn.start(0)
        val taltelinContext = TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        val configuration = taltelinContext.getComponent(ConfigurationClient::class.java)
        configuration.updateBootstrapFeatures(listOf(ConfigurationFeature("OAuthEnabled", true)))
        tokenManager = OAuthTokenManagerImpl(
            retrofit(OkHttpClient.Builder().addInterceptor(OAuthSecretInterceptor(taltelinContext)).build())
                .create(OAuthApi::class.java), taltelinContext)
        api = retrofit(OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor(taltelinContext, tokenManager, configuration)).build())
            .create(PurchaseHistoryApi::class.java)
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(standIn.baseUrl() + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
        .build()

    @Test
    fun activeOrdersAreTheUsersOpenOrdersSoonestFirst() = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials("shopper@example.com", "secret"))

        val orders = api.getPendingOrders().execute().body()!!.orderSummaries

        assertEquals(listOf("70000001", "70000002"), orders.map { it.orderNo })
        assertTrue(orders.all { it.status == OrderStatus.IN_PROGRESS })
        assertFalse(orders[0].isDelivery)
        assertTrue(orders[1].isDelivery)
        assertTrue(orders[0].timeSlotStart.before(orders[0].timeSlotEnd))
        assertTrue(orders[0].timeSlotEnd.after(Date()))

        val cancelled = api.getOrderSummaries("Cancelled", listOf("HomeDelivery")).execute().body()!!.orderSummaries
        assertEquals(listOf("70000004"), cancelled.map { it.orderNo })
        assertEquals(OrderStatus.CANCELLED, cancelled[0].status)
    }

    @Test
    fun completedPurchasesAreReceiptsNewestFirstByPage() = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials("shopper@example.com", "secret"))

        val first = api.getReceiptSummaries(1, 2).execute().body()!!
        val second = api.getReceiptSummaries(2, 2).execute().body()!!

        assertEquals(listOf("70000005", "70000003"), first.receiptsSummaries.map { it.transactionId })
        assertEquals(ReceiptsPurchaseType.IN_STORE, first.receiptsSummaries[0].purchaseType)
        assertFalse(first.isLastPage)
        assertEquals(listOf("70000006"), second.receiptsSummaries.map { it.transactionId })
        assertTrue(second.isLastPage)
        assertEquals("12.48", PurchaseHistoryUtil.formatCurrencyValue(first.receiptsSummaries[0].total))
    }

    private fun details(orderNo: String): PurchaseDetails =
        JsonHelper.parse(api.getOrderDetailsFromMasterOrder(orderNo).execute().body()!!.byteStream(),
            PurchaseDetails::class.java, PurchaseDetailsDeserializer())

    @Test
    fun orderDetailsReadIntoPurchaseDetails() = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials("shopper@example.com", "secret"))

        val pickup = details("70000001")
        assertEquals("70000001", pickup.orderNo)
        assertEquals(OrderStatus.IN_PROGRESS, pickup.orderSummary.status)
        assertTrue(pickup.isModifiable)
        assertFalse(pickup.isDelivery)
        assertFalse(pickup.isSubstitutionAllowedForAllItems)
        assertEquals(listOf("0001111041700", "0007047000301"), pickup.items.map { it.id })
        assertEquals("Whole Milk", pickup.items[0].title)
        assertEquals("Ripe ones", pickup.items[1].specialInstructions)
        assertEquals(3, pickup.orderSummary.itemsCount)
        assertTrue(pickup.orderSummary.isDiscountAvailable)
        assertEquals(setOf("0001111041700", "0007047000301"), pickup.products.keys)
        assertEquals("62000001", pickup.divisionStoreNumber)

        val delivered = details("70000002")
        assertTrue(delivered.isDelivery)
        assertTrue(delivered.isSubstitutionAllowedForAllItems)

        val past = details("70000003")
        assertEquals(OrderStatus.COMPLETE, past.orderSummary.status)
        assertFalse(past.isModifiable)
    }

    @Test
    fun aModifiedCartDiffersFromItsOrderByItem() = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials("shopper@example.com", "secret"))
        val order = details("70000001")
        // Milk 2 -> 5, bananas no longer wanted ripe, eggs added.
        val cart = listOf(
            OrderItem(CartItem("0001111041700", null, 5)),
            OrderItem(CartItem("0007047000301", null, 1).apply { isAllowSubstitutes = false }),
            OrderItem(CartItem("0001111089305", null, 1)))

        val diff = ModifiedOrderItemDiff()
        diff.performAnalysis(order.items, cart)

        assertEquals(listOf("0001111041700" to 3, "0001111089305" to 1), diff.addedOrderItems.map { it.id to it.quantity }.sortedBy { it.first })
        assertEquals(listOf("0007047000301"), diff.changedOrderItems.map { it.id })
        assertTrue(diff.removedOrderItems.isEmpty())

        diff.performAnalysis(order.items, cart.take(1))
        assertEquals(listOf("0007047000301" to 1), diff.removedOrderItems.map { it.id to it.quantity })
    }

    @Test
    fun noOrdersWithoutASignIn() {
        assertEquals(401, api.getPendingOrders().execute().code())
    }
}

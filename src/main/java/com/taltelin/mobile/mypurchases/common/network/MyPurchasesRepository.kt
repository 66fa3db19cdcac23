/*
 * Holds one shared navigation state for the purchases screens and the order that is open in the
 * details pane. Callers switch panes with goToDetails and goToList, which push a new state through
 * currentState. refreshCurrentOrder fires refreshDetails only while the details pane is shown.
 * updateCurrentOrder stores the order and its summary, and updateProducts converts that order's
 * products on the IO dispatcher and rebuilds its items to match.
 */
package com.taltelin.mobile.mypurchases.common.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.taltelin.mobile.banner.BannerSiteUrl
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.mypurchases.common.MyPurchasesState
import com.taltelin.mobile.mypurchases.receiptimage.model.ReceiptImageID
import com.taltelin.mobile.postorder.util.MyPurchasesDetailsAnalyticScope
import com.taltelin.mobile.productmanager.ProductConverterCoInteractor
import com.taltelin.mobile.purchasehistory.model.OrderItem
import com.taltelin.mobile.purchasehistory.model.OrderSummary
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails
import com.taltelin.mobile.viewmodel.SingleLiveEvent

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the current state of navigation for my purchases
 */
@Singleton
class MyPurchasesRepository @Inject constructor(
    private val productConverter: ProductConverterCoInteractor,
    private val bannerSiteUrl: BannerSiteUrl
) {

    /**
     * Only updateCurrentOrder sets this, and it stays null until the first call.
     */
    var currentOrder: PurchaseDetails? = null
        private set

    var currentOrderSummary: OrderSummary? = null

    private val _currentState = MutableLiveData<MyPurchasesState>()

    var currentState: LiveData<MyPurchasesState> = _currentState

    private val _refreshDetails = SingleLiveEvent<Unit>()

    val refreshDetails: SingleLiveEvent<Unit> = _refreshDetails

    /**
     * Kept across calls: when goToDetails gets a null scope, it reuses the last non-null one. It
     * starts as OrderHistory.
     */
    private var analyticsData: MyPurchasesDetailsAnalyticScope = MyPurchasesDetailsAnalyticScope.OrderHistory

    /**
     * Shows the details pane for [summary]
     */
    fun goToDetails(summary: OrderSummary, analyticsData: MyPurchasesDetailsAnalyticScope?) {
        analyticsData?.let { this.analyticsData = it }
        // LiveData.value must be set on the main thread, so callers must stay on it.
        _currentState.value = MyPurchasesState.Details(summary, this.analyticsData)
    }

    /**
     * Shows the list pane
     */
    fun goToList(reloadList: Boolean, recentItemsSelected: Boolean) {
        _currentState.value = MyPurchasesState.List(reloadList, recentItemsSelected)
    }

    /**
     * Refreshes the current order, if the details pane is shown
     */
    fun refreshCurrentOrder() {
        // A refresh request made while the list pane is shown, or before any state is set, is
        // dropped, not queued.
        if (_currentState.value is MyPurchasesState.Details) {
            _refreshDetails.value = Unit
        }
    }

    /**
     * Sets the current order
     */
    fun updateCurrentOrder(details: PurchaseDetails, summary: OrderSummary? = null) {
        currentOrder = details
        // When no summary is passed, one is built from the details and linked back to them.
        currentOrderSummary = summary ?: details.orderSummary.toOrderSummary().apply {
            this.details = details
        }
    }

    /**
     * Converts the products held in [details] and updates its items and products with the result
     */
    suspend fun updateProducts(details: PurchaseDetails) {
        withContext(Dispatchers.IO) {
            // The map is keyed by UPC. If two converted products share a UPC, toMap keeps the last
            // one.
            val newProducts = productConverter.run(details.products.values.toList(), BasketType.FULFILLABLE).map {
                it.upc to it
            }.toMap()
            // Each item whose id matches a converted product's UPC is rebuilt with that product.
            details.items = ArrayList(updateItemQuantities(details.items, newProducts))
            details.products = newProducts
        }
    }

    private fun updateItemQuantities(items: List<OrderItem>, products: Map<String, CartProduct>): List<OrderItem> =
        items.map {
            val product = products[it.id]
            if (product != null) {
                OrderItem(it, product)
            } else {
                // An item with no matching product is kept unchanged, so the item count never
                // shrinks.
                it
            }
        }.toMutableList()

    fun getReceiptInvoiceUrl(receiptImageID: ReceiptImageID): String = receiptImageID.buildUrl(bannerSiteUrl.baseUrl)

}

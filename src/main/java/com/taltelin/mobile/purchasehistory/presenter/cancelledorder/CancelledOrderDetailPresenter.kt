/*
 * Presenter for the cancelled order detail screen. It loads one sub-order from the purchase
 * history API and refreshes product caches for the current destination store. It then shows the
 * order with each item's current cart state merged in. The call order is setSubOrderId, then
 * setupView, which sends the request; the response is parsed into the shared purchaseDetails.
 * Then, by the orchestration toggle, either repurchaseCacheUpdater plus productConverterInteractor
 * or the legacy cacheUpdater callback end in onUpdateItemCacheSuccess. That method merges products
 * into items and renders through onSuccess. Click, add-all and analytics methods all read
 * purchaseDetails, so they only work after a successful load.
 */
package com.taltelin.mobile.purchasehistory.presenter.cancelledorder

import android.support.annotation.VisibleForTesting
import com.taltelin.mobile.analytics.events.purchasehistory.PurchaseDetailsNavigationEvent
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.search.ProductConverterInteractor
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.productcatalog.util.ProductAvailability
import com.taltelin.mobile.purchasehistory.contract.CancelledOrderDetailContract
import com.taltelin.mobile.purchasehistory.model.OrderItem
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails
import com.taltelin.mobile.purchasehistory.model.PurchaseDetailsDeserializer
import com.taltelin.mobile.purchasehistory.model.ReceiptsPurchaseType
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.ShoppingLocationDetails
import com.taltelin.mobile.util.json.JsonHelper
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for Cancelled order detail screen.
 */
class CancelledOrderDetailPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val productManager: ProductManager,
    private val api: PurchaseHistoryApi,
    private val cacheUpdater: PurchaseDetailCacheUpdater,
    private val repurchaseCacheUpdater: RepurchaseCacheUpdater,
    private val productConverterInteractor: ProductConverterInteractor,
    cartHelper: CartHelper
) : CancelledOrderDetailContract.Presenter(),
    PurchaseDetailCacheUpdater.CallBack {

    /**
     * Assigned only in the API success callback; any read before then throws
     * UninitializedPropertyAccessException, which is why onResume checks isInitialized first.
     */
    private lateinit var purchaseDetails: PurchaseDetails
    /**
     * Must be set through setSubOrderId before setupView, since the request, the analytics and
     * add-all all read it.
     */
    private lateinit var subOrderId: String
    /**
     * -2 is the "never set" sentinel; while it holds, sendDetailsNavigationEvent posts nothing.
     */
    private var itemIndexInListOfCancelledOrders = -2
    /**
     * Read once at construction, so analytics keep this basket id even if the cart's basket later
     * changes.
     */
    private val basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)

    override fun setupView() {
        requireView().toggleProgressBar(visible = true)
        getOrderDetails()
    }

    private fun getOrderDetails() {
        // Throws IllegalStateException before any request is sent when there is no current
        // destination location.
        val fulfillmentItemLocation = getDestinationLocation()
        val orchestrationEnabled = isCancelledOrderOrchestrationEnabled()
        // With the orchestration toggle off, the store and division arguments are sent as null.
        // The location is still used afterwards for the legacy cache update.
        api.getOrderDetailsFromMasterOrder(
            subOrderId,
            if (orchestrationEnabled) {
                fulfillmentItemLocation.storeNumber
            } else null,
            if (orchestrationEnabled) {
                fulfillmentItemLocation.divisionNumber
            } else null
        ).enqueue(
            object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val responseBody = response.body()
                    // A non-2xx status and a missing body are both treated as failure.
                    if (response.isSuccessful && responseBody != null) {
                        purchaseDetails = parseResponse(responseBody)
                        // The toggle is read again here, inside the callback, rather than reusing
                        // orchestrationEnabled.
                        if (isCancelledOrderOrchestrationEnabled()) {
                            updateProductCache(fulfillmentItemLocation)
                            displayOrderWithUpdatedCartListQuantity()
                        } else {
                            // Legacy path: the order item ids are passed as UPCs. The updater
                            // reports back through this presenter's CallBack methods,
                            // onUpdateItemCacheSuccess or onUpdateCacheFailure.
                            cacheUpdater.execute(
                                callBack = this@CancelledOrderDetailPresenter,
                                upcs = getUps(),
                                storeNumber = fulfillmentItemLocation.storeNumber,
                                divisionNumber = fulfillmentItemLocation.divisionNumber
                            )
                        }
                    } else {
                        // This resolves to the presenter's no-argument onFailure, not the
                        // Callback's two-argument override.
                        onFailure()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    onFailure()
                }
            }
        )
    }

    private fun updateProductCache(fulfillmentItemLocation: ShoppingLocationDetails) {
        repurchaseCacheUpdater.execute(
            products = purchaseDetails.products.values.toList(),
            storeNumber = fulfillmentItemLocation.storeNumber,
            divisionNumber = fulfillmentItemLocation.divisionNumber
        )
    }

    /**
     * Converts the order's products against the fulfillable basket and feeds the result into
     * onUpdateItemCacheSuccess. onResume calls this again to re-render after the cart may have
     * changed.
     */
    private fun displayOrderWithUpdatedCartListQuantity() {
        productConverterInteractor.execute(
            purchaseDetails.products.values.toList(),
            BasketType.FULFILLABLE,
            object : ProductConverterInteractor.Listener {
                override fun update(cartItems: MutableList<CartProduct>) {
                    onUpdateItemCacheSuccess(cartItems)
                }
            }
        )
    }

    /**
     * Reads the body stream with the custom PurchaseDetailsDeserializer.
     */
    @VisibleForTesting
    internal fun parseResponse(body: ResponseBody): PurchaseDetails =
        JsonHelper.parse(body.byteStream(), PurchaseDetails::class.java, PurchaseDetailsDeserializer())

    private fun getDestinationLocation() =
        taltelinContext.getComponent(StoreManagerComponent::class.java).currentDestinationLocation
            ?: throw IllegalStateException("Taltelin store is required for Repurchase")

    /**
     * Order item ids serve as the UPC list for the legacy cache updater.
     */
    private fun getUps(): List<String> = purchaseDetails.items.map { it.id }

    override fun initiateAddAllToCart() {
        val availableProducts = ArrayList<CartItem>()
        val quantityMap = HashMap<String, Int>()
        val unavailableProducts = ArrayList<ProductViewModel>()
        // Splits items into cart-ready entries and unavailable view models; each item lands in
        // exactly one list.
        purchaseDetails.items.forEach { product ->
            if (ProductAvailability.isProductAvailableToAddToCart(product)) {
                // Available items are cast to EnrichedProduct; an item of another type would throw
                // ClassCastException here.
                val enrichedProduct =
                    product as EnrichedProduct
                val item = CartItem(enrichedProduct)
                item.quantity = product.quantity
                // Keyed by UPC, so two items sharing a UPC leave only the later cartQuantity.
                quantityMap[product.upc] = product.cartQuantity
                availableProducts.add(item)
            } else unavailableProducts.add(product.productViewModel)
        }
        // No weighted items are ever passed from this screen.
        viewOrThrow.addAllItemsToCart(
            cartItems = availableProducts,
            unavailableItems = unavailableProducts,
            weightedItems = ArrayList(),
            upcWithCartQuantity = quantityMap,
            receiptInfo = getReceiptInfo(),
            orderId = subOrderId
        )
    }

    override fun setSubOrderId(subOrderId: String) {
        this.subOrderId = subOrderId
    }

    /**
     * position indexes purchaseDetails.items directly, so it must be in range of the currently
     * displayed list.
     */
    override fun onItemClick(position: Int) {
        val itemAt = getItemAt(position)
        requireView().launchPDP(itemAt.id, position, getProductAnalytic(position))
    }

    override fun onItemActionClicked(position: Int, itemAction: ProductManager.ItemAction) {
        var itemAt = getItemAt(position)
        // Runs before addProduct and before the row at this position is redrawn.
        ProductManager.AdjustQuantityOnAction(itemAt, itemAction)
        productManager.addProduct(itemAt, getProductAnalytic(position), itemAction)
        requireView().updateItemInPosition(position)
    }

    override fun setItemIndexInListOfCancelledOrder(itemIndexInListOfCancelledOrders: Int) {
        this.itemIndexInListOfCancelledOrders = itemIndexInListOfCancelledOrders
    }

    private fun getItemAt(position: Int) = purchaseDetails.items[position]

    /**
     * Both completion paths end here. Products are replaced, keyed by UPC, with the last duplicate
     * winning.
     */
    override fun onUpdateItemCacheSuccess(cartProducts: List<CartProduct>) {
        purchaseDetails.products = cartProducts.associateBy { cartProduct -> cartProduct.upc }
        // Items are merged and rendered only while a view is attached; the products map is updated
        // either way.
        view?.let {
            purchaseDetails.items = mergeOrderItemsAndProducts(cartProducts)
            onSuccess()
        }
    }

    override fun onUpdateCacheFailure() {
        onFailure()
    }

    override fun onResume() {
        // Before the first successful load there is nothing to refresh; the initial request's
        // callback renders instead.
        if (::purchaseDetails.isInitialized)
            displayOrderWithUpdatedCartListQuantity()
    }

    /**
     * Keeps the order and count of items, swapping in a merged OrderItem where a product matches.
     * Example: items [A, B] with products only for A give [OrderItem(A, productA), B].
     */
    private fun mergeOrderItemsAndProducts(products: List<CartProduct>): ArrayList<OrderItem> {
        val productsMap = products.associateBy { cartProduct -> cartProduct.upc }
        val orderItems = ArrayList<OrderItem>()
        purchaseDetails.items.forEach { orderItem ->
            productsMap[orderItem.id]?.let {
                orderItems.add(OrderItem(orderItem, it))
            } ?: orderItems.add(orderItem)
        }
        return orderItems
    }

    @VisibleForTesting
    internal fun getProductAnalytic(position: Int) =
        ProductAnalytic.Builder()
            .withItemPosition(position)
            .withFeatureName(FEATURE)
            .withBasketId(basketId)
            .withBasketType(BasketType.FULFILLABLE)
            .withReceiptInfo(getReceiptInfo())
            .withItemSource(ItemSource.History.toString())
            .withOrderId(subOrderId)
            .build()

    /**
     * The fulfillment method is always the CLICKLIST analytics string for this screen.
     */
    private fun getReceiptInfo(): ReceiptInfo {
        return ReceiptInfo(
            dateOfReceipt = purchaseDetails.orderSummary.creationDate,
            fulfillmentMethod = ReceiptsPurchaseType.CLICKLIST.analyticsString,
            storeNumber = purchaseDetails.divisionStoreNumber,
            totalReceiptAmount = purchaseDetails.orderSummary.grandTotal,
            totalReceiptItems = purchaseDetails.orderSummary.itemsCount
        )
    }

    @VisibleForTesting
    fun onSuccess() {
        view?.apply {
            populateView(purchaseDetails)
            // The bottom bar needs both the add-all toggle and the cart toggle. The button is only
            // enabled when at least one item can be repurchased.
            if (isAddAllToCartFeatureEnabled()) {
                setUpBottomBar()
                if (anyItemAvailableForRepurchase()) {
                    enableAddAllToCart()
                    setAddAllToCartListener()
                }
            }
            toggleProgressBar(false)
            // Runs on every onSuccess, including refreshes triggered by onResume, so the event can
            // be posted more than once per screen.
            sendDetailsNavigationEvent()
        }
    }

    private fun isAddAllToCartFeatureEnabled() = isAddAllToCartToggleEnabled() && isCartToggleEnabled()

    private fun isAddAllToCartToggleEnabled() =
        ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
            BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_ADD_ALL_TO_CART)

    private fun isCartToggleEnabled() =
        ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
            BootstrapFeatureWrapper.BootstrapFeature.CART)

    /**
     * Stops at the first item that can be added to the cart.
     */
    private fun anyItemAvailableForRepurchase(): Boolean {
        purchaseDetails.items.forEach {
            if (ProductAvailability.isProductAvailableToAddToCart(it))
                return true
        }
        return false
    }

    private fun sendDetailsNavigationEvent() {
        if (itemIndexInListOfCancelledOrders != -2) {
            buildPurchaseDetailsNavigationEvent(COMPONENT_NAME, PAGE_NAME)
                .post()
        }
    }

    @VisibleForTesting
    internal fun buildPurchaseDetailsNavigationEvent(componentName: String, pageName: String) =
        PurchaseDetailsNavigationEvent(
            taltelinContext,
            purchaseDetails,
            componentName,
            pageName,
            itemIndexInListOfCancelledOrders
        )

    /**
     * Does nothing when the view is detached, so a late response after teardown is dropped.
     */
    private fun onFailure() {
        view?.apply {
            showErrorMessage()
            toggleProgressBar(false)
        }
    }

    private fun isCancelledOrderOrchestrationEnabled(): Boolean {
        return ConfigurationClient.isBootstrapFeatureEnabled(
            taltelinContext,
            BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_ORCHESTRATION
        )
    }
}

/**
 * These labels identify this screen in the navigation event and in product analytics.
 */
private val COMPONENT_NAME = "cancelled purchases"

private val PAGE_NAME = "app:mypurchases:cancelled"

private val FEATURE = "order details"

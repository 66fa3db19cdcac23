/*
 * Drives the screen that shows the details of one past purchase: it fetches a receipt, merges
 * current cart and list quantities into its items, and tells the view what to show and enable.
 * Control starts in setupView, which relies on setReceiptRequest having been called; the network
 * callback stores the receipt, and every later handler (item clicks, quantity actions,
 * add-all-to-cart, resume) reads that shared receipt. Two branches run side by side, chosen on
 * each call by the MY_PURCHASES_ORCHESTRATION bootstrap flag. With the flag on, items are keyed by
 * sellableUpc and detailUpc and merged in place; with it off, items are keyed by upc and rebuilt
 * through the cache updater callback.
 */
package com.taltelin.mobile.purchasehistory.presenter.pastpurchase

import android.support.annotation.VisibleForTesting
import com.taltelin.mobile.analytics.events.purchasehistory.PurchaseDetailsNavigationEvent
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.search.ProductConverterInteractor
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.productcatalog.util.ProductAvailability
import com.taltelin.mobile.purchasehistory.contract.PastPurchaseDetailContract
import com.taltelin.mobile.purchasehistory.model.Receipt
import com.taltelin.mobile.purchasehistory.model.ReceiptItem
import com.taltelin.mobile.purchasehistory.model.ReceiptItemType
import com.taltelin.mobile.purchasehistory.model.ReceiptRequest
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.ShoppingLocationDetails
import com.taltelin.mobile.util.StringUtil
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The presenter image that this [PastPurchaseDetailContract.View] uses to making all behavioral
 * decisions on contained views.
 */
internal class PastPurchaseDetailPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val productManager: ProductManager,
    private val purchaseHistoryApi: PurchaseHistoryApi,
    private val cacheUpdater: PurchaseDetailCacheUpdater,
    private val repurchaseCacheUpdater: RepurchaseCacheUpdater,
    private val productConverterInteractor: ProductConverterInteractor,
    cartHelper: CartHelper
) : PastPurchaseDetailContract.Presenter(), PurchaseDetailCacheUpdater.CallBack {

    /**
     * Set only by a successful response in loadData; handlers that read it before then throw,
     * which is why onResume checks isInitialized first.
     */
    private lateinit var receipt: Receipt
    /**
     * Must be set through setReceiptRequest before setupView, because loadData reads it once a
     * destination location exists.
     */
    private lateinit var receiptRequest: ReceiptRequest
    private val basketId: String
    /**
     * Passed unchanged to the navigation analytics event when setItemIndexInListOfPastPurchases is
     * never called.
     */
    private var itemIndexInListOfPastPurchases = -2
    /**
     * Read once at construction; when it is null, loadData shows an error without making a
     * request.
     */
    private val currentDestinationLocation: ShoppingLocationDetails?

    init {
        // The component is fetched by class and then cast, so a component of another type would
        // fail here with a ClassCastException.
        currentDestinationLocation = (taltelinContext.getComponent(StoreManagerComponent::class.java) as StoreManagerComponent)
            .currentDestinationLocation
        // The basket id is captured once and reused in every product analytic this presenter
        // builds.
        basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)
    }

    /**
     * Callback from cacheUpdater, reached only on the flag-off path through
     * getProductsForSellableUpcs.
     */
    override fun onUpdateItemCacheSuccess(cartProducts: List<CartProduct>) {
        updateReceiptItemsWithCartProductDetailsV1(cartProducts)
        displayReceipt()
    }

    override fun onUpdateCacheFailure() {
        displayError()
    }

    /**
     * The progress bar stays visible until displayReceipt or displayError hides it.
     */
    override fun setupView() {
        viewOrThrow.toggleProgressBar(true)
        loadData()
    }

    override fun setReceiptRequest(receiptRequest: ReceiptRequest) {
        this.receiptRequest = receiptRequest
    }

    override fun setItemIndexInListOfPastPurchases(itemIndex: Int) {
        this.itemIndexInListOfPastPurchases = itemIndex
    }

    override fun onItemClick(position: Int) {
        // The position indexes receipt.items directly, so it must match the order in which
        // populateView received the items.
        val receiptItem = receipt.items[position]
        if (isPastPurchaseOrchestrationEnabled()) {
            // With the flag on, the detail page opens only for items with a detailUpc; items
            // without one show an error only when their type is NORMAL.
            receiptItem.detailUpc?.let {
                viewOrThrow.launchPDP(it, getProductAnalytic(position), position)
            } ?: run {
                showErrorIfNormalItem(receiptItem)
            }
        } else {
            // With the flag off, unsellable items ignore the click and no error is shown.
            if (receiptItem.isSellable) {
                viewOrThrow.launchPDP(
                    receiptItem.upc,
                    getProductAnalytic(position),
                    position
                )
            }
        }
    }

    override fun onItemActionClicked(position: Int, itemAction: ProductManager.ItemAction) {
        val sourceItem = receipt.items[position]
        // This call comes before the quantity copies below, so the cart product takes listQuantity
        // and cartQuantity from sourceItem as they stand after it runs.
        ProductManager.AdjustQuantityOnAction(sourceItem, itemAction)
        val cartProduct = CartProduct(getProductForAction(itemAction, sourceItem))
        cartProduct.listQuantity = sourceItem.listQuantity
        cartProduct.cartQuantity = sourceItem.cartQuantity
        productManager.addProduct(cartProduct, getProductAnalytic(position), itemAction)
        // Only the tapped row is refreshed; the rest of the list is not redrawn.
        viewOrThrow.updateItemInPosition(position)
    }

    override fun onResume() {
        // The view can resume before the receipt request has finished, so the quantity refresh
        // runs only once a receipt exists.
        if (this::receipt.isInitialized) {
            displayReceiptWithUpdatedCartListQuantity()
        }
    }

    override fun initiateAddAllToCart() {
        val cartItems: ArrayList<CartItem> = ArrayList()
        val unAvailableItems: ArrayList<ProductViewModel> = ArrayList()
        val weightedItems: ArrayList<ProductViewModel> = ArrayList()
        // Keys are UPCs, so two items sharing a UPC leave the cartQuantity of the later one. For
        // example, items with sellableUpc A and quantities 2 then 3 give A to 3.
        val upcQuantities: HashMap<String, Int> = HashMap()

        receipt.items
            .filter { !isRefundItem(it) }
            .forEach { receiptItem: ReceiptItem ->
                populateCartItemsAndWeightedItems(receiptItem, unAvailableItems, weightedItems, cartItems)
                // The sellable UPC is used when it is non-empty; otherwise the item's plain upc is
                // the key.
                if (StringUtil.isNotEmpty(receiptItem.sellableUpc)) {
                    upcQuantities[receiptItem.sellableUpc!!] = receiptItem.cartQuantity
                } else {
                    upcQuantities[receiptItem.upc] = receiptItem.cartQuantity
                }
            }

        viewOrThrow.addAllItemsToCart(
            cartItems, unAvailableItems, weightedItems, upcQuantities, getReceiptInfo()
        )
    }

    private fun getProductForAction(itemAction: ProductManager.ItemAction, receiptItem: ReceiptItem): Product {
        val cartProduct: Product
        // With the flag on, cart actions resolve the product through sellableUpc and list actions
        // through detailUpc; any other action throws.
        if (isPastPurchaseOrchestrationEnabled()) {
            when (itemAction) {
                ProductManager.ItemAction.CART_INCREMENT -> {
                    cartProduct = receipt.getProductForUpc(receiptItem.sellableUpc)
                }
                ProductManager.ItemAction.CART_DECREMENT -> {
                    cartProduct = receipt.getProductForUpc(receiptItem.sellableUpc)
                }
                ProductManager.ItemAction.LIST_DECREMENT -> {
                    cartProduct = receipt.getProductForUpc(receiptItem.detailUpc)
                }
                ProductManager.ItemAction.LIST_INCREMENT -> {
                    cartProduct = receipt.getProductForUpc(receiptItem.detailUpc)
                }
                else -> {
                    throw IllegalStateException("Unsupported operation")
                }
            }
        } else {
            // With the flag off, every action resolves the product through the item's plain upc.
            cartProduct = receipt.getProductForUpc(receiptItem.upc)
        }
        return cartProduct
    }

    private fun populateCartItemsAndWeightedItems(
        receiptItem: ReceiptItem,
        unAvailableItems: ArrayList<ProductViewModel>,
        weightedItems: ArrayList<ProductViewModel>,
        cartItems: ArrayList<CartItem>
    ) {
        // Only one of these two checks can be true, because each requires the flag in the opposite
        // state.
        val isSellableUpcAvailable =
            isPastPurchaseOrchestrationEnabled() && receiptItem.sellableUpc != null
        val isProductAvailable =
            !isPastPurchaseOrchestrationEnabled() && ProductAvailability.isProductAvailableToAddToCart(receiptItem)

        if (isSellableUpcAvailable || isProductAvailable) {
            // A weighted item goes into both cartItems and weightedItems, with a read-only
            // quantity and a zero cart quantity in its view model.
            if (receiptItem.isWeightedItem) {
                val productViewModel =
                    ProductViewModel.Builder(receiptItem, receiptItem)
                        .withReadOnlyQty(getWeightedItemRepurchaseQty(receiptItem).toString())
                        .withIsPromoPriceAvailable(false)
                        .withCartQuantity(ZERO_CART_QUANTITY)
                        .withRequiresUnitSizing(false).build()
                cartItems.add(getCartItemFor(receiptItem, getWeightedItemRepurchaseQty(receiptItem)))
                weightedItems.add(productViewModel)
            } else {
                cartItems.add(getCartItemFor(receiptItem, getNonWeightedItemRepurchaseQty(receiptItem)))
            }
        } else {
            // Items that fail availability go to unAvailableItems as their existing view model and
            // are not added to the cart.
            unAvailableItems.add(receiptItem.productViewModel)
        }
    }

    /**
     * A quantity strictly below 0.0 counts as a refund line, so a quantity of exactly zero is
     * still treated as a purchase.
     */
    private fun isRefundItem(receiptItem: ReceiptItem) =
        receiptItem.quantity < MIMINUM_QUANTITY_FOR_REPURCHASE

    private fun getWeightedItemRepurchaseQty(receiptItem: ReceiptItem): Int {
        return if (isPastPurchaseOrchestrationEnabled()) {
            receiptItem.addAllToCartQuantity
        } else {
            // With the flag off, a weighted item is always re-added with quantity 1, whatever
            // weight was bought.
            WEIGHTED_ITEM_DEFAULT_QUANTITY
        }
    }

    private fun getNonWeightedItemRepurchaseQty(receiptItem: ReceiptItem): Int {
        return if (isPastPurchaseOrchestrationEnabled()) {
            receiptItem.addAllToCartQuantity
        } else {
            // Converting to Int drops any fractional part, so a quantity of 2.0 gives 2 and 1.5
            // gives 1.
            receiptItem.quantity.toInt()
        }
    }

    private fun getCartItemFor(receiptItem: ReceiptItem, quantity: Int): CartItem {
        return CartItem(receiptItem).apply {
            // With the flag on, the cart item's upc is replaced with the sellable UPC, which may
            // be null when the item comes from other callers.
            if (isPastPurchaseOrchestrationEnabled()) upc = receiptItem.sellableUpc
            this.quantity = quantity
        }
    }

    private fun loadData() {
        currentDestinationLocation?.let {
            // With the flag off, the store and division arguments are sent as null, and only the
            // receipt request's own fields identify the purchase.
            val (storeNumber, divisionNumber) =
                if (isPastPurchaseOrchestrationEnabled()) Pair(
                    first = currentDestinationLocation.storeNumber,
                    second = currentDestinationLocation.divisionNumber
                ) else Pair(null, null)

            purchaseHistoryApi.getPastPurchase(
                receiptRequest.divisionNumber,
                receiptRequest.storeNumber,
                receiptRequest.terminalNumber,
                receiptRequest.transactionDate,
                receiptRequest.transactionId,
                storeNumber,
                divisionNumber
            ).enqueue(object : Callback<Receipt> {
                override fun onResponse(call: Call<Receipt>, response: Response<Receipt>) {
                    // A successful status with an empty body is handled as an error, the same as a
                    // failed status.
                    val receipt = response.body()
                    if (response.isSuccessful && receipt != null) {
                        this@PastPurchaseDetailPresenter.receipt = receipt
                        if (isPastPurchaseOrchestrationEnabled()) {
                            // With the flag on, the product cache update is started and the
                            // quantity refresh runs without waiting for it.
                            updateProductCache()
                            displayReceiptWithUpdatedCartListQuantity()
                        } else {
                            // With the flag off, the receipt is shown only after cacheUpdater
                            // calls back with success or failure.
                            getProductsForSellableUpcs()
                        }
                        // The navigation event is posted on every successful load, on both
                        // branches, before the receipt is necessarily displayed.
                        sendDetailsNavigationEvent()
                    } else {
                        displayError()
                    }
                }

                override fun onFailure(call: Call<Receipt>, t: Throwable) {
                    displayError()
                }
            })
        } ?: run { displayError() }
    }

    /**
     * Gets the up to date Quantity with in a cart for each product, in order to correctly display the
     * QuantityDisplayable view
     */
    private fun displayReceiptWithUpdatedCartListQuantity() {
        // Every product in the receipt's products map is sent for conversion, not only those
        // linked to visible items.
        val allProducts = receipt.products.values.toList()

        productConverterInteractor.execute(
            allProducts,
            BasketType.FULFILLABLE,
            object : ProductConverterInteractor.Listener {
                override fun update(updatedProducts: List<CartProduct>) {
                    // The flag is checked again when the converter responds, so the merge strategy
                    // follows the flag's value at that moment.
                    if (isPastPurchaseOrchestrationEnabled()) {
                        updateReceiptItemsWithCartProductDetailsV2(updatedProducts)
                    } else {
                        updateReceiptItemsWithCartProductDetailsV1(updatedProducts)
                    }
                    displayReceipt()
                }
            }
        )
    }

    private fun displayReceipt() {
        // Does nothing when no view is attached, so a late network callback after detach leaves
        // the UI untouched.
        view?.run {
            toggleProgressBar(false)
            populateView(receipt)
            // The bottom bar appears only when both add-all and cart toggles are on; the button is
            // enabled only when a purchase can actually be re-added.
            if (isAddAllToCartFeatureEnabled()) {
                setUpBottomBar()
                if (isPastPurchaseOrchestrationEnabled()) {
                    // With the flag on, whether add-all is enabled comes from the server's receipt
                    // flag rather than from checking the items locally.
                    if (receipt.isEnableAddAllToCart) {
                        enableAddAllToCart()
                        setAddAllToCartListener()
                    }
                } else {
                    if (anyItemAvailableForRepurchase()) {
                        enableAddAllToCart()
                        setAddAllToCartListener()
                    }
                }
            }
        }
    }

    private fun anyItemAvailableForRepurchase(): Boolean {
        // Mirrors the filtering in initiateAddAllToCart: a refund line never makes the button
        // enabled.
        return receipt.items.any { !isRefundItem(it) && ProductAvailability.isProductAvailableToAddToCart(it) }
    }

    private fun isAddAllToCartFeatureEnabled(): Boolean {
        return isAddAllToCartToggleEnabled() && isCartToggleEnabled()
    }

    private fun isAddAllToCartToggleEnabled(): Boolean {
        return ConfigurationClient.isBootstrapFeatureEnabled(
            taltelinContext,
            BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_ADD_ALL_TO_CART
        )
    }

    private fun isCartToggleEnabled(): Boolean {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.CART)
    }

    /**
     * Like displayReceipt, this is a no-op when the view is detached.
     */
    private fun displayError() {
        view?.run {
            toggleProgressBar(false)
            showErrorMessage()
        }
    }

    /**
     * Replaces receipt.products with a map keyed by upc, where the last product wins when UPCs
     * repeat, and rebuilds items in their original order.
     */
    private fun updateReceiptItemsWithCartProductDetailsV1(cartProducts: List<CartProduct>) {
        val updatedProductsMap =
            cartProducts.associateByTo(mutableMapOf(), { cartProduct -> cartProduct.upc }, { it })
        receipt.products = updatedProductsMap

        val updatedReceiptItems: ArrayList<ReceiptItem> = ArrayList()
        receipt.items.forEach { receiptItem ->
            val cartProduct: CartProduct? = updatedProductsMap[receiptItem.upc]
            if (cartProduct != null) {
                // A matched item is rebuilt from the cart product and the old receipt item; an
                // unmatched item is kept but marked unsellable, so later clicks on it are ignored.
                val updatedReceiptItem = ReceiptItem(cartProduct, receiptItem)
                updatedReceiptItems.add(updatedReceiptItem)
            } else {
                receiptItem.isSellable = false
                updatedReceiptItems.add(receiptItem)
            }
        }
        receipt.items = updatedReceiptItems
    }

    /**
     * Unlike V1, this keeps the existing items and products map and only overwrites quantities on
     * items whose UPCs have a matching product.
     */
    private fun updateReceiptItemsWithCartProductDetailsV2(cartProducts: List<CartProduct>) {
        val updatedProductsMap =
            cartProducts.associateByTo(mutableMapOf(), { cartProduct -> cartProduct.upc }, { it })
        val receiptItems = receipt.items
        receiptItems.forEach { receiptItem ->
            updatedProductsMap[receiptItem.sellableUpc]?.apply {
                // The cart quantity comes from the product matched on sellableUpc, while the list
                // quantity comes from the product matched on detailUpc.
                receiptItem.cartQuantity = cartQuantity
            }
            updatedProductsMap[receiptItem.detailUpc]?.apply {
                receiptItem.listQuantity = listQuantity
            }
        }
    }

    private fun getProductsForSellableUpcs() {
        val sellableUpcs: List<String> = getSellableUpcs(receipt.items)

        // With nothing sellable or no destination store, the receipt is shown as-is and no cache
        // request is made.
        if (sellableUpcs.isEmpty() || currentDestinationLocation == null) {
            displayReceipt()
            return
        }
        cacheUpdater.execute(
            this,
            sellableUpcs,
            currentDestinationLocation.storeNumber,
            currentDestinationLocation.divisionNumber
        )
    }

    private fun getSellableUpcs(receiptItems: List<ReceiptItem>): List<String> {
        // Only the plain upc of sellable items is collected; unsellable items keep their current
        // data.
        return receiptItems.filter { receiptItem -> receiptItem.isSellable }.map { it.upc }
    }

    private fun updateProductCache() {
        // Skipped silently when there is no destination location, although loadData already
        // requires one before reaching here.
        currentDestinationLocation?.apply {
            repurchaseCacheUpdater.execute(
                receipt.products.values.toList(), storeNumber, divisionNumber
            )
        }
    }

    private fun showErrorIfNormalItem(item: ReceiptItem) {
        // Only NORMAL items report a navigation error; other item types ignore the click without
        // feedback.
        if (item.itemType == ReceiptItemType.NORMAL) {
            viewOrThrow.showPDPNavigationError()
        }
    }

    private fun sendDetailsNavigationEvent() {
        // The component and page names are fixed strings, so every event from this screen carries
        // the same labels.
        getPurchaseDetailsNavigationEvent(
            receipt,
            "past purchases",
            "app:mypurchases:past",
            itemIndexInListOfPastPurchases
        )
            .post()
    }

    @VisibleForTesting
    fun getPurchaseDetailsNavigationEvent(
        receipt: Receipt,
        componentName: String,
        pageName: String,
        itemIndex: Int
    ): PurchaseDetailsNavigationEvent {
        // Exposed for tests so the event can be checked without posting it.
        return PurchaseDetailsNavigationEvent(
            taltelinContext,
            receipt,
            componentName,
            pageName,
            itemIndex
        )
    }

    private fun getProductAnalytic(position: Int): ProductAnalytic {
        // Each analytic carries the tapped position, the basket id captured at construction, the
        // fulfillable basket type and the receipt summary.
        return ProductAnalytic.Builder()
            .withItemPosition(position)
            .withFeatureName("order details")
            .withBasketId(basketId)
            .withBasketType(BasketType.FULFILLABLE)
            .withReceiptInfo(getReceiptInfo())
            .withItemSource(ItemSource.History.toString())
            .build()
    }

    private fun getReceiptInfo(): ReceiptInfo {
        // Built from the receipt fields at call time, so it reflects any changes the merge steps
        // made.
        return ReceiptInfo(
            receipt.transactionDate,
            receipt.purchaseType.analyticsString,
            receipt.divisionStoreNumber,
            receipt.total,
            receipt.itemsCount
        )
    }

    /**
     * The flag is read on every call rather than cached, so each step sees its current value.
     */
    private fun isPastPurchaseOrchestrationEnabled(): Boolean {
        return ConfigurationClient.isBootstrapFeatureEnabled(
            taltelinContext,
            BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_ORCHESTRATION
        )
    }

    companion object {
        private const val ZERO_CART_QUANTITY = 0
        private const val WEIGHTED_ITEM_DEFAULT_QUANTITY = 1
        /**
         * Compared against the raw receipt quantity: anything below this value is treated as a
         * refund and left out of repurchase.
         */
        private const val MIMINUM_QUANTITY_FOR_REPURCHASE = 0.0
    }
}

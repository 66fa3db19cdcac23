package com.taltelin.mobile.cart.repository

import android.os.ResultReceiver
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.AddToCartAnalyticsResult
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartItemAddResult
import com.taltelin.mobile.cart.service.CartActionIntentService
import com.taltelin.mobile.cart.service.CartSyncAction
import com.taltelin.mobile.cart.service.GetCartIntentService
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter
import com.taltelin.mobile.commons.domains.ItemAddableToCart
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.utils.ModalityConverter
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.productcatalog.domain.ProductQuantity
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.syncmanager.SyncTimerManager
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The cart's operations behind [CartHelper]: changes are made on the cached cart at once (so the
 * caller reads them back right away) and then synced with the server by
 * [CartActionIntentService]; reads come from the cached cart, with the products cached for the
 * store when one is given.
 */
open class CartManager @Inject constructor(
    private val cartDBManager: CartDBManager,
    private val productFetcher: EnrichedProductFetcher,
    private val configurationComponent: ConfigurationComponent,
    private val banner: TaltelinBanner,
    private val syncTimerManager: SyncTimerManager,
    private val lafSelectors: LAFSelectors
) {

    private val context get() = cartDBManager.taltelinContext.applicationContext

    /**
     * Puts the product in the cart with its cart quantity (for [modalityType]'s fulfillment).
     */
    open fun <T> addOrUpdateCartItem(
        product: T,
        storeNumber: String?,
        divisionNumber: String?,
        basketType: BasketType,
        modalityType: ModalityType
    ): AddToCartAnalyticsResult<T> where T : EnrichedProduct, T : ProductQuantity {
        val existing = getNonDeletedItem(product, basketType, modalityType).firstOrNull()
        val item = toCartItem(product, modalityType)
        existing?.let {
            item.specialInstructions = item.specialInstructions ?: it.specialInstructions
            item.isAllowSubstitutes = it.isAllowSubstitutes
        }
        cartDBManager.addOrUpdate(item, basketType, true)
        startSync(basketType)
        return AddToCartAnalyticsResult(product, existing?.cartQuantity ?: 0, existing == null)
    }

    open fun <T> removeFromCart(product: T, modalityType: ModalityType, basketType: BasketType)
            where T : EnrichedProduct, T : ProductQuantity {
        cartDBManager.remove(toCartItem(product, modalityType), basketType)
        startSync(basketType)
    }

    open fun removeCartItem(cartItem: CartItem, basketType: BasketType) {
        cartDBManager.remove(cartItem, basketType)
        startSync(basketType)
    }

    open fun removeCartItemsList(cartItemList: List<CartItem>, basketType: BasketType) {
        cartItemList.forEach { cartDBManager.remove(it, basketType) }
        startSync(basketType)
    }

    open fun removeAllCartItems(basketType: BasketType, modalityType: ModalityType?) {
        cartDBManager.removeAll(basketType, modalityType)
        startSync(basketType)
    }

    open fun updateCartItem(cartItem: CartItem, basketType: BasketType) {
        cartDBManager.addOrUpdate(cartItem, basketType, false)
        startSync(basketType)
    }

    open fun updateSpecialInstructionsByUpc(
        upc: String,
        specialInstructions: String?,
        basketType: BasketType,
        modalityType: ModalityType?
    ) {
        getNonDeletedItemByUpc(upc, basketType, modalityType).filterNotNull().forEach {
            it.specialInstructions = specialInstructions
            cartDBManager.addOrUpdate(it, basketType, false)
        }
        startSync(basketType)
    }

    /**
     * Sets the quantities of the items already in the cart; other items are left out.
     */
    open fun updateCartItemsListWithoutUpdateFlag(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType,
        modalityType: ModalityType?
    ) {
        cartItemList.forEach {
            if (it.itemFulfillment == null && modalityType != null) {
                it.itemFulfillment = modalityType.cartFulfillmentType.toString()
            }
            cartDBManager.addOrUpdate(it, basketType, false)
        }
        syncAndNotify(basketType, resultReceiver)
    }

    /**
     * Sets the quantities of the items, adding the ones not yet in the cart.
     */
    open fun addOrUpdateCartItemsList(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType
    ) {
        cartItemList.forEach { cartDBManager.addOrUpdate(it, basketType, true) }
        syncAndNotify(basketType, resultReceiver)
    }

    /**
     * As [addOrUpdateCartItemsList], leaving out the items whose quantity, instructions and
     * substitution choice the cart already holds.
     */
    open fun addOrUpdateCartItemsListOnlyIfChanges(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType,
        modalityType: ModalityType?,
        storeId: StoreId
    ) {
        val cached = cartDBManager.getItems(basketType, storeId.division, storeId.store, modalityType)
            .associateBy { it.upc }
        val changed = cartItemList.filter { item ->
            val current = cached[item.upc]
            current == null || current.cartQuantity != item.cartQuantity ||
                    current.specialInstructions != item.specialInstructions ||
                    current.isAllowSubstitutes != item.isAllowSubstitutes
        }
        addOrUpdateCartItemsList(changed, resultReceiver, basketType)
    }

    open fun getCartItems(
        divisionNumber: String?,
        storeNumber: String?,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = cartDBManager.getItems(basketType, divisionNumber, storeNumber, modalityType)

    open fun getNonDeletedItem(
        product: EnrichedProduct,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = getNonDeletedItemByUpc(product.upc ?: "", basketType, modalityType)

    open fun getNonDeletedItemByUpc(
        upc: String,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = cartDBManager.getItems(basketType, null, null, modalityType,
        UPC_COLUMN + " = ?", arrayOf(upc))

    /**
     * The items of the UPCs, with their products as cached for the store ([withData]: only the
     * items whose product is cached).
     */
    open fun getCartItemsByUpcList(
        upcList: List<String?>,
        basketType: BasketType,
        storeId: StoreId,
        modalityType: ModalityType?,
        withData: Boolean
    ): List<CartItem> {
        val upcs = upcList.filterNotNull().toSet()
        return cartDBManager.getItems(basketType, storeId.division, storeId.store, modalityType)
            .filter { it.upc in upcs && (!withData || hasData(it)) }
    }

    open fun getCartItemsExcludedFromUpcList(
        upcList: List<String?>,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> {
        val upcs = upcList.filterNotNull().toSet()
        return cartDBManager.getItems(basketType, null, null, modalityType).filter { it.upc !in upcs }
    }

    /**
     * The items whose product is not cached yet.
     */
    open fun getCartItemsWithoutData(basketType: BasketType, modalityType: ModalityType?): List<CartItem?> =
        cartDBManager.getItems(basketType, null, null, modalityType).filter { !hasData(it) }

    /**
     * The cart's items by their fulfillment.
     */
    open fun buildCartCache(basketType: BasketType): MutableMap<String?, List<CartItem?>?> =
        cartDBManager.getItems(basketType, null, null, null)
            .groupBy { it.itemFulfillment }.toMutableMap()

    open fun getCartQuantities(basketType: BasketType, modalityType: ModalityType?): Int =
        CartUtils.getCartQuantity(cartDBManager.getItems(basketType, null, null, modalityType))

    open fun getCartItemsCount(basketType: BasketType, modalityType: ModalityType?): Int =
        cartDBManager.getItems(basketType, null, null, modalityType).size

    open fun getCartQuantitiesWithData(storeId: StoreId, basketType: BasketType, modalityType: ModalityType?): Int =
        CartUtils.getCartQuantity(itemsWithData(storeId, basketType, modalityType))

    open fun getCartTotals(storeId: StoreId, basketType: BasketType, modalityType: ModalityType?): BigDecimal =
        CartUtils.getCartEstimatedPriceInBigDecimal(itemsWithData(storeId, basketType, modalityType))

    open fun getCartTotalsAndQuantities(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Pair<Int, BigDecimal?> {
        val items = itemsWithData(storeId, basketType, modalityType)
        return Pair(CartUtils.getCartQuantity(items), CartUtils.getCartEstimatedPriceInBigDecimal(items))
    }

    open fun getAlcoholCartItems(storeId: StoreId, basketType: BasketType, modalityType: ModalityType?): List<CartItem> =
        itemsWithData(storeId, basketType, modalityType).filter { it.isAlcohol }

    open fun hasAlcoholItems(storeId: StoreId, basketType: BasketType, modalityType: ModalityType?): Boolean =
        getAlcoholCartItems(storeId, basketType, modalityType).isNotEmpty()

    /**
     * Whether an item's product is one that EBT pays for (the catalog's ebtFlag).
     */
    open fun hasEBTItems(storeId: StoreId, basketType: BasketType, modalityType: ModalityType?): Boolean =
        cartDBManager.getItems(basketType, storeId.division, storeId.store, modalityType,
            "ebtFlag = ?", arrayOf("1")).isNotEmpty()

    /**
     * The items that can go to the cart: those with a UPC.
     */
    open fun <T : ItemAddableToCart?> filterItemAddableToCart(itemsAddableToCart: List<T?>): List<T?> =
        itemsAddableToCart.filter { !it?.upc.isNullOrEmpty() }

    /**
     * Adds each item's quantity to the cart (for the active modality), keeping the cart's items'
     * instructions.
     */
    open fun moveItemAddableToCart(
        itemsAddableToCart: List<ItemAddableToCart>,
        basketType: BasketType
    ): CartItemAddResult {
        val modalityType = lafSelectors.activeModalityType() ?: ModalityType.defaultModalityType
        val existingUpcs = mutableListOf<String>()
        val added = linkedMapOf<String, Int>()
        val moved = mutableListOf<EnrichedProduct>()
        filterItemAddableToCart(itemsAddableToCart).filterNotNull().forEach { addable ->
            val upc = addable.upc!!
            val existing = getNonDeletedItemByUpc(upc, basketType, modalityType).firstOrNull()
            val item = existing ?: CartItem(upc, addable.specialInstructions, 0).apply {
                itemFulfillment = modalityType.cartFulfillmentType.toString()
            }
            if (existing != null) {
                existingUpcs.add(upc)
            }
            val quantity = minOf(item.cartQuantity + addable.quantity, CartHelper.MAX_CART_AND_LIST_ITEM_QUANTITY)
            added[upc] = (added[upc] ?: 0) + quantity - item.cartQuantity
            item.cartQuantity = quantity
            cartDBManager.addOrUpdate(item, basketType, true)
            moved.add(item)
        }
        startSync(basketType)
        return CartItemAddResult(moved, existingUpcs, added, modalityType)
    }

    /**
     * Fetches and caches the products of the cart's items for the store, then tells the receiver.
     */
    open fun updateProductsCache(storeId: StoreId, basketType: BasketType, resultReceiver: DetachableResultsReceiver?) {
        val upcs = cartDBManager.getItems(basketType, null, null, null).mapNotNull { it.upc }
        productFetcher.getProducts(cartDBManager.taltelinContext, storeId.division, storeId.store,
            banner.bannerKey, upcs)
        resultReceiver?.send(CartActionIntentService.RESULT_DONE, null)
    }

    /**
     * Moves the items to [newModalityType]'s fulfillment.
     */
    open fun switchModalityTypeForCartItems(
        newModality: Modality,
        cartItemList: List<CartItem?>,
        basketType: BasketType,
        newModalityType: ModalityType
    ) {
        cartItemList.filterNotNull().forEach { item ->
            val moved = CartItem(item as EnrichedProduct, item).apply {
                itemFulfillment = newModalityType.cartFulfillmentType.toString()
            }
            if (moved.itemFulfillment != item.itemFulfillment) {
                cartDBManager.remove(item, basketType)
                cartDBManager.addOrUpdate(moved, basketType, true)
            }
        }
        startSync(basketType)
    }

    /**
     * Syncs the active cart now, and again on the sync timer.
     */
    open fun startCartSync() {
        startSync(BasketType.FULFILLABLE)
        syncTimerManager.scheduleCartAutomaticSync()
    }

    open fun syncCartIfThereIsUpdates() {
        if (cartDBManager.hasPendingChanges(BasketType.FULFILLABLE)) {
            startSync(BasketType.FULFILLABLE)
        }
    }

    open fun cancelAllPendingCartSyncs() {
        syncTimerManager.stopCartScheduledSync()
    }

    /**
     * Fetches the server's cart into the cache.
     */
    open fun getCartBasket() {
        context.startService(GetCartIntentService.buildGetCartIntent(context))
    }

    private fun startSync(basketType: BasketType) {
        context.startService(CartActionIntentService.buildSyncIntent(context, true, basketType))
    }

    private fun syncAndNotify(basketType: BasketType, resultReceiver: ResultReceiver?) {
        context.startService(CartActionIntentService.buildSyncIntent(context, true, basketType))
        resultReceiver?.send(CartActionIntentService.RESULT_DONE, null)
    }

    private fun <T> toCartItem(product: T, modalityType: ModalityType): CartItem
            where T : EnrichedProduct, T : ProductQuantity =
        (if (product is CartItem) CartItem(product as EnrichedProduct, product) else CartItem(product as EnrichedProduct)).apply {
            cartQuantity = product.cartQuantity
            itemFulfillment = modalityType.cartFulfillmentType.toString()
            createdDate = product.createdDate
        }

    private fun hasData(item: CartItem) = !item.title.isNullOrEmpty()

    private fun itemsWithData(storeId: StoreId, basketType: BasketType, modalityType: ModalityType?) =
        cartDBManager.getItems(basketType, storeId.division, storeId.store, modalityType).filter { hasData(it) }

    companion object {
        private const val UPC_COLUMN = "cartitem.upcNumber"

        /**
         * The manager of the app's cached cart, wired as the app's component wires it, for the
         * callers that build a [CartHelper] from the context alone.
         */
        @JvmStatic
        fun of(taltelinContext: TaltelinContext): CartManager {
            val configuration = taltelinContext.getComponent(ConfigurationComponent::class.java)
            val fetcher = EnrichedProductFetcher(DescriptiveAttributesDBHelper(),
                EnrichedProductWebServiceAdapter(), EnrichedProductWebServiceAdapter(), "", false)
            fetcher.configuration = configuration
            fetcher.taltelinContext = taltelinContext
            val syncTimerManager = SyncTimerManager(
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java),
                CartSyncAction(taltelinContext.applicationContext), null, configuration)
            val lafSelectors = LAFSelectors(
                ModalityPrefsParser(taltelinContext.preferencesManager, ModalityConverter()),
                taltelinContext.banner, Toggles(configuration))
            return CartManager(CartDBManager(taltelinContext), fetcher, configuration,
                taltelinContext.banner, syncTimerManager, lafSelectors)
        }
    }
}

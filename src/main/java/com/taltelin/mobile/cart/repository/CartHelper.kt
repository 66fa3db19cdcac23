/*
 * Gives callers one place to read and change the shopper's cart, handing all real work to the
 * injected CartManager. Almost every operation comes as a pair. A suspend function moves to
 * Dispatchers.IO and calls its @WorkerThread twin. The twin first rejects the main thread, then
 * delegates. The class keeps no mutable state of its own: the only shared objects are cartManager,
 * used everywhere, and preferencesManager, used only for the basket ID. The add path also stamps a
 * created date on the product before the manager sees it. A few sync and basket calls skip the
 * thread check altogether.
 */
package com.taltelin.mobile.cart.repository

import android.annotation.SuppressLint
import android.os.Looper
import android.os.ResultReceiver
import androidx.annotation.WorkerThread
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.AddToCartAnalyticsResult
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartItemAddResult
import com.taltelin.mobile.cart.domain.CartSort
import com.taltelin.mobile.cart.exception.CartActionException
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.commons.domains.ItemAddableToCart
import com.taltelin.mobile.commons.domains.ProductQuantity
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.store.model.StoreId
import dagger.Reusable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

/**
 * Helper class that handles all interactions with the Cart Module
 */
@Reusable
open class CartHelper(
    private val preferencesManager: TaltelinPreferencesManager,
    private val cartManager: CartManager
) {
    /**
     * Keeps the helper's one constant reachable as CartHelper.MAX_CART_AND_LIST_ITEM_QUANTITY
     * without needing an instance.
     */
    companion object {
        /**
         * Upper bound of 999 for an item quantity in cart and list. As a const val it is inlined
         * into each caller at compile time, so changing it means rebuilding every module that
         * reads it.
         */
        const val MAX_CART_AND_LIST_ITEM_QUANTITY = 999

        private const val NOT_DELETED = "itemSyncStatus <> 3"

        /**
         * Selections over the cart's items joined with the store's products (see
         * CartItemDelegate): the fulfillments the store offers a product are in fulfillmentJoin.
         */
        const val CHECKOUT_DELIVERY_QUERY = "$NOT_DELETED AND fulfillmentJoin LIKE '%HomeDelivery%'"

        const val CHECKOUT_ELVETRO_QUERY = "$NOT_DELETED AND fulfillmentJoin LIKE '%ElveTro%'"

        const val UNAVAILABLE_DELIVERY_QUERY =
            "$NOT_DELETED AND (fulfillmentJoin IS NULL OR fulfillmentJoin NOT LIKE '%HomeDelivery%')"

        const val UNAVAILABLE_ELVETRO_QUERY =
            "$NOT_DELETED AND (fulfillmentJoin IS NULL OR fulfillmentJoin NOT LIKE '%ElveTro%')"

        const val AGE_RESTRICTED_QUERY = "$NOT_DELETED AND pcc.ageRestricted = 1"
    }

    /**
     * The context and repository the generated components and older callers hand in.
     */
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var cartRepo: CartRepo

    /**
     * The form the generated components (CartHelper_Factory) and older callers build.
     */
    @Inject constructor(taltelinContext: TaltelinContext, cartRepo: CartRepo) :
            this(taltelinContext.preferencesManager, CartManager.of(taltelinContext)) {
        this.taltelinContext = taltelinContext
        this.cartRepo = cartRepo
    }

    /**
     * Adds the product to the cart, or updates its quantity when it is there already.
     */
    @Throws(CartActionException::class)
    open fun <T : Product> addToCart(
        product: T,
        shoppingContext: ShoppingContext,
        analytic: ProductAnalytic,
        basketType: BasketType
    ) = cartRepo.addToCart(product, shoppingContext, analytic, basketType)

    open fun <T : Product> removeFromCart(product: T, analytic: ProductAnalytic, basketType: BasketType) =
        cartRepo.removeFromCart(product, analytic, basketType)

    open fun updateCartItem(cartItem: CartItem, basketType: BasketType) = cartRepo.update(cartItem, basketType)

    open fun removeAllCartItems(basketType: BasketType) = cartRepo.removeAllFromCart(basketType)

    /**
     * The number of items in the cart, read on the calling thread (the menu's cart badge).
     */
    open fun getCartItemsCount(basketType: BasketType): Int = cartManager.getCartItemsCount(basketType, null)

    /**
     * The cart's items for the store, grouped as the customer's sort orders them.
     */
    open fun getCartItems(
        shoppingContext: ShoppingContext,
        callback: CartItemsTask.Callback,
        basketType: BasketType
    ) = cartRepo.getAllCartItems(shoppingContext, getSortOrder(), callback, basketType)

    /**
     * The cart's items that go into an order of the fulfillment type (checkout), grouped as the
     * customer's sort orders them.
     */
    open fun getCartItemsForCheckout(
        shoppingContext: ShoppingContext,
        fulfillmentType: FulfillmentType,
        callback: CartItemsTask.Callback,
        basketType: BasketType
    ) = cartRepo.getCheckoutCartItems(shoppingContext, getSortOrder(), fulfillmentType, callback, basketType)

    /**
     * The same, heard by [onItemsRetrieved].
     */
    open fun getCartItemsForCheckout(
        shoppingContext: ShoppingContext,
        fulfillmentType: FulfillmentType,
        basketType: BasketType,
        onItemsRetrieved: (Map<String, ArrayList<CartItem>>) -> Unit
    ) = getCartItemsForCheckout(shoppingContext, fulfillmentType, object : CartItemsTask.Callback {
        override fun itemsRetrieved(map: Map<String, ArrayList<CartItem>>) = onItemsRetrieved(map)
    }, basketType)

    /**
     * The cart's items that can't be had for an order of the fulfillment type at the store (the
     * unresolved items step), heard by the callback.
     */
    open fun getUnavailableItems(
        shoppingContext: ShoppingContext,
        callback: CartItemsTask.Callback,
        fulfillmentType: FulfillmentType,
        basketType: BasketType
    ) = cartRepo.getUnavailableItems(shoppingContext, callback, fulfillmentType, basketType)

    /**
     * The cart's items that can't be delivered at the store (the age restricted items step), heard
     * by the callback.
     */
    open fun getDeliveryRestrictedItems(
        shoppingContext: ShoppingContext,
        callback: CartItemsTask.Callback,
        basketType: BasketType
    ) = cartRepo.getDeliveryRestrictedItems(shoppingContext, callback, basketType)

    /**
     * Whether the cart holds items that can't be had for an order of the fulfillment type at the
     * store, read on the calling thread (checkout's step order).
     */
    open fun hasUnavailableItems(
        shoppingContext: ShoppingContext,
        fulfillmentType: FulfillmentType,
        basketType: BasketType
    ): Boolean = hasItemsMatching(
        shoppingContext, basketType,
        if (fulfillmentType === FulfillmentType.ELVETRO) UNAVAILABLE_ELVETRO_QUERY else UNAVAILABLE_DELIVERY_QUERY
    )

    /**
     * Whether the cart holds age restricted items at the store, read on the calling thread.
     */
    open fun hasAgeRestrictedItems(shoppingContext: ShoppingContext, basketType: BasketType): Boolean =
        hasItemsMatching(shoppingContext, basketType, AGE_RESTRICTED_QUERY)

    private fun hasItemsMatching(shoppingContext: ShoppingContext, basketType: BasketType, selection: String): Boolean {
        val destination = shoppingContext.location.destination
        val uri = CartItemSQLSchema.buildBasketItemsUriForUIByType(
            basketType, destination.divisionNumber, destination.storeNumber
        )
        taltelinContext.applicationContext.contentResolver
            .query(uri, null, selection, null, null)
            ?.use { return it.moveToFirst() }
        return false
    }

    /**
     * Updates the cart's items (their quantities, instructions and substitution choices) in the
     * background; the receiver hears when it is done.
     */
    open fun updateCartItems(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType
    ) = cartRepo.bulkUpdateItems(cartItemList, resultReceiver, basketType)

    /**
     * Removes the items that can't be had for the order from the cart; the receiver hears when it
     * is done (nothing is removed, and nothing heard, for an empty list).
     */
    open fun removeUnavailableItemsFromCart(
        unavailableProducts: List<CartItem>,
        basketType: BasketType,
        resultReceiver: ResultReceiver?
    ) = cartRepo.removeUnavailableUPCs(unavailableProducts, basketType, resultReceiver)

    /**
     * The cart query's sort key of the customer's chosen sort.
     */
    open fun getSortOrder(): String = when (CartSort.getSelectedSort(taltelinContext)) {
        CartSort.CREATED_DATE -> CartItemSQLSchema.QUERY_SORT_CREATED_DATE
        CartSort.CATEGORY_ASC -> CartItemSQLSchema.QUERY_SORT_CATEGORY
        CartSort.CATEGORY_DESC -> CartItemSQLSchema.QUERY_SORT_CATEGORY_DESC
        CartSort.AISLE_ASC -> CartItemSQLSchema.QUERY_SORT_AISLE
        CartSort.AISLE_DESC -> CartItemSQLSchema.QUERY_SORT_AISLE_DESC
        CartSort.FULFILLMENT_ASC -> CartItemSQLSchema.QUERY_SORT_FULFILLMENT
        CartSort.FULFILLMENT_DESC -> CartItemSQLSchema.QUERY_SORT_FULFILLMENT_DESC
    }

    /**
     * Adds a product to the cart or updates it if it is already there
     *
     * @return Result of the add or update for analytics
     */
    open suspend fun <T> addOrUpdateProductToCart(
        product: T,
        storeNumber: String?,
        divisionNumber: String?,
        basketType: BasketType,
        modalityType: ModalityType
    ): AddToCartAnalyticsResult<T> where T : EnrichedProduct, T : ProductQuantity =
        withContext(Dispatchers.IO) {
            // withContext runs the synchronous call on the IO pool and returns its
            // AddToCartAnalyticsResult unchanged. Because the block never runs on the main thread,
            // the guard inside the synchronous method always passes on this path. If the coroutine
            // is cancelled while the block runs, the cart change may already be made even though
            // the caller receives a CancellationException.
            addOrUpdateProductToCartSynchronous(
                product, storeNumber, divisionNumber, basketType, modalityType
            )

        }

    /**
     * Adds a product to the cart or updates it if it is already there,
     * setting its created date first if it has none
     *
     * @return Result of the add or update for analytics
     */
    @WorkerThread
    open fun <T> addOrUpdateProductToCartSynchronous(
        product: T,
        storeNumber: String?,
        divisionNumber: String?,
        basketType: BasketType,
        modalityType: ModalityType
    ): AddToCartAnalyticsResult<T> where T : EnrichedProduct, T : ProductQuantity {
        // Throws IllegalStateException on the main thread before anything else runs, so a
        // misplaced call fails before the product's date is touched or the cart changes.
        checkForBackgroundThread()
        // Null, empty and whitespace-only dates are treated alike. For example, a created date of
        // "  " is replaced, while any non-blank value is kept, so adding the same product again
        // does not reset its date.
        if (product.getCreatedDate() == null || product.getCreatedDate().isNullOrBlank()) {
            // Mutates the caller's product object in place, so the caller sees the new date after
            // this returns. The stamp is written before the manager call so the product already
            // carries it when the manager receives it.
            product.setCreatedDate(genFormattedDate())
        }
        // The manager decides between adding and updating and builds the analytics result. This
        // helper only forwards the store and division strings, either of which may be null.
        return cartManager.addOrUpdateCartItem(
            product, storeNumber, divisionNumber, basketType, modalityType
        )
    }

    /**
     * Removes a product from the cart
     */
    open suspend fun <T> removeProductFromCart(
        product: T,
        modalityType: ModalityType,
        basketType: BasketType
    ) where T : EnrichedProduct, T : ProductQuantity =

        withContext(Dispatchers.IO) {
            // The function's return type is inferred from this block, which yields Unit, so
            // callers get no result back. Any exception thrown by the manager propagates to the
            // suspended caller.
            removeProductFromCartSynchronous(
                product, modalityType, basketType
            )
        }

    /**
     * Removes a product from the cart
     */
    @WorkerThread
    open fun <T> removeProductFromCartSynchronous(
        product: T,
        modalityType: ModalityType,
        basketType: BasketType
    ) where T : EnrichedProduct, T : ProductQuantity {
        // Guard first, then delegate. A caller already on a worker thread may call this directly
        // and skip the coroutine hop.
        checkForBackgroundThread()
        // The argument order here is product, modality type, basket type. That differs from the
        // add method, which takes basket type before modality type.
        cartManager.removeFromCart(product, modalityType, basketType)
    }

    /**
     * Removes a single CartItem from the cart
     */
    open suspend fun removeCartItemFromCart(
        cartItem: CartItem,
        basketType: BasketType
    ) =
        withContext(Dispatchers.IO) {
            // Runs on IO and yields Unit. Unlike the product-based removal, this path takes an
            // existing CartItem and no modality type.
            removeCartItemFromCartSynchronous(
                cartItem, basketType
            )
        }

    /**
     * Removes a single CartItem from the cart
     */
    @WorkerThread
    open fun removeCartItemFromCartSynchronous(cartItem: CartItem, basketType: BasketType) {
        // Same main-thread rejection as every synchronous method here, done before the manager is
        // reached.
        checkForBackgroundThread()
        // The item is handed over as is; which of its fields locate the stored entry is decided
        // inside the manager.
        cartManager.removeCartItem(cartItem, basketType)
    }

    /**
     * Removes a list of CartItems from the cart
     */
    open suspend fun removeCartItemListFromCart(
        cartItemList: List<CartItem>,
        basketType: BasketType
    ) =
        withContext(Dispatchers.IO) {
            // The whole list goes over in one call rather than through repeated single removals,
            // so the manager handles the batch at once.
            removeCartItemListFromCartSynchronous(
                cartItemList, basketType
            )
        }

    /**
     * Removes a list of CartItems from the cart
     */
    @WorkerThread
    open fun removeCartItemListFromCartSynchronous(
        cartItemList: List<CartItem>,
        basketType: BasketType
    ) {
        // Rejects the main thread before the batch is handed on.
        checkForBackgroundThread()
        // An empty list is passed through unchanged; this helper does no filtering or
        // de-duplication before delegating.
        cartManager.removeCartItemsList(cartItemList, basketType)
    }

    /**
     * Updates a specific cart item
     *
     * @param updatedCartItem CartItem that has been modified and now must be updated
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    open suspend fun newUpdateCartItem(updatedCartItem: CartItem, basketType: BasketType) {
        // The body is a statement rather than an expression, so this function returns Unit
        // whatever the synchronous call returns.
        withContext(IO) {
            // Hops to IO so that the guard inside updateCartItemSynchronous passes.
            updateCartItemSynchronous(updatedCartItem, basketType)
        }
    }

    /**
     * Updates a specific cart item
     *
     * @param updatedCartItem CartItem that has been modified and now must be updated
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    @WorkerThread
    open fun updateCartItemSynchronous(updatedCartItem: CartItem, basketType: BasketType) {
        // Rejects the main thread before the update is sent.
        checkForBackgroundThread()
        // The modified item is forwarded whole. This method takes no modality type, unlike the
        // special-instructions update below.
        cartManager.updateCartItem(updatedCartItem, basketType)
    }

    /**
     * Updates the special instructions of a specific cart item on the cart
     *
     * @param upc UPC for the product that will get special instructions
     * @param specialInstructions Custom text that will be added to the item
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    open suspend fun updateSpecialInst(
        upc: String,
        specialInstructions: String?,
        basketType: BasketType,
        modalityType: ModalityType?
    ) {
        // modalityType is nullable in both forms and is carried through unchanged.
        withContext(IO) {
            // Runs on IO and returns Unit to the caller.
            updateSpecialInstSynchronous(
                upc, specialInstructions, basketType, modalityType
            )
        }
    }

    /**
     * Updates the special instructions of a specific cart item on the cart
     *
     * @param upc UPC for the product that will get special instructions
     * @param specialInstructions Custom text that will be added to the item
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    @WorkerThread
    open fun updateSpecialInstSynchronous(
        upc: String,
        specialInstructions: String?,
        basketType: BasketType,
        modalityType: ModalityType?
    ) {
        // Rejects the main thread before the lookup by UPC.
        checkForBackgroundThread()
        // The item is found by UPC rather than by CartItem. A null specialInstructions is
        // forwarded as is, so what a null means is decided by the manager.
        cartManager.updateSpecialInstructionsByUpc(upc, specialInstructions, basketType,modalityType)
    }

    /**
     * Updates a list of CartItems on the user's account rather than adding quantities to current quantities
     *
     * @param cartItemList List of CartItems to be updated on the user's account
     * @param resultReceiver ResultReceiver to notify
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    open suspend fun updateCartItemList(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType,
        modalityType: ModalityType
    ) {
        // This suspend form requires a non-null ModalityType, while the synchronous form below
        // accepts null. A null modality can therefore reach the manager only through a direct
        // synchronous call.
        withContext(IO) {
            // The non-null modality widens to the nullable parameter without any conversion.
            updateCartItemListSynchronous(
                cartItemList, resultReceiver, basketType, modalityType
            )
        }
    }

    /**
     * Updates a list of CartItems on the user's account rather than adding quantities to current quantities
     *
     * @param cartItemList List of CartItems to be updated on the user's account
     * @param resultReceiver ResultReceiver to notify
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    @WorkerThread
    open fun updateCartItemListSynchronous(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType,
        modalityType: ModalityType?
    ) {
        // Rejects the main thread before the list update.
        checkForBackgroundThread()
        // resultReceiver may be null. The helper neither calls it nor waits on it itself, so any
        // notification comes from the manager.
        cartManager.updateCartItemsListWithoutUpdateFlag(
            cartItemList, resultReceiver, basketType, modalityType
        )
    }

    /**
     * Adds or updates a list of CartItems to the account
     *
     * @param cartItemList List of CartItems to be added to the user's account
     * @param resultReceiver ResultReceiver to notify
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    open suspend fun addOrUpdateCartItemList(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType
    ) {
        // Goes to addOrUpdateCartItemsSynchronous, which takes no modality type or store, unlike
        // the changes-only variant below.
        withContext(IO) {
            // Runs on IO and returns Unit; any result reaches the caller only through the
            // receiver.
            addOrUpdateCartItemsSynchronous(
                cartItemList, resultReceiver, basketType
            )
        }
    }

    /**
     * Adds or updates a list of CartItems to the account, only if there are changes
     *
     * @param cartItemList List of CartItems to be added to the user's account
     * @param resultReceiver ResultReceiver to notify
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    open suspend fun addOrUpdateCartItemListOnlyIfThereAreChanges(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType,
        storeId: StoreId,
        modalityType: ModalityType?
    ) {
        // Hops to IO so the synchronous guard passes.
        withContext(IO) {
            // Parameter order differs between the two forms. This wrapper takes storeId before
            // modalityType, but the synchronous method takes modalityType before storeId, and this
            // call reorders them. Because StoreId and ModalityType are distinct types, a mistaken
            // swap fails to compile rather than passing silently.
            addOrUpdateCartItemListOnlyIfThereAreChangesSynchronous(
                cartItemList, resultReceiver, basketType, modalityType, storeId
            )
        }
    }

    /**
     * Adds or updates a list of CartItems to the account
     *
     * @param cartItemList List of CartItems to be added to the user's account
     * @param resultReceiver ResultReceiver to notify
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    @WorkerThread
    open fun addOrUpdateCartItemsSynchronous(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType
    ) {
        // Rejects the main thread before the batch add.
        checkForBackgroundThread()
        // The list, receiver and basket type go through as given; adding to or updating each entry
        // is decided by the manager.
        cartManager.addOrUpdateCartItemsList(cartItemList, resultReceiver, basketType)
    }

    /**
     * Adds or updates a list of CartItems to the account, only if there are changes
     *
     * @param cartItemList List of CartItems to be added to the user's account
     * @param resultReceiver ResultReceiver to notify
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     */
    @WorkerThread
    open fun addOrUpdateCartItemListOnlyIfThereAreChangesSynchronous(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType,
        modalityType: ModalityType?,
        storeId: StoreId
    ) {
        // Rejects the main thread before the comparison and write.
        checkForBackgroundThread()
        // Store and modality are sent along with the list. The check for whether anything changed
        // happens inside the manager call, not here.
        cartManager.addOrUpdateCartItemsListOnlyIfChanges(
            cartItemList, resultReceiver, basketType, modalityType, storeId
        )
    }

    /**
     * Gets all CartItems from the cart
     *
     * @return List of CartItems
     */
    open suspend fun getCartItemList(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = withContext(IO) {
        // The result may contain null entries, as the List<CartItem?> type allows, so callers must
        // null-check each element.
        getCartItemsSynchronous(storeId, basketType, modalityType)
    }

    /**
     * Gets all CartItems from the cart
     *
     * @return List of CartItems
     */
    @WorkerThread
    open fun getCartItemsSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> {
        // Rejects the main thread before the read.
        checkForBackgroundThread()
        // StoreId is split into its division and store fields because the manager takes them as
        // separate arguments.
        return cartManager.getCartItems(storeId.division, storeId.store, basketType, modalityType)
    }

    /**
     * Gets the first non-deleted cart item that matches the given product
     *
     * @param product Product used to find matches while excluding items that are set to be deleted
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     * @param modalityType modality type of the item
     *
     * @return First found non-deleted CartItem, or null if none is found
     */
    open suspend fun loadNonDeletedItemFromProduct(
        product: EnrichedProduct,
        basketType: BasketType,
        modalityType: ModalityType?
    ): CartItem? = withContext(IO) {
        // Returns null both when nothing matches and when the manager's list is empty.
        loadNonDeletedItemSynchronous(product, basketType, modalityType)
    }

    /**
     * Gets the first non-deleted cart item that matches the given product
     *
     * @param product Product used to find matches while excluding items that are set to be deleted
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     * @param modalityType modality type of the item
     *
     * @return First found non-deleted CartItem, or null if none is found
     */
    @WorkerThread
    open fun loadNonDeletedItemSynchronous(
        product: EnrichedProduct,
        basketType: BasketType,
        modalityType: ModalityType?
    ): CartItem? {
        // Rejects the main thread before the lookup.
        checkForBackgroundThread()
        // firstOrNull keeps only the first item in the manager's order. If two items match, the
        // second is dropped, and an empty list gives null instead of throwing.
        return cartManager.getNonDeletedItem(product, basketType, modalityType).firstOrNull()
    }

    /**
     * Gets all non-deleted items based on a UPC
     *
     * @param upc UPC string that will be used to find the CartItems
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     * @param modalityType modality type of the item
     *
     * @return List of found CartItems that match the UPC and are also not set to be deleted
     */
    open suspend fun loadNonDeletedItemByUpc(
        upc: String,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = withContext(IO) {
        // Unlike the product lookup above, every match is returned, not just the first.
        loadNonDeletedItemByUpcSynchronous(upc, basketType, modalityType)
    }

    /**
     * Gets all non-deleted items based on a UPC
     *
     * @param upc UPC string that will be used to find the CartItems
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     * @param modalityType modality type of the item
     *
     * @return List of found CartItems that match the UPC and are also not set to be deleted
     */
    @WorkerThread
    open fun loadNonDeletedItemByUpcSynchronous(
        upc: String,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> {
        // Rejects the main thread before the UPC query.
        checkForBackgroundThread()
        // The manager's list is returned as is, so any duplicates or nulls it holds reach the
        // caller.
        return cartManager.getNonDeletedItemByUpc(upc, basketType, modalityType)
    }

    /**
     * Gets the cart items that match a list of UPCs
     *
     * @param upcList List of UPCs to be used for finding CartItems
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     *
     * @return List of found CartItems that match the UPCs
     */
    open suspend fun getCartItemsByUpc(
        upcList: List<String?>,
        basketType: BasketType,
        storeId: StoreId,
        modalityType: ModalityType?
    ): List<CartItem?> = withContext(IO) {
        // The synchronous call returns List<CartItem>, which is widened here to List<CartItem?>.
        // Callers therefore see nullable elements even though the synchronous form declares
        // non-null ones.
        getCartItemsByUpcSynchronous(
            upcList, basketType, storeId, modalityType
        )
    }

    /**
     * Gets the cart items that match a list of UPCs
     *
     * @param upcList List of UPCs to be used for finding CartItems
     * @param basketType Indicates which CartItems (i.e. from search or list) that need to retrieved for account
     *
     * @return List of found CartItems that match the UPCs
     */
    @WorkerThread
    open fun getCartItemsByUpcSynchronous(
        upcList: List<String?>,
        basketType: BasketType,
        storeId: StoreId,
        modalityType: ModalityType?
    ): List<CartItem> {
        // Rejects the main thread before the lookup.
        checkForBackgroundThread()
        // The final argument is fixed at true, so neither form of this method lets callers choose
        // the other setting. Null entries in upcList are passed through.
        return cartManager.getCartItemsByUpcList(upcList, basketType, storeId, modalityType, true)
    }

    /**
     * Removes all CartItems for the account
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to delete
     */
    open suspend fun removeAllCartItems(basketType: BasketType, modalityType: ModalityType?) {
        // Clears the basket of the given type. A null modality is forwarded, and what it selects
        // is left to the manager.
        withContext(IO) {
            // Runs on IO and returns Unit.
            removeAllCartItemsSynchronous(basketType, modalityType)
        }
    }

    /**
     * Removes all CartItems for the account
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to delete
     */
    @WorkerThread
    open fun removeAllCartItemsSynchronous(basketType: BasketType, modalityType: ModalityType?) {
        // Rejects the main thread before the bulk removal.
        checkForBackgroundThread()
        // One manager call covers every item of the basket type; there is no per-item loop here.
        cartManager.removeAllCartItems(basketType, modalityType)
    }

    /**
     * Builds cache for a specific basket type
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get
     *
     * @return Basket map that should contain the current basket's cache
     */

    open suspend fun newBuildCartCache(basketType: BasketType) = withContext(IO) {
        // No declared return type: it is inferred from the synchronous call as MutableMap<String?,
        // List<CartItem?>?>. Changing that method's type silently changes this one too.
        buildCartCacheSynchronous(basketType)
    }

    /**
     * Builds cache for a specific basket type
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get
     *
     * @return Basket map that should contain the current basket's cache
     */
    @WorkerThread
    open fun buildCartCacheSynchronous(basketType: BasketType): MutableMap<String?, List<CartItem?>?> {
        // Rejects the main thread before the cache is built.
        checkForBackgroundThread()
        // Keys, lists and list elements are all nullable, so readers must handle a null key, a
        // null list or a null item.
        return cartManager.buildCartCache(basketType)
    }

    /**
     * Gets the quantity value for all CartItems in the user's cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get quantities
     *
     * @return Int counter of how many CartItems for the account
     */
    open suspend fun getCartQuantities(basketType: BasketType, modalityType: ModalityType?): Int =
        withContext(IO) {
            // Quantities and counts come from different manager methods, getCartQuantities here
            // and getCartItemsCount below, so the two numbers need not be equal.
            getCartQuantitiesSynchronous(basketType, modalityType)
        }

    /**
     * Gets the quantity value for all CartItems in the user's cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get quantities
     *
     * @return Int counter of how many CartItems for the account
     */
    @WorkerThread
    open fun getCartQuantitiesSynchronous(basketType: BasketType, modalityType: ModalityType?): Int {
        // Rejects the main thread before the total is read.
        checkForBackgroundThread()
        // Returns the manager's Int directly, with no clamping against the quantity constant.
        return cartManager.getCartQuantities(basketType, modalityType)
    }

    /**
     * Gets the number value for all CartItems in the user's cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to count
     *
     * @return Int counter of how many CartItems are in the account
     */
    open suspend fun getCartCount(basketType: BasketType, modalityType: ModalityType?): Int =
        withContext(IO) {
            // Runs on IO and returns the count as an Int.
            getCartCountSynchronous(basketType, modalityType)
        }

    /**
     * Gets the number value for all CartItems in the user's cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to count
     *
     * @return Int counter of how many CartItems are in the account
     */
    @WorkerThread
    open fun getCartCountSynchronous(basketType: BasketType, modalityType: ModalityType?): Int {
        // Rejects the main thread before counting.
        checkForBackgroundThread()
        // Delegates to getCartItemsCount; the method names differ between this helper and the
        // manager.
        return cartManager.getCartItemsCount(basketType, modalityType)
    }

    /**
     * Gets total price values of all CartItems in the user's current cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get totals
     *
     * @return BigDecimal with the price value of the account's items in the cart
     */
    open suspend fun getCartTotals(
        storeId: StoreId,

        basketType: BasketType,
        modalityType: ModalityType?
    ): BigDecimal = withContext(IO) {
        // The total comes back as a BigDecimal, which keeps exact decimal amounts rather than
        // floating-point approximations.
        getCartTotalsSynchronous(storeId, basketType, modalityType)
    }

    /**
     * Gets total price values of all CartItems in the user's current cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get totals
     *
     * @return BigDecimal with the price value of the account's items in the cart
     */
    @WorkerThread
    open fun getCartTotalsSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): BigDecimal {
        // Rejects the main thread before the total is computed.
        checkForBackgroundThread()
        // Unlike getCartTotalsAndQuantities, this path declares a non-null BigDecimal.
        return cartManager.getCartTotals(storeId, basketType, modalityType)
    }

    /**
     * Returns whether the cart items have alcoholic cart items
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to check
     *
     * @return boolean Whether the cart has alcohol items
     */
    open suspend fun hasAlcoholItems(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Boolean = withContext(IO) {
        // Runs on IO and returns a plain Boolean.
        hasAlcoholItemsSynchronous(storeId, basketType, modalityType)
    }

    /**
     * Returns whether the cart items have alcoholic cart items
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to check
     *
     * @return boolean Whether the cart has alcohol items
     */
    @WorkerThread
    open fun hasAlcoholItemsSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Boolean {
        // Rejects the main thread before the check.
        checkForBackgroundThread()
        // Store, basket and modality all go to the manager, which performs the check.
        return cartManager.hasAlcoholItems(storeId, basketType, modalityType)
    }

    /**
     * Returns a filtered list with alcoholic cart items (if any)
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to check
     *
     * @return List of the alcoholic cart items
     */
    open suspend fun getAlcoholItems(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem> = withContext(IO) {
        // Calls getAlcoholItemSynchronous, whose name is singular, unlike this wrapper's; keep
        // that in mind when searching for the pair.
        getAlcoholItemSynchronous(storeId, basketType, modalityType)
    }

    /**
     * Returns a filtered list with alcoholic cart items (if any)
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to check
     *
     * @return List of the alcoholic cart items
     */
    @WorkerThread
    open fun getAlcoholItemSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem> {
        // Rejects the main thread before filtering.
        checkForBackgroundThread()
        // Returns a list of non-null CartItem, unlike most lookups in this class.
        return cartManager.getAlcoholCartItems(storeId, basketType, modalityType)
    }


    /**
     * Returns whether the cart items have EBT items
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to check
     *
     * @return boolean Whether the cart has EBT items
     */
    open suspend fun hasEbtItems(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Boolean = withContext(IO) {
        // Calls hasEBTItemsSynchronous; the capitalisation differs from this wrapper's name.
        hasEBTItemsSynchronous(storeId, basketType, modalityType)
    }

    /**
     * Returns whether the cart items have EBT items
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to check
     *
     * @return boolean Whether the cart has EBT items
     */
    @WorkerThread
    open fun hasEBTItemsSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Boolean {
        // Rejects the main thread before the check.
        checkForBackgroundThread()
        // The Boolean comes straight from the manager.
        return cartManager.hasEBTItems(storeId, basketType, modalityType)
    }

    /**
     * Returns the ID for a specific basket type
     *
     * @param basketType Indicates which cart to get
     *
     * @return String with the basket ID
     */
    open fun getBasketId(basketType: BasketType): String {
        // Not suspend and has no thread guard, so it may run on the main thread. CartUtils works
        // the ID out from the basket type and the preferences manager, and this is the only use of
        // that injected field in the class.
        return CartUtils.getBasketId(basketType, preferencesManager)
    }

    /**
     * Returns a filtered list of items addable to cart
     *
     * @param itemsAddableToCart The list of items addable to cart to be filtered
     *
     * @return List of items addable to cart
     */
    open suspend fun <T : ItemAddableToCart?> getFilteredItemAddableToCart(
        itemsAddableToCart: List<T?>
    ): List<T?> = withContext(IO) { getFilteredItemAddableToCartSynchronous(itemsAddableToCart) }

    /**
     * Returns a filtered list of items addable to cart
     *
     * @param itemsAddableToCart The list of items addable to cart to be filtered
     *
     * @return List of items addable to cart
     */
    @WorkerThread
    open fun <T : ItemAddableToCart?> getFilteredItemAddableToCartSynchronous(itemsAddableToCart: List<T?>): List<T?> {
        // Rejects the main thread before filtering.
        checkForBackgroundThread()
        // The element type T is kept through the call, so the caller gets back the same subtype it
        // passed in. Null elements are allowed in both input and output.
        return cartManager.filterItemAddableToCart(itemsAddableToCart)
    }

    /**
     * Add list of item addable to cart to cart
     *
     * @param itemsAddableToCart The item addable to cart to be added to cart
     * @param basketType type of basket
     */
    open suspend fun moveAddableItemListToCart(
        itemsAddableToCart: List<ItemAddableToCart>,
        basketType: BasketType
    ): CartItemAddResult = withContext(IO) {
        // Returns the manager's CartItemAddResult unchanged.
        moveAddableItemListToCartSynchronous(itemsAddableToCart, basketType)
    }

    /**
     * Add list of item addable to cart to cart
     *
     * @param itemsAddableToCart The item addable to cart to be added to cart
     * @param basketType type of basket
     */
    @WorkerThread
    open fun moveAddableItemListToCartSynchronous(
        itemsAddableToCart: List<ItemAddableToCart>,
        basketType: BasketType
    ): CartItemAddResult {
        // Rejects the main thread before items are moved.
        checkForBackgroundThread()
        // The list is non-null and holds non-null items, unlike the filter method above, so filter
        // first if the source may contain nulls.
        return cartManager.moveItemAddableToCart(itemsAddableToCart, basketType)
    }

    /**
     * Updates the products cache of the cart
     *
     * @param basketType  type of basket
     */
    open suspend fun newRefreshCartProducts(
        storeId: StoreId,
        basketType: BasketType,
        resultReceiver: DetachableResultsReceiver?
    ) {
        // The receiver here is a DetachableResultsReceiver rather than a plain ResultReceiver, and
        // it may be null.
        withContext(IO) {
            // Runs on IO and returns Unit; progress reaches the caller only through the receiver.
            refreshCartProductsSynchronous(storeId, basketType, resultReceiver)
        }
    }

    /**
     * Updates the products cache of the cart
     *
     * @param basketType  type of basket
     */
    @WorkerThread
    open fun refreshCartProductsSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        resultReceiver: DetachableResultsReceiver?
    ) {
        // Rejects the main thread before the refresh.
        checkForBackgroundThread()
        // Store, basket and receiver are forwarded together; the cache refresh itself is done by
        // the manager.
        cartManager.updateProductsCache(storeId, basketType, resultReceiver)
    }

    /**
     * Moves cart items to a new modality type, this is a convenience method to change modality types
     *
     * @param newModality the modality the cart items are moved to
     * @param cartItemList the cartItems to be updated and been moved to the new modality type
     * @param basketType the basket type that we want to change modality type for
     * @param newModalityType the new modality type that we want to change to.
     */
    open suspend fun switchCartItemsToNewModality(
        newModality: Modality,
        cartItemList: List<CartItem?>,
        basketType: BasketType,
        newModalityType: ModalityType
    ) {
        // Runs on IO and returns Unit.
        withContext(IO) {
            // Arguments keep the same order in both forms.
            switchCartItemsToNewModalitySynchronous(
                newModality, cartItemList, basketType, newModalityType
            )
        }
    }

    /**
     * Moves cart items to a new modality type, this is a convenience method to change modality types
     *
     * @param newModality the modality the cart items are moved to
     * @param cartItemList the cartItems to be updated and been moved to the new modality type
     * @param basketType the basket type that we want to change modality type for
     * @param newModalityType the new modality type that we want to change to.
     */
    @WorkerThread
    open fun switchCartItemsToNewModalitySynchronous(
        newModality: Modality,
        cartItemList: List<CartItem?>,
        basketType: BasketType,
        newModalityType: ModalityType
    ) {
        // Rejects the main thread before any item is switched.
        checkForBackgroundThread()
        // Both the Modality object and the ModalityType are forwarded; this helper does not check
        // that they agree. The list may hold null entries.
        cartManager.switchModalityTypeForCartItems(
            newModality, cartItemList, basketType, newModalityType
        )
    }

    /**
     * Gets the quantity and total price values of all CartItems in the user's current cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get totals
     *
     * @return Pair of the quantity and the price value of the account's items in the cart
     */
    open suspend fun getCartTotalsAndQuantities(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Pair<Int, BigDecimal?> {
        // Returns the Pair that the synchronous call builds.
        return withContext(IO) {
            // The pair holds quantity first and total second. The total is nullable here, unlike
            // getCartTotals, so callers must handle a missing price.
            getCartTotalsAndQuantitiesSynchronous(storeId, basketType, modalityType)
        }
    }

    /**
     * Gets the quantity and total price values of all CartItems in the user's current cart
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get totals
     *
     * @return Pair of the quantity and the price value of the account's items in the cart
     */
    @WorkerThread
    open fun getCartTotalsAndQuantitiesSynchronous(
        storeId: StoreId,

        basketType: BasketType,
        modalityType: ModalityType?
    ): Pair<Int, BigDecimal?> {
        // Rejects the main thread before both values are read.
        checkForBackgroundThread()
        // One manager call supplies both values, rather than calling the total and quantity
        // methods separately.
        return cartManager.getCartTotalsAndQuantities(storeId, basketType, modalityType)
    }

    /**
     * Starts the cart backend sync operation
     */
    open fun startSync() {
        // No thread guard and no coroutine hop: the call runs on whatever thread invokes it, and
        // any background work is up to the manager.
        cartManager.startCartSync()
    }

    /**
     * Checks if there is updates and syncs cart if there is any
     */
    open fun syncCartIfThereIsUpdates() {
        // Also unguarded; whether there are pending updates is decided inside the manager.
        cartManager.syncCartIfThereIsUpdates()
    }

    /**
     * Cancels all pending cart sync operations
     */
    fun stopSyncing() {
        // Declared without open, unlike its neighbours, so a subclass cannot override it.
        cartManager.cancelAllPendingCartSyncs()
    }

    /**
     * Requests the cart basket from the cart manager
     */
    open fun getCartBasket() {
        // Returns Unit, so the caller receives no basket from this call.
        cartManager.getCartBasket()
    }

    /**
     * Gets the quantity value for all CartItems in the user's cart with data
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get quantities
     *
     * @return Int counter of how many CartItems for the account
     */
    open suspend fun getCartQuantitiesWithData(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Int {
        // Returns the Int produced on the IO pool.
        return withContext(IO) {
            // Hops to IO so the synchronous guard passes.
            getCartQuantitiesWithDataSynchronous(storeId, basketType, modalityType)
        }
    }

    /**
     * Gets the quantity value for all CartItems in the user's cart with data
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get quantities
     *
     * @return Int counter of how many CartItems for the account
     */
    @WorkerThread
    open fun getCartQuantitiesWithDataSynchronous(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Int {
        // Rejects the main thread before the query.
        checkForBackgroundThread()
        // Needs the store, unlike the plain quantity method, which takes only basket and modality.
        return cartManager.getCartQuantitiesWithData(storeId, basketType, modalityType)
    }

    /**
     * Fetches the cart items that are not in the provided upc list.
     *
     * @param upcList The list of UPCs to exclude.
     * @param modalityType The modality type
     * @return List<CartItem>
     */
    open suspend fun getCartItemsExcludedFromUpcList(
        upcList: List<String?>,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = withContext(IO) {
        // The UPC list may contain nulls and is passed through unchanged.
        getCartItemsExcludedFromUpcListSynchronous(upcList, basketType, modalityType)
    }

    /**
     * Fetches the cart items that are not in the provided upc list.
     *
     * @param upcList The list of UPCs to exclude.
     * @param modalityType The modality type
     * @return List<CartItem>
     */
    @WorkerThread
    open fun getCartItemsExcludedFromUpcListSynchronous(
        upcList: List<String?>,
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> {
        // Rejects the main thread before the query.
        checkForBackgroundThread()
        // The exclusion is applied by the manager; this method does no filtering of its own.
        return cartManager.getCartItemsExcludedFromUpcList(upcList, basketType, modalityType)
    }

    /**
     * Fetches the cart items that are without data.
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get
     * @param modalityType The modality type
     * @return List<CartItem>
     */
    open suspend fun getCartItemsWithoutData(
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> = withContext(IO) {
        // Runs on IO and returns the manager's list, which may hold nulls.
        getCartItemsWithoutDataSynchronous(basketType, modalityType)
    }

    /**
     * Fetches the cart items that are without data.
     *
     * @param basketType Indicates which CartItems (i.e. from search or list) to get
     * @param modalityType The modality type
     * @return List<CartItem>
     */
    @WorkerThread
    open fun getCartItemsWithoutDataSynchronous(
        basketType: BasketType,
        modalityType: ModalityType?
    ): List<CartItem?> {
        // Rejects the main thread before the query.
        checkForBackgroundThread()
        // Takes no store, so the query is limited only by basket and modality.
        return cartManager.getCartItemsWithoutData(basketType, modalityType)
    }

    /**
     * Helper method to make sure the current code is not running
     * on the Main Thread.  If the current code is running on the
     * Main Thread, it will throw an [IllegalStateException]
     */
    private fun checkForBackgroundThread() {
        // Looper.myLooper() is null on threads without a looper, so plain worker threads and IO
        // dispatcher threads pass. Only the main thread's looper compares equal, by reference.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            // Thrown before any manager call, so nothing changes when the rule is broken. A
            // coroutine caller receives it as an ordinary exception.
            throw IllegalStateException("THIS METHOD SHOULDN'T RUN ON THE MAIN THREAD")
        }
    }

    /**
     * Silences the Lint warning about building a SimpleDateFormat without a Locale; the formatter
     * therefore uses the device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private fun genFormattedDate(): String {
        // A new formatter is made per call because SimpleDateFormat keeps mutable state, and these
        // methods can run on several worker threads at once. HH prints the hour from 0 to 23, so
        // thirty minutes after midnight is written as 00:30. Z appends an offset such as -0500.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the current
        // time is formatted in the pattern above.
        return sdf.format(System.currentTimeMillis())
    }
}

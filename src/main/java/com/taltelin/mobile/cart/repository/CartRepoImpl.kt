/*
 * Keeps a local copy of the cart in step with cart actions and answers questions about it: adds,
 * updates and removes are not written here but sent as intents to a background intent service,
 * while lookups and counts query the cart rows through a content resolver. addToCart first looks
 * up a row with the same UPC; if one exists it checks the per-item quantity limit and sends an
 * update, otherwise it sends an add. Remove events are posted at once, while update events are
 * posted on the injected executor, because building them runs a database query that checks whether
 * the UPC is one of the user's usuals. List requests share one CartItemsTask field, so each new
 * request cancels the one before it. The init block fills in the executor, so construction must
 * finish before anything calls addToCart.
 */
package com.taltelin.mobile.cart.repository

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.ResultReceiver
import android.support.annotation.VisibleForTesting
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.cart.CartError
import com.taltelin.mobile.analytics.events.cart.CartRemoveItem
import com.taltelin.mobile.analytics.events.cart.CartUpdateItem
import com.taltelin.mobile.androidjob.jobs.CartSyncJob
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.config.CartComponentProvider
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.cart.exception.CartActionException
import com.taltelin.mobile.cart.service.CartActionIntentService
import com.taltelin.mobile.cart.service.GetCartIntentService
import com.taltelin.mobile.cart.sql.CartItemCursorReader
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductQuantity
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.yellowtag.domain.YellowTagShoppingList
import org.apache.commons.lang3.StringUtils
import java.util.concurrent.Executor
import javax.inject.Inject

/*
* Implementation for the caching of the cart contents.
*/
class CartRepoImpl @Inject constructor(

    /**
     * Krogercontext object
     */
    private val taltelinContext: TaltelinContext
) : CartRepo {
    /**
     * Maximum number of items allowed in the cart.
     */
    private val MAX_CART_SIZE: Int = 2147483647

    /**
     * This is the current size of the cart currentCartSize
     */
    private var currentCartSize: Int

    /**
     * Local context
     */
    private var context: Context

    /**
     * Filled in by the component inject call in init, and used by sendUpdateAnalyticsEvent, so
     * that method must not run before injection.
     */
    @Inject
    lateinit var executor: Executor

    /**
     * Task that fetches the cart items
     */
    private var cartItemsTask: CartItemsTask? = null

    /**
     * Handle to the content resolver
     */
    private var contentResolver: ContentResolver? = null

    /**
     * The application context is used rather than an activity context, so the service starts and
     * queries do not depend on any screen.
     */
    init {
        context = taltelinContext.applicationContext
        contentResolver = context.contentResolver
        currentCartSize = 0
        // Injection runs last, after the other fields are set, and it sets the lateinit executor.
        CartComponentProvider.getComponent().inject(this)
    }

    @VisibleForTesting
    fun setContentResolver(contentResolver: ContentResolver) {
        this.contentResolver = contentResolver
    }

    /**
     * Turns a plain product into a CartItem that carries the product's own cart quantity, posts
     * the remove analytics event, and then hands the removal to the intent service; nothing is
     * deleted here.
     */
    override fun <T : Product> removeFromCart(
        product: T,
        analytic: ProductAnalytic,
        basketType: BasketType
    ) {
        val cartItem = if (product is CartItem) {
            product
        } else {
            // A product that is not a CartItem must implement ProductQuantity, or this cast throws
            // ClassCastException before any event or intent is sent.
            val quantity: Int = (product as ProductQuantity).cartQuantity
            val cartItem = CartItemBuilder.buildFromProduct(product)
            cartItem.cartQuantity = quantity
            cartItem
        }
        CartRemoveItem(taltelinContext, cartItem, analytic).post()
        context.startService(
            CartActionIntentService.buildRemoveItemIntent(
                context,
                cartItem,
                basketType
            )
        )
    }

    /**
     * An existing row is updated to the requested quantity and is not added to it. For example, a
     * row at 2 with a request for 5 becomes 5, and the event records a change from 2 to 5. A
     * missing row goes through insertNewCartItem.
     */
    @Throws(CartActionException::class)
    override fun <T : Product> addToCart(
        product: T,
        shoppingContext: ShoppingContext,
        analytic: ProductAnalytic,
        basketType: BasketType
    ) {
        // Only the UPC and basket type are used to match, including rows that sync status may mark
        // as deleted; see loadNonDeletedItemIfExists for the filtered form.
        val cartItem: CartItem? = loadItemIfExists(product, basketType)
        if (cartItem != null) {
            val originalQty: Int = cartItem.cartQuantity
            val updatedCartItem: CartItem
            val qtyIncrease: Int
            // When the incoming product is a CartItem, the existing row's substitution setting is
            // kept on the rebuilt item.
            if (product is CartItem) {
                updatedCartItem = CartItemBuilder.buildFromCartItem(
                    product,
                    cartItem.isAllowSubstitutes
                )
                qtyIncrease = updatedCartItem.cartQuantity
            } else {
                val quantity: Int = (product as ProductQuantity).cartQuantity
                updatedCartItem = CartItemBuilder.buildFromProduct(product)
                updatedCartItem.cartQuantity = quantity
                qtyIncrease = quantity
            }

            // Only the requested quantity is checked, not the sum with originalQty: 999 passes and
            // 1000 is rejected with both an error event and the exception.
            if (qtyIncrease > MAX_CART_AND_LIST_ITEM_QUANTITY) {
                // Limit reached, report it and abort the add
                CartError(
                    taltelinContext,
                    analytic.featureName,
                    context.getString(R.string.multiple_lists_max_qty_for_items)
                ).post()
                throw CartActionException(R.string.multiple_lists_max_qty_for_items)
            }
            // Update item with same upc already exists in the cart
            update(updatedCartItem, basketType)
            // An existing row whose quantity is zero or below is reported as an initial add.
            sendUpdateAnalyticsEvent(
                analytic,
                updatedCartItem,
                originalQty,
                originalQty <= 0
            )
        } else {
            // Size check and insert the new item
            insertNewCartItem(product, shoppingContext, analytic, basketType)
        }
    }

    /**
     * Send cart update analytics event off the main thread. Also determines whether the product
     * being updated is a favorite.
     *
     * @param analytic The analytic source of the request.
     * @param product The product the user is updating.
     * @param originalQty The original cart quantity.
     * @param initialAdd True if this update is the first time the item has been added to the cart.
     */
    private fun sendUpdateAnalyticsEvent(
        analytic: ProductAnalytic,
        product: CartItem,
        originalQty: Int,
        initialAdd: Boolean
    ) {
        val finalInitialAdd: Boolean = initialAdd
        // The event is built inside the runnable, so the favorite lookup's query runs on the
        // executor and not on the caller's thread.
        executor.execute(Runnable {
            val event = CartUpdateItem(
                taltelinContext,
                product,
                originalQty,
                product.cartQuantity,
                finalInitialAdd,
                isFavoriteProduct(product.upc),
                sendKpm(),
                analytic
            )
            event.post()
        })
    }

    /**
     * Returns true only when the items table has a row with this UPC whose itemSource, lowercased,
     * equals "usuals"; only the row's existence is read, not its values.
     */
    private fun isFavoriteProduct(upc: String?): Boolean {
        // Do not query the DB if UPC is null / is empty
        if (upc == null || upc.isEmpty()) {
            return false
        }
        val context: Context = taltelinContext.applicationContext
        val proj = arrayOf(
            "itemUPC",
            "itemSource"
        )
        // A fresh application context is fetched here instead of the contentResolver field, so the
        // setContentResolver test hook does not affect this query.
        val cursor: Cursor? = context.contentResolver.query(
            Item.buildUriForItems(),
            proj,
            "itemUPC=? AND lower(itemSource)=?",
            arrayOf(upc, "usuals"),
            null
        )

        // If the upc/itemSource combo exists in the database, the cursor
        // should have a row, otherwise it does not exist
        if (cursor != null) {
            // Each path that gets a non-null cursor closes it before returning.
            if (cursor.moveToFirst()) {
                cursor.close()
                return true
            }
            cursor.close()
        }
        return false
    }

    /**
     * Counts rows through getCurrentCartSize before building the item; a failed size check throws
     * before any service starts or event is sent. The add event always reports an original
     * quantity of 0 and an initial add.
     */
    @Throws(CartActionException::class)
    private fun <T : Product> insertNewCartItem(
        product: T,
        shoppingContext: ShoppingContext,
        analytic: ProductAnalytic,
        basketType: BasketType
    ) {
        /*
         * check the current cart size to ensure we are allowed to add an item.
         */
        if (getCurrentCartSize(basketType) > MAX_CART_SIZE) {
            throw CartActionException(
                R.string.cart_max_number_of_items
            )
        }
        // getCartItem decides the quantity, so products with no known quantity still go in as 1.
        val cartItem: CartItem = getCartItem(product)
        // Add the item to the cart
        context.startService(
            CartActionIntentService.buildAddItemIntent(
                context,
                cartItem,
                shoppingContext,
                basketType
            )
        )
        // The event uses the item built here, so it reports the quantity chosen by getCartItem
        // rather than the raw request.
        sendUpdateAnalyticsEvent(analytic, cartItem, 0, true)
    }

    /**
     * Copies the product into a new CartItem and takes the quantity from the product types that
     * carry one; a CartItem source also passes its special instructions. For example, an Item with
     * cartQuantity 0 becomes 1, and a CartProduct with 4 stays 4.
     */
    fun getCartItem(product: Product): CartItem {
        val cartItem = CartItem(product)
        if (product is CartItem) {
            cartItem.specialInstructions = product.specialInstructions
            determineQuantityToInsert(cartItem, product.cartQuantity)
        } else if (product is CartProduct) {
            determineQuantityToInsert(cartItem, product.cartQuantity)
        } else if (product is YellowTagShoppingList) {
            determineQuantityToInsert(
                cartItem,
                product.cartQuantity
            )
        } else if (product is Item) {
            determineQuantityToInsert(cartItem, product.cartQuantity)
        } else {
            // For any other product type, qty is set to 1
            cartItem.cartQuantity = 1
        }
        return cartItem
    }

    /**
     * Set the quantity on the cart item equal to the quantity of the product passed
     * unless it's 0 in which case quantity is 1.
     */
    private fun determineQuantityToInsert(cartItem: CartItem, reqQuality: Int) {
        // Any non-zero value is kept as it is, so a negative request of -2 is stored as -2; only
        // an exact 0 becomes 1.
        if (reqQuality != 0) {
            cartItem.cartQuantity = reqQuality
            return
        }
        cartItem.cartQuantity = 1
    }

    /**
     * Sends the whole item with its final quantity to the service; callers such as addToCart work
     * out that quantity before calling.
     */
    override fun update(cartItem: CartItem, basketType: BasketType) {
        /*
         * We aren't incrementing or decrementing because this item exists in the cart
         * and if this item exists then this is a request to update
         */
        context.startService(
            CartActionIntentService.buildUpdateItemIntent(
                context,
                cartItem,
                basketType
            )
        )
    }

    /**
     * The list is copied into a new ArrayList, the type the intent builder takes; the receiver may
     * be null and is passed on unchanged.
     */
    override fun bulkUpdateItems(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType
    ) {
        context.startService(
            CartActionIntentService.buildUpdateItemsIntent(
                context,
                ArrayList(cartItemList),
                basketType,
                resultReceiver
            )
        )
    }

    override fun bulkAddUpdateItems(
        cartItemList: List<CartItem>,
        resultReceiver: ResultReceiver?,
        basketType: BasketType
    ) {
        context.startService(
            CartActionIntentService.buildAddUpdateItemsIntent(
                context,
                ArrayList(cartItemList),
                basketType,
                resultReceiver
            )
        )
    }

    /**
     * Returns the first row whose upcNumber matches, or null when the resolver is unset, the query
     * returns no cursor, or there are no rows. With several matching rows only the first is read.
     */
    override fun loadItemIfExists(product: Product, basketType: BasketType): CartItem? {
        var cartItem: CartItem? = null
        if (contentResolver != null) {
            // The "!!" holds because the null check is just above, and only setContentResolver
            // changes the field, which takes a non-null value.
            val cursor: Cursor? = contentResolver!!.query(
                CartItemSQLSchema.buildBasketItemsUriByType(basketType),
                null,
                "upcNumber= ?  ",
                arrayOf(product.upc),
                null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cartItem = CartItem.READER.readFromCursor(cursor) as CartItem?
                    cursor.close()
                } else {
                    cursor.close()
                }
            }
        }
        return cartItem
    }

    /**
     * Same as loadItemIfExists except that rows whose itemSyncStatus is 3 are skipped, so such a
     * row gives null here.
     */
    override fun loadNonDeletedItemIfExists(product: Product, basketType: BasketType): CartItem? {
        var cartItem: CartItem? = null
        val cursor: Cursor? =
            contentResolver?.query(
                CartItemSQLSchema.buildBasketItemsUriByType(basketType),
                null,
                "upcNumber= ? AND itemSyncStatus <> 3 ",
                arrayOf(product.upc),
                null
            )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cartItem = CartItem.READER.readFromCursor(cursor) as CartItem?
                cursor.close()
            } else {
                cursor.close()
            }
        }
        return cartItem
    }

    /**
     * Counts rows, not quantities: two rows holding 3 and 5 units give a size of 2.
     */
    override fun getCurrentCartSize(basketType: BasketType): Int {
        val cursor =
            contentResolver?.query(
                CartItemSQLSchema.buildBasketItemsUriByType(basketType),
                null,
                null,
                null,
                null
            )
        if (cursor != null) {
            currentCartSize = cursor.count
            cursor.close()
        }
        // When the resolver is unset or the query returns null, the last cached count is returned,
        // which is 0 if no query has ever succeeded.
        return currentCartSize
    }

    /**
     * Any task still held from an earlier list request is cancelled before being replaced, so only
     * the newest request's task is kept in the field.
     */
    override fun getAllCartItems(
        shoppingContext: ShoppingContext,
        sortOrder: String,
        callback: CartItemsTask.Callback,
        basketType: BasketType
    ) {
        // The four list methods share this single field, so asking for unavailable items cancels a
        // pending full-cart load, and the same holds for every other pair.
        if (cartItemsTask != null) {
            cartItemsTask!!.cancel(true)
        }
        cartItemsTask = CartItemsTask(
            taltelinContext,
            shoppingContext, sortOrder,
            basketType,
            CartItemsTask.CartItemType.ALL, callback
        )
        cartItemsTask?.execute()
    }

    override fun getUnavailableItems(
        shoppingContext: ShoppingContext,
        callback: CartItemsTask.Callback,
        fulfillmentType: FulfillmentType,
        basketType: BasketType
    ) {
        if (cartItemsTask != null) {
            cartItemsTask!!.cancel(true)
        }
        // Any fulfillment type other than ELVETRO is treated as delivery.
        val cartItemType: CartItemsTask.CartItemType =
            if (fulfillmentType === FulfillmentType.ELVETRO) {
                CartItemsTask.CartItemType.UNAVAILABLE_ELVETRO
            } else {
                CartItemsTask.CartItemType.UNAVAILABLE_DELIVERY
            }
        // Unavailable items are queried with an empty sort order, so the task's default ordering
        // applies.
        cartItemsTask = CartItemsTask(
            taltelinContext,
            shoppingContext, "",
            basketType,
            cartItemType, callback
        )
        cartItemsTask?.execute()
    }

    /**
     * Picks the checkout item type from the fulfillment type and replaces any running task, the
     * same way the other list methods do.
     */
    override fun getCheckoutCartItems(
        shoppingContext: ShoppingContext,
        sortOrder: String,
        fulfillmentType: FulfillmentType,
        callback: CartItemsTask.Callback,
        basketType: BasketType
    ) {
        if (cartItemsTask != null) {
            cartItemsTask!!.cancel(true)
        }
        // Any fulfillment type other than HOME_DELIVERY is treated as elvetro.
        val cartItemType: CartItemsTask.CartItemType =
            if (fulfillmentType === FulfillmentType.HOME_DELIVERY) {
                CartItemsTask.CartItemType.CHECKOUT_DELIVERY
            } else {
                CartItemsTask.CartItemType.CHECKOUT_ELVETRO
            }
        cartItemsTask = CartItemsTask(
            taltelinContext,
            shoppingContext, "",
            basketType,
            cartItemType, callback
        )
        cartItemsTask?.execute()
    }

    /**
     * Uses the AGE_RESTRICTED item type with an empty sort order and replaces any running task.
     */
    override fun getDeliveryRestrictedItems(
        shoppingContext: ShoppingContext,
        callback: CartItemsTask.Callback,
        basketType: BasketType
    ) {
        if (cartItemsTask != null) {
            cartItemsTask!!.cancel(true)
        }
        cartItemsTask = CartItemsTask(
            taltelinContext,
            shoppingContext, "",
            basketType,
            CartItemsTask.CartItemType.AGE_RESTRICTED, callback
        )
        cartItemsTask?.execute()
    }

    /**
     * Clears the chosen basket only through the service; cached counts here stay as they were
     * until getCurrentCartSize runs again.
     */
    override fun removeAllFromCart(basketType: BasketType) {
        context.startService(
            CartActionIntentService.buildRemoveAllIntent(
                context,
                basketType
            )
        )
    }

    /**
     * Starts the Cart Sync job.
     */
    override fun startCartSync() {
        CartSyncJob.startCartSync()
    }

    /**
     * Starts a service request to fetch the cart; nothing in this class reads its result.
     */
    override fun getCartBasket() {
        context.startService(
            GetCartIntentService.buildGetCartIntent(
                context
            )
        )
    }

    override fun cancelAllPendingCartSyncs() {
        CartSyncJob.cancelScheduledSyncTasks()
    }

    /**
     * Builds the selection from the UPC list and reads every matching row through the UI URI for
     * the given division and store, returning an empty list when the resolver is unset or nothing
     * matches.
     */
    override fun getCartItemsByUpcs(
        upcs: ArrayList<String>,
        basketType: BasketType,
        divisionNumber: String,
        storeNumber: String
    ): List<CartItem> {
        val cartItems: MutableList<CartItem> = ArrayList()
        if (contentResolver != null) {
            // Quotes inside a UPC are doubled so they cannot end the SQL literal
            val escapedUpcs = upcs.map { it.replace("'", "''") }
            // For example, ["012", "O'K"] gives the selection upcNumber IN ('012','O''K'), with no
            // selection arguments.
            val cursor: Cursor? = contentResolver!!.query(
                CartItemSQLSchema.buildBasketItemsUriForUIByType(
                    basketType,
                    divisionNumber, storeNumber
                ),
                null,
                "upcNumber IN ('"
                    + StringUtils.join(escapedUpcs, "','")
                    + "')",
                null,
                null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // moveToFirst is checked first, so the do-while reads no row from an empty
                    // cursor, and the cursor is closed whether or not any rows were read.
                    do {
                        val cartItem: CartItem =
                            CartItemCursorReader.instance.readFromCursor(cursor)
                        cartItems.add(cartItem)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        }
        return cartItems
    }

    override fun removeUnavailableUPCs(
        unavailableProducts: List<CartItem>,
        basketType: BasketType,
        resultReceiver: ResultReceiver?
    ) {
        // An empty list starts no service, and so the receiver is never called.
        if (!unavailableProducts.isEmpty()) {
            context.startService(
                CartActionIntentService.buildRemoveUnavailableItemsIntent(
                    context, basketType, ArrayList(unavailableProducts), resultReceiver
                )
            )
        }
    }

    /**
     * Method to determine if KPM events are enabled.
     *
     * @return boolean. returns True if enabled else False
     */
    private fun sendKpm(): Boolean {
        // Returns true on every call, so each update event is built with the flag set.
        return true
    }

    /**
     * Only the quantity limit lives here; the cart size limit is an instance field.
     */
    companion object {
        /*
         * Maximum cart and shopping list item quantity
         */
        const val MAX_CART_AND_LIST_ITEM_QUANTITY: Int = 999
    }
}

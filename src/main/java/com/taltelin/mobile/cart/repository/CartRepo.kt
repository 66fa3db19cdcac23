package com.taltelin.mobile.cart.repository

import android.os.ResultReceiver
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.exception.CartActionException
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.store.model.ShoppingContext

/**
 * An interface to work with different types of Cart Tables
 */
interface CartRepo {

    /**
     * Starts cart synchronization
     */
    fun startCartSync()

    /**
     * Add a product to the cart with the given analytic
     */
    @Throws(CartActionException::class)
    fun <T : Product> addToCart(
            product: T,
            shoppingContext: ShoppingContext,
            analytic: ProductAnalytic,
            basketType: BasketType)

    /**
     * removes a product from the cart with the given analytic
     */
    fun <T : Product> removeFromCart(product: T, analytic: ProductAnalytic,
            basketType: BasketType)

    /**
     * Cancels all pending cart syncs
     */
    fun cancelAllPendingCartSyncs()

    /**
     * Retrieves the cart basket
     */
    fun getCartBasket()

    /**
     * Removes all products for the given basket type from the cart.
     */
    fun removeAllFromCart(basketType : BasketType)

    /**
     * Bulk add or update a list of CartItems in the cart.
     * resultReceiver is optionally notified of the result
     */
    fun bulkAddUpdateItems(cartItemList: List<CartItem>, resultReceiver: ResultReceiver?, basketType : BasketType)

    /**
     * Bulk update a list of CartItems in the cart.
     * resultReceiver is optionally notified of the result
     */
    fun bulkUpdateItems(cartItemList: List<CartItem>, resultReceiver: ResultReceiver?, basketType : BasketType)

    /**
     * Get count of products in the current basket.
     * @param basketType Either the primary or scan basket type.
     * @return Number of products in the cart by basket type.
     */
    fun getCurrentCartSize(basketType: BasketType): Int

    /**
     * This method gets checkout cart items according to fulfillment type provided
     */
    fun getCheckoutCartItems(shoppingContext: ShoppingContext,
                             sortOrder: String,
                             fulfillmentType: FulfillmentType,
                             callback: CartItemsTask.Callback,
                             basketType : BasketType)

    /**
     * This method gets all the cart items for current basket type.
     */
    fun getAllCartItems(shoppingContext: ShoppingContext,
                             sortOrder: String,
                             callback: CartItemsTask.Callback,
                             basketType : BasketType)

    /**
     * This method gets the unavailable items in the cart for a certain fulfillment type
     */
    fun getUnavailableItems(shoppingContext: ShoppingContext,
                            callback: CartItemsTask.Callback,
                            fulfillmentType: FulfillmentType,
                            basketType : BasketType)

    /**
     * retrieves the delivery restricted items in the cart
     */
    fun getDeliveryRestrictedItems(shoppingContext: ShoppingContext,
                                   callback: CartItemsTask.Callback,
                                   basketType : BasketType)

    /**
     * Returns the on hand cached cart item if it exists or null if it doesnt.
     */
    fun loadItemIfExists(product: Product, basketType: BasketType): CartItem?

    /**
     * Returns the on hand cached non-deleted cart item if it exists or null if it doesnt.
     */
    fun loadNonDeletedItemIfExists(product: Product, basketType: BasketType): CartItem?

    /**
     * Get a list of cart items for given upcs with basket type.
     */
    fun getCartItemsByUpcs(
        upcs: ArrayList<String>,
        basketType: BasketType,
        divisionNumber: String,
        storeNumber: String
    ): List<CartItem>

    /**
     * Update cart table
     */
    fun update(cartItem: CartItem, basketType : BasketType)

    /**
     * Removes the given unavailable products from the cart.
     */
    fun removeUnavailableUPCs(unavailableProducts: List<CartItem>,
                                     basketType : BasketType,
                                     resultReceiver : ResultReceiver?)

}

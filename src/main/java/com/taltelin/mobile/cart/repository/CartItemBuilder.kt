package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.yellowtag.domain.YellowTagShoppingList

/**
 * A builder which takes different forms of items/products and converts it into a [CartItem]
 * to prep them for operations like add and remove items.
 */
object CartItemBuilder {

    /**
     * build cart item object from an unenriched product object.
     */
    @JvmStatic
    fun buildFromProduct(product: Product): CartItem {
        return CartItem(product)
    }

    /**
     * build cart item object from an item cache product object.
     */
    @JvmStatic
    fun buildFromItem(item: Item): CartItem {
        val cartItem = CartItem(item)
        // Cart quantity is set after construction so the new item takes the source's quantity.
        cartItem.cartQuantity = item.cartQuantity
        return cartItem
    }

    /**
     * build cart item object from a yellow tag product object.
     */
    @JvmStatic
    fun buildFromYellowTag(item: YellowTagShoppingList): CartItem {
        val cartItem = CartItem(item)
        cartItem.cartQuantity = item.cartQuantity
        return cartItem
    }

    /**
     * build cart item object from a cart product object.
     */
    @JvmStatic
    fun buildFromCartProduct(product: CartProduct): CartItem {
        val cartItem = CartItem(product)
        cartItem.cartQuantity = product.cartQuantity
        return cartItem
    }

    /**
     * build cart item object from a cart item object.
     */
    @JvmStatic
    fun buildFromCartItem(
        product: CartItem,
        allowSubstitute: Boolean
    ): CartItem {
        val item = CartItem(product)
        // Fulfillment and special instructions are copied by hand after the copy constructor, so
        // they carry over to the new item.
        item.itemFulfillment = product.itemFulfillment
        // The caller's flag wins over the source item's substitution setting.
        item.isAllowSubstitutes = allowSubstitute
        // A quantity of 0 becomes 1, so the copied item always has at least one unit for an add or
        // update.
        item.cartQuantity = if (product.cartQuantity == 0) 1 else product.cartQuantity
        item.specialInstructions = product.specialInstructions
        return item
    }

    /**
     * build cartItem object from a shopping list item object.
     */
    @JvmStatic
    fun buildFromShoppingListItem(item: ShoppingListItem): CartItem {
        // A null special instruction becomes an empty string before it reaches CartItem.
        return CartItem(item.upc, item.specialInstructions ?: "", item.quantity)
    }

    /**
     * build cart item object from various forms of items.
     */
    @JvmStatic
    fun <T : Product> buildFromItemCartItem(item: T) =
        when (item) {
            is Item -> buildFromItem(item)
            is CartItem -> item
            else -> CartItem(item)
        }
}

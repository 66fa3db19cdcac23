package com.taltelin.mobile.productcatalog.util

import android.content.Context
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.repository.CartRepoImpl
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductQuantity
import com.taltelin.mobile.room.AppDatabase
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl
import com.taltelin.mobile.shoppinglist.util.ShoppingListProductUtil
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

public object ProductConverter {

    /**
     * Invalid products are logged and dropped instead of failing the batch, so the result can be
     * shorter than the input; a null list throws at once.
     */
    public fun <T : Product> convert(taltelinContext: TaltelinContext, products: List<T>): List<CartProduct> {
        Objects.requireNonNull(products)
        return products.mapNotNull { product ->
            if (product.productIsValid()) {
                CartProduct(product)
            } else {
                MalformedProductRejectedEvent.logMalformedProduct(
                    taltelinContext, product.title, product.upc
                )
                null
            }
        }
    }

    public fun convertToCartItems(taltelinContext: TaltelinContext, products: List<EnrichedProduct>): List<CartProduct> {
        Objects.requireNonNull(products)
        return products.mapNotNull { product ->
            if (product.productIsValid()) {
                // Coupon and monetization details are copied onto the cart product, which a plain
                // Product conversion never does.
                CartProduct(product)
                    .apply {
                        couponDetails = product.couponDetails
                        monetizationDetails = product.monetizationDetails
                    }
            } else {
                MalformedProductRejectedEvent.logMalformedProduct(
                    taltelinContext, product.title, product.upc
                )
                null
            }
        }
    }

    /**
     * Returns nothing; the cart helper writes quantities onto the given cart products in place.
     */
    public fun getCartQuantity(
        taltelinContext: TaltelinContext, cartProducts: List<CartProduct>, basketType: BasketType
    ) {
        getCartQuantity(cartProducts, basketType, CartHelper(taltelinContext, CartRepoImpl(taltelinContext)))
    }

    /**
     * Sets on each product the quantity of its UPC in the basket (0 when it is not there), read
     * through the given cart helper on an IO thread while the caller (also the main thread) waits.
     */
    public fun getCartQuantity(cartProducts: List<CartProduct>, basketType: BasketType, cartHelper: CartHelper) {
        val quantities = runBlocking(Dispatchers.IO) { cartHelper.buildCartCacheSynchronous(basketType) }.values
            .flatMap { it.orEmpty() }
            .filterNotNull()
            .groupBy { it.upc }
            .mapValues { (_, items) -> items.sumOf { it.cartQuantity } }
        cartProducts.forEach { it.cartQuantity = quantities[it.upc] ?: 0 }
    }

    /**
     * Like the cart version, this fills quantities into the given products and returns nothing.
     */
    public fun getListQuantity(taltelinContext: TaltelinContext, cartProducts: List<CartProduct>) {
            val shoppingListItems = ShoppingListRepositoryImpl(
                taltelinContext,
                ShoppingListDAO(taltelinContext),
                ShoppingListItemDAO(taltelinContext),
                null
            ).fetchAllItemsInActiveList()
        ShoppingListProductUtil.getQuantitiesForCartProductsOnList(taltelinContext, cartProducts, shoppingListItems)
    }

    /**
     * Like the above, with the items of the active list read through the given repository; runs
     * on a background thread.
     */
    public fun getListQuantity(
        taltelinContext: TaltelinContext, cartProducts: List<CartProduct>, shoppingListRepo: ShoppingListRepo
    ) {
        val shoppingListItems = runBlocking {
            shoppingListRepo.fetchAllItemsInActiveShoppingList(shoppingListRepo.getActiveShoppingList())
        }
        ShoppingListProductUtil.getQuantitiesForCartProductsOnList(taltelinContext, cartProducts, shoppingListItems)
    }

    public fun getWeeklyCollectionQuantity(taltelinContext: TaltelinContext, cartProducts: List<CartProduct>) {
        val weeklyCollectionDao: WeeklyCollectionDao = AppDatabase.getInstance(taltelinContext.applicationContext)
            .weeklyCollectionDao()
        // Keyed by UPC, so when two products share a UPC only the last one gets the collection
        // quantity.
        val cartProductMap = HashMap<String, CartProduct>()
        cartProducts.forEach { product -> cartProductMap[product.upc] = product }
        // A null result from the DAO leaves every product unchanged.
        weeklyCollectionDao.getWeeklyItemsByUpcsSync(ArrayList(cartProductMap.keys))?.forEach { (upc, collectionQuantity) ->
            cartProductMap[upc]?.collectionQuantity = collectionQuantity
        }
    }

    public fun convertFreeFormToCartProduct(item: Item): CartProduct {
        // Throws ClassCastException when the item is not a ProductQuantity.
        return CartProduct(item as ProductQuantity)
    }

    /**
     * Updates each found product matching a shopping list item name and category id with the shopping list item quantity
     * @param context An Android context
     * @param taltelinContext The taltelin context
     * @param cartProducts The list of cart products
     * @return a list of cart products with the shopping list quantity field set
     */
    public fun updateCartProductWithShoppingListItemQuantities(
        context: Context,
        taltelinContext: TaltelinContext,
        cartProducts: List<CartProduct>
    ): List<CartProduct> {
        val listItemsCartProducts: MutableList<CartProduct> = ArrayList()
        // Products are updated in place and the same objects are returned in input order; a
        // product with no match keeps its earlier list quantity.
        for (cartProduct in cartProducts) {
            // Reloads the whole active list once per product, so cost grows with products times
            // list items.
            val listItem = findMatchingShoppingListItemInLocalCache(
                context,
                taltelinContext,
                cartProduct.titleWithSize,
                cartProduct.primaryCategoryId
            )
            listItem?.let { cartProduct.listQuantity = it.quantity }
            listItemsCartProducts.add(cartProduct)
        }
        return listItemsCartProducts
    }

    /**
     * Finds a matching shopping list item from the local cache
     * @param context An Android context
     * @param taltelinContext The taltelin context used to build the shopping list repository
     * @param name the name to search for. Product description plus size
     * @param categoryId An associated category id
     * @return A shopping list item. `null` if no items were found matching the criteria
     */
    private fun findMatchingShoppingListItemInLocalCache(
        context: Context,
        taltelinContext: TaltelinContext,
        name: String,
        categoryId: String
    ): ShoppingListItem? {
        val shoppingListItems = ShoppingListRepositoryImpl(
            taltelinContext,
            ShoppingListDAO(taltelinContext),
            ShoppingListItemDAO(taltelinContext),
            null
        ).fetchAllItemsInActiveList()
        // First item whose name and category both match wins, so duplicates after it are ignored.
        for (item in shoppingListItems) {
            // toLong throws NumberFormatException when the category id is not numeric, aborting
            // the whole update.
            if (item.name == name &&
                    item.categoryId == categoryId.toLong()
            ) {
                return item
            }
        }
        return null
    }
}

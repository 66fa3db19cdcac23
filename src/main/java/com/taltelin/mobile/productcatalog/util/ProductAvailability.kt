package com.taltelin.mobile.productcatalog.util

import com.taltelin.mobile.productcatalog.domain.Product

/**
 * Whether a product of an earlier order can go into the cart again.
 */
object ProductAvailability {

    /**
     * A product can be added to the cart when the current store sells it for pickup and delivery
     * (available on click list), as the cart's price data tells.
     */
    @JvmStatic
    fun isProductAvailableToAddToCart(product: Product): Boolean = product.isAvailableOnClickList
}

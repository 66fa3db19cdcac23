package com.taltelin.mobile.cart.domain

/**
 * What adding or updating [product] in the cart did, for its analytics: the quantity the cart held
 * before and whether the product was new to the cart.
 */
data class AddToCartAnalyticsResult<T>(
    val product: T,
    val originalQuantity: Int,
    val initialAdd: Boolean
)

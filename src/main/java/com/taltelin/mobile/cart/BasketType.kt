package com.taltelin.mobile.cart

/**
 * The customer's baskets: the cart being filled for the next order, and the one that modifies a
 * placed order. [value] is the cart's type as the carts service and the cart tables name it.
 */
enum class BasketType(val value: String) {
    FULFILLABLE("ACTIVE"),
    MODIFIABLE("MODIFIABLE")
}

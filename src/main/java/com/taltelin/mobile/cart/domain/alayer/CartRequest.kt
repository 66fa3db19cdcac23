package com.taltelin.mobile.cart.domain.alayer

/**
 * The line items sent to sync an A-layer cart.
 */
data class CartRequest(
    var lineItems: List<LineItem>? = null
)

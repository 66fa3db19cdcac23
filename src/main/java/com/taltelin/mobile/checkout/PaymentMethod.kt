package com.taltelin.mobile.checkout

/**
 *
 * A payment method to use for placing an order
 */
data class PaymentMethod(val id: String)

package com.taltelin.mobile.checkout.domain

/**
 * A simple data structure capturing the result of a checkout
 *
 */
sealed class OrderResult(
        val subOrderId: String?,
        val customerEmail: String,
        val customerServicePhone: String,
        val payment: PaymentOrder,
        userFacingMessage: String? = "") {
    /**
     * A null message passed in becomes "", so readers of this property never see null.
     */
    val userFacingMessage: String = userFacingMessage ?: ""
    override fun toString(): String {
        return "Order #$subOrderId"
    }
}

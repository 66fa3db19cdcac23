package com.taltelin.mobile.checkout.domain

/**
 * The answer to an in-store pay now: the items paid for, their total and the ids of the payment
 * (the store's transaction and terminal, the pay now and its session).
 */
data class InStorePosPayNowResponse(
    val orderedItems: List<InStorePosPayNowItem>,
    val totalOrderAmount: Double,
    val transactionNumber: String,
    val terminalId: String,
    val payNowId: String,
    val sessionId: String
)

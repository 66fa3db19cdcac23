package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.checkout.payment.data.PaymentCard

/**
 * The wallet's cards of a profile ([WalletService.getPaymentCards]), with the pages where a card
 * is added or edited.
 */
data class CardsResponse(
    val cards: List<PaymentCard>,
    val addUrl: String?,
    val editUrl: String?
)

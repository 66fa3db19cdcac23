package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.checkout.payment.data.PaymentCard

/**
 * The wallet's card asked for, or the profile's default card ([WalletService.getPaymentCard]);
 * null when the profile has no card. Also names the pages where a card is added or edited.
 */
data class CardResponse(
    val defaultCard: PaymentCard?,
    val addUrl: String?,
    val editUrl: String?
)

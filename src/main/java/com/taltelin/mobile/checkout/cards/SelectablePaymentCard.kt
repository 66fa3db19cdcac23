package com.taltelin.mobile.checkout.cards

import com.taltelin.mobile.checkout.payment.PaymentCardType
import com.taltelin.mobile.checkout.payment.data.PaymentCard

/**
 * Wrapper class for a payment card that includes if the card is selected.
 */
data class SelectablePaymentCard(
    var isSelected: Boolean,
    val card: PaymentCard
) {
    /**
     * ACH cards are never deletable; every other card type is.
     */
    fun isDeletable(): Boolean = card.extendedDetails.type != PaymentCardType.ACH
}

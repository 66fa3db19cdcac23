package com.taltelin.mobile.checkout.payment

/**
 * The type of a wallet payment card, as the wallet service names it in a card's extended details
 * (each type has its own card image, see [PaymentCards.imageResourceFor]); ACH is a bank account.
 */
enum class PaymentCardType {
    AMEX,
    DISCOVER,
    MASTERCARD,
    VISA,
    KP_MASTERCARD,
    FMP_MASTERCARD,
    ACH,
    UNKNOWN
}

package com.taltelin.barcade.scannable

/**
 * A gift card read from its printed text: the 19-digit card number and its 4-digit PIN.
 */
data class GiftCard(
    val cardNumber: String,
    val pin: String
)

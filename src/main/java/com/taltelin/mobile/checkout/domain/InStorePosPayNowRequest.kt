package com.taltelin.mobile.checkout.domain

/**
 * An in-store pay now ([com.taltelin.mobile.checkout.CheckoutService.inStorePosPayNow]): the
 * scan-bag-go bag's items, paid at the store the shopper is in with a card of their wallet.
 */
data class InStorePosPayNowRequest(
    val divisionNumber: String?,
    val storeNumber: String?,
    val cardId: String,
    val items: List<InStorePosPayNowItem>
)

/**
 * One line of the bag: its price is of one item, or of one pound when [weight] (pounds) is given.
 */
data class InStorePosPayNowItem(
    val upc: String,
    val quantity: Int,
    val weight: Double?,
    val price: Double
)

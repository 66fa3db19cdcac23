/*
 * Builds a PaymentInfo summary for a checkout from its fulfillable cart items and delivers it
 * through a callback as Lce states. getFor stores the checkout and callback in public fields and
 * emits Loading. It then asks CartHelper for fulfillable items grouped by UPC and emits Content
 * when they arrive. The total is tip plus estimated subtotal plus fee, with a missing tip or fee
 * counted as zero.
 */
package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.Content
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Handles retrieving payment resources.
 */
open class PaymentSummaries @Inject constructor(private val cartHelper: CartHelper) {

    /**
     * Reading these before the first getFor call throws, and each later call overwrites them.
     */
    lateinit var callback: (Lce<PaymentInfo>) -> Unit
    lateinit var checkout: ClickListCheckout

    /**
     * Gets the fulfillable cart items for the given checkout and calls back a consolidated
     * [PaymentInfo] model.
     */
    fun getFor(checkout: ClickListCheckout, callback: (Lce<PaymentInfo>) -> Unit) {
        this.callback = callback
        this.checkout = checkout

        // Emitted before the cart request starts, so Loading always comes before Content.
        callback(Loading)

        // Lists from every UPC are flattened so quantities and prices cover all items. For
        // example, a subtotal of 10.00, a fee finalPrice of 2.5 and a tip of 3 give a total of
        // 15.50.
        cartHelper.getCartItemsForCheckout(
            checkout.shoppingContext, checkout.fulfillmentType, BasketType.FULFILLABLE
        ) { cartItemsByUpc ->
            cartItemsByUpc.entries.flatMap { it.value }.let { cartItems: List<CartItem> ->
                callback(
                    Content(
                        PaymentInfo(
                            cartItems.sumBy { it.cartQuantity },
                            CartUtils.getCartEstimatedPriceInBigDecimal(cartItems),
                            checkout.fulfillmentType,
                            BigDecimal.valueOf(checkout.feeAdjustmentForOrderFulfillmentType?.finalPrice
                                ?: 0.0),
                            (checkout.tipAmount?.amount?.toBigDecimal() ?: BigDecimal.ZERO)
                                .add(
                                    CartUtils.getCartEstimatedPriceInBigDecimal(cartItems)
                                        .add(
                                            BigDecimal.valueOf(
                                                checkout.feeAdjustmentForOrderFulfillmentType?.finalPrice
                                                    ?: 0.0
                                            )
                                        )
                                ),

                            checkout.tipAmount
                        )
                    )
                )
            }
        }
    }
}

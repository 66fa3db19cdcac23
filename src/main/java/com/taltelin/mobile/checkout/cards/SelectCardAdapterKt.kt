/*
 * Builds spoken strings for card and other-payment rows by joining an action string and a
 * description of the item with one space.
 */
@file:JvmName("SelectCardAdapterKt")

package com.taltelin.mobile.checkout.cards

import android.content.Context
import android.support.annotation.StringRes
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.util.app.AccessibilityUtil

fun Context.getCardAccessibilityStr(@StringRes actionResId: Int, card: PaymentCard) : String {
    // The result is the action string, a space, then the card description filled with the name and
    // the formatted masked number.
    return "${getString(actionResId)} ${getString(
        R.string.select_payment_card_accessibility,
        card.extendedDetails.name, AccessibilityUtil.formatNumber(card.maskedCardNumber)
    )}"
}

fun Context.getOtherPaymentAccessibilityStr(@StringRes actionResId: Int, paymentMethod: PaymentMethod) : String {
    // The action string comes first, followed by the method's own accessibility text.
    return "${getString(actionResId)} ${getString(
        paymentMethod.accessibilityText
    )}"
}

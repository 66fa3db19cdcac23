package com.taltelin.mobile.checkout.cards

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.taltelin.mobile.R
import java.io.Serializable

/**
 * A way to pay other than a saved card. [value] is what the last choice is kept as in the
 * preferences; [key] names the feature toggle that turns the method on. The payment screens show
 * it with [imageResource] and [textToDisplay] and speak it as [accessibilityText].
 */
enum class PaymentMethod(
    val value: String,
    val key: String,
    @DrawableRes val imageResource: Int,
    @StringRes val textToDisplay: Int,
    @StringRes val accessibilityText: Int
) : Serializable {
    GOOGLE_PAY(
        "GOOGLE_PAY", "Google Pay", R.drawable.ic_other_payment_wallet,
        R.string.other_payment_wallet, R.string.other_payment_wallet_accessibility
    );

    companion object {
        /**
         * @return the method kept under [value], or null when none or an unknown one was kept
         */
        @JvmStatic
        fun fromValue(value: String?): PaymentMethod? = values().firstOrNull { it.value == value }
    }
}

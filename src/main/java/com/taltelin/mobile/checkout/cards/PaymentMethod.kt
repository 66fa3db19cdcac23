package com.taltelin.mobile.checkout.cards

import java.io.Serializable

/**
 * A way to pay other than a saved card. [value] is what the last choice is kept as in the
 * preferences; [key] names the feature toggle that turns the method on.
 */
enum class PaymentMethod(val value: String, val key: String) : Serializable {
    GOOGLE_PAY("GOOGLE_PAY", "Google Pay");

    companion object {
        /**
         * @return the method kept under [value], or null when none or an unknown one was kept
         */
        @JvmStatic
        fun fromValue(value: String?): PaymentMethod? = values().firstOrNull { it.value == value }
    }
}

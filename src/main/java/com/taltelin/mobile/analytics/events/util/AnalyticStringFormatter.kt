/*
 * Static helpers that normalize strings before they reach analytics by collapsing comma-spaces,
 * stripping delimiters and shortening basket IDs.
 */
package com.taltelin.mobile.analytics.events.util

import org.apache.commons.lang3.StringUtils
import java.util.Locale

/**
 * Helper class for performing android string format operations
 * on data before sending it to the analytics libraries.
 */
class AnalyticStringFormatter {
    companion object {
        @JvmStatic
        fun removeCommas(productString: String): String {
            // Only the two-character ", " is replaced, so "a,b, c" becomes "a,b c".
            return productString.replace(", ", " ")
        }

        @JvmStatic
        fun trimDelimiters(value: String): String {
            // Each ',', ';' and '|' is deleted before lowercasing, so "Milk|2;Eggs" gives
            // "milk2eggs".
            return StringUtils.replaceChars(
                value,
                ",;|",
                ""
            ).lowercase(Locale.getDefault())
        }

        private const val BASKET_ID_LENGTH: Int = 20

        @JvmStatic
        /**
         * Basket ID to be encoded before posting to analytics
         * Removes dashes and clips to 20 char max.
         */
        fun encodeBasketId(basketId: String?): String {
            // Null gives ""; a 36-character dashed UUID loses 4 dashes, leaving 32 characters,
            // then is cut to 20.
            return basketId?.replace("-", "")?.take(BASKET_ID_LENGTH) ?: ""
        }
    }
}

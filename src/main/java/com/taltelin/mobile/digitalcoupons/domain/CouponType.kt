/*
 * Coupon kinds, with a lookup from an ordinal back to its constant.
 */
package com.taltelin.mobile.digitalcoupons.domain

enum class CouponType {
    STANDARD,

    CASH_BACK;

    companion object {
        /** Returns the coupon type with the given ordinal, or null if there is none. */
        @JvmStatic
        fun valueOf(ordinal: Int): CouponType? {
            // For example, 1 gives CASH_BACK, while 2 or -1 give null.
            return values().firstOrNull { it.ordinal == ordinal }
        }
    }
}

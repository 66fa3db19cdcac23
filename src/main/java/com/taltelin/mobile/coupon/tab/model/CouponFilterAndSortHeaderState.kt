package com.taltelin.mobile.coupon.tab.model

/**
 * Coupon filter and sort UI header state.
 */
sealed class CouponFilterAndSortHeaderState {

    /**
     * Coupon filter and sort UI header state hidden.
     */
    object Hidden : CouponFilterAndSortHeaderState()

    /**
     * Coupon filter and sort UI header state visible.
     */
    data class Visible(val sortText: String, val filterCount: Int, val filterEnabled: Boolean) : CouponFilterAndSortHeaderState()
}

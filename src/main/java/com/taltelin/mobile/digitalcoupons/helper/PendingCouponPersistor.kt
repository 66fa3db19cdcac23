/*
 * Keeps the coupons whose clipping could not reach the coupon web service, to be clipped later.
 */
package com.taltelin.mobile.digitalcoupons.helper

import com.taltelin.mobile.digitalcoupons.domain.Coupon

interface PendingCouponPersistor {
    fun addPendingCoupon(coupon: Coupon)

    fun removePendingCoupon(coupon: Coupon)
}

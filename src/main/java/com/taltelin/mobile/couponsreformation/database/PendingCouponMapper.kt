package com.taltelin.mobile.couponsreformation.database

import com.taltelin.mobile.digitalcoupons.domain.Coupon

/**
 * Responsible for mapping data objects between [PendingCoupon] and [Coupon]
 */
object PendingCouponMapper {

    /**
     * Converts a [Coupon] to a [PendingCoupon]
     *
     * @param coupon to convert to [PendingCoupon]
     * @return [PendingCoupon]
     */
    fun fromCoupon(coupon: Coupon) = PendingCoupon(
            id = coupon.id,
            taltelinId = coupon.taltelinId
    )
}

/*
 * Loading, loaded-with-coupons and error states of a coupon group, where only Loaded carries data.
 */
package com.taltelin.mobile.coupon.list.model

import com.taltelin.mobile.digitalcoupons.domain.Coupon

sealed class CouponGroupState {
    object Loading : CouponGroupState()
    data class Loaded(val coupons: List<Coupon>) : CouponGroupState()
    object Error : CouponGroupState()
}

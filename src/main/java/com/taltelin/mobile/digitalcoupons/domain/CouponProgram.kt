/*
 * The coupon web service's answer to a coupon list request: the coupons with the filter groups
 * their list can be narrowed by.
 */
package com.taltelin.mobile.digitalcoupons.domain

import com.google.gson.annotations.Expose

class CouponProgram(
    @Expose
    val coupons: List<Coupon> = emptyList(),
    @Expose
    val filterGroups: List<FilterGroup> = emptyList()
)

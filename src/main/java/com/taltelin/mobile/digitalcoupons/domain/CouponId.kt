/*
 * The id of a coupon, whichever numbering it comes in.
 */
package com.taltelin.mobile.digitalcoupons.domain

interface CouponId {
    val id: String
}

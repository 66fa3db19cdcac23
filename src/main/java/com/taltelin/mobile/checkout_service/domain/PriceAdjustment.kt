/*
 * Parcelable bundle of the promotions, waivers and coupons on a checkout; any of the three lists
 * may be null.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriceAdjustment(
    val promos: List<Promotion>?,
    val waivers: List<Waiver>?,
    val coupons: List<CheckoutCoupon>?
) : Parcelable

package com.taltelin.mobile.digitalcoupons.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The unique identifier for a coupon. */
@Parcelize
data class TaltelinCouponNumber(
    override val id: String
) : CouponId, Parcelable

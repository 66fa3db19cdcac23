/*
 * Plain parcelable CouponId wrapping a string id, with data-class equality.
 */
package com.taltelin.mobile.digitalcoupons.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DefaultCouponId(override val id: String) : CouponId, Parcelable

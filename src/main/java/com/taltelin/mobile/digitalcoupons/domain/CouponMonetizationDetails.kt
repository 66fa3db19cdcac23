/*
 * Parcelable holder of a coupon's nullable placement id, exposed to Gson serialization.
 */
package com.taltelin.mobile.digitalcoupons.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CouponMonetizationDetails (
    @Expose
    var placementId: String?
) : Parcelable

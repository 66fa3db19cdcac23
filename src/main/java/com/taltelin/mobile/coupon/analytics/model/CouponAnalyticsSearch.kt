package com.taltelin.mobile.coupon.analytics.model

import android.os.Parcelable
import com.taltelin.mobile.coupon.common.model.SearchType
import kotlinx.android.parcel.Parcelize

/**
 * Holds coupons search term and type for analytics tracking.
 */
@Parcelize
data class CouponAnalyticsSearch(
    val term: String,
    val type: SearchType = SearchType.Predictive,
    val productSearchId: String? = null
) : Parcelable

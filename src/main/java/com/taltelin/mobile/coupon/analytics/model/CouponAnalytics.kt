package com.taltelin.mobile.coupon.analytics.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * [parcelable] Data class that stores information for a couponAnalytics object.
 */
@Parcelize
data class CouponAnalytics(
    val couponSectionData: CouponAnalyticsSection? = null,
    val searchData: CouponAnalyticsSearch? = null,
    val productData: CouponAnalyticsProduct? = null,
    val selectedBrowseCategoryWithHyphens: String? = null,
    val isFromCouponsSection: Boolean = false
) : Parcelable

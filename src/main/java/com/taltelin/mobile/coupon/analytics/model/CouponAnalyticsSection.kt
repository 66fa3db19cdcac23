package com.taltelin.mobile.coupon.analytics.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Holds [spanCount] and [isPickupAndDeliveryToggleEnabled] for analytics tracking.
 */
@Parcelize
data class CouponAnalyticsSection(
    val isPickupAndDeliveryToggleEnabled: Boolean,
    val spanCount: Int
) : Parcelable

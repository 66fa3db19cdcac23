package com.taltelin.mobile.coupon.analytics.model

import android.os.Parcelable
import com.taltelin.mobile.commons.domains.EnrichedProduct
import kotlinx.android.parcel.Parcelize

/**
 * @property [product] the [EnrichedProduct] for analytics tracking.
 */
@Parcelize
data class CouponAnalyticsProduct(
    val product: EnrichedProduct
) : Parcelable

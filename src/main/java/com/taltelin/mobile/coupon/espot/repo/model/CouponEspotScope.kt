/*
 * Maps coupon e-spot scopes to a serialized key, an e-spot type defaulting to BANNER, and a tablet
 * multi-column flag.
 */
package com.taltelin.mobile.coupon.espot.repo.model

import com.taltelin.mobile.espot.model.ESpotType

enum class CouponEspotScope(
    internal val serializedName: String,
    internal val espotType: ESpotType = ESpotType.BANNER,
    internal val supportsMultipleColumnsOnTablet: Boolean = false
) {
    AllCoupons("AllCoupons", supportsMultipleColumnsOnTablet = true);

    companion object {
        fun from(serializedName: String): CouponEspotScope? {
            // Unmatched names, including case differences, yield null.
            return values().firstOrNull { it.serializedName == serializedName }
        }
    }
}

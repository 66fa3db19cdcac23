/*
 * Converts coupon models into analytics payloads. getCoupon first copies a MostRelevantCoupon into
 * a Coupon. buildBaseCouponForAnalytics then flattens a Coupon into a BaseCoupon, replacing nulls
 * with defaults. The list builders pair each BaseCoupon with its added-to-card flag, while
 * monetization details map separately to a CouponKPM. Null inputs to the list builders give null
 * rather than an empty list.
 */
package com.taltelin.mobile.analytics.events.util

import androidx.annotation.NonNull
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.BaseCoupon
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.CouponKPM
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.CouponValueBuilder
import com.taltelin.mobile.commons.domains.MonetizationDetails
import com.taltelin.mobile.commons.domains.MostRelevantCoupon
import com.taltelin.mobile.digitalcoupons.domain.Coupon

/**
 * This is utility class contains methods related to coupons for analytics purpose
 */
class CouponAnalyticUtil {

    companion object {
        /**
         * Fallbacks used by buildBaseCouponForAnalytics when a Coupon field is null.
         */
        private const val DEFAULT_BRAND_NAME = ""
        private const val DEFAULT_SAVINGS = 0.0
        private const val DEFAULT_REQUIREMENT_QUANTITY = 0
        private const val DEFAULT_REDEMPTION_ALLOWED = 0

        /**
         * This method converts [MostRelevantCoupon] to the [Coupon]
         * @param mostRelevantCoupon [MostRelevantCoupon]
         */
        @JvmStatic
        fun getCoupon(@NonNull mostRelevantCoupon: MostRelevantCoupon): Coupon {
            // Only the fields the analytics builders read are copied; any other field keeps
            // whatever Coupon() sets.
            return Coupon().apply {
                this.id = mostRelevantCoupon.id
                description = mostRelevantCoupon.shortDescription
                brandName = mostRelevantCoupon.brandName
                categories = mostRelevantCoupon.categories
                savings = mostRelevantCoupon.savings
                requirementQuantity = mostRelevantCoupon.requirementQuantity
                redemptionsAllowed = mostRelevantCoupon.redemptionsAllowed
                isAddedToCard = mostRelevantCoupon.isAddedToCard
            }
        }

        /**
         * This method converts [Coupon] to the [BaseCoupon]
         * @param coupon [Coupon]
         */
        @JvmStatic
        fun buildBaseCouponForAnalytics(@NonNull coupon: Coupon): BaseCoupon {
            // Commas are stripped from the title. redemptionsAllowed is parsed with toIntOrNull,
            // so "5" gives 5, while a null or non-numeric value such as "abc" falls back to 0.
            return BaseCoupon(
                brandName = coupon.brandName ?: DEFAULT_BRAND_NAME,
                categories = coupon.categories ?: emptyList(),
                title = coupon.description?.replace(",", "") ?: "",
                offerId = coupon.id ?: "",
                maxRedemptionCount = coupon.redemptionsAllowed?.toIntOrNull()
                    ?: DEFAULT_REDEMPTION_ALLOWED,
                minRequirement = coupon.requirementQuantity
                    ?: DEFAULT_REQUIREMENT_QUANTITY,
                worthFixedAmount = coupon.savings ?: DEFAULT_SAVINGS
            )
        }

        /**
         * This method converts [MonetizationDetails] to the [CouponKPM]
         * @param monetizationDetails [MonetizationDetails]
         */
        @JvmStatic
        fun buildCouponKPMForAnalytics(monetizationDetails: MonetizationDetails?): CouponKPM {
            // A non-null details object yields IsMonetized carrying its impressionId; null yields
            // IsNotMonetized.
            return monetizationDetails?.let {
                CouponKPM.IsMonetized(impressionIdentifier = it.impressionId)
            } ?: CouponKPM.IsNotMonetized
        }

        /**
         * This method converts [Coupon]'s list to the [CouponValueBuilder.AddToListCoupon]'s list
         * @param associatedCoupons [List<Coupon>]
         */
        @JvmStatic
        fun buildCouponAnalyticInfoForProductDetail(associatedCoupons: List<Coupon>?): List<CouponValueBuilder.AddToListCoupon>?=
             associatedCoupons?.map {
                // A null list gives null and an empty list gives an empty list; each coupon keeps
                // its own isAddedToCard flag.
                CouponValueBuilder.AddToListCoupon(buildBaseCouponForAnalytics(it), it.isAddedToCard)
            }

        /**
         * This method convert the [MostRelevantCoupon] to the [CouponValueBuilder.AddToListCoupon]
         * @param mostRelevantCoupon [MostRelevantCoupon]
         */
        @JvmStatic
        fun buildCouponAnalyticInfo(mostRelevantCoupon: MostRelevantCoupon?): List<CouponValueBuilder.AddToListCoupon>? {
            return if (mostRelevantCoupon != null) {
                // getCoupon runs twice on the same input, and both copies carry the same
                // isAddedToCard, so the pair matches the input coupon.
                val coupon = buildBaseCouponForAnalytics(getCoupon(mostRelevantCoupon))
                listOf(CouponValueBuilder.AddToListCoupon(coupon, getCoupon(mostRelevantCoupon).isAddedToCard))
            } else {
                // Null input yields null instead of an empty list, so callers must handle null.
                null
            }
        }
    }
}

/*
 * Holds fixed analytics page-name strings for coupon screens in a sealed hierarchy. Each value
 * exposes its name through the overridden pageName and is Parcelable, so it can be passed in
 * Android bundles. Most entries are singleton objects; only the category list page builds its name
 * from a constructor argument.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

sealed class AnalyticsPageName(override val pageName: String) : KeyValue, Parcelable {
  sealed class Coupons(override val pageName: String) : AnalyticsPageName(pageName) {
    @Parcelize
    object AllCoupons : Coupons(pageName = "app:coupon:list:coupons")

    @Parcelize
    object MyCouponsClipped : Coupons(pageName = "app:coupon:list:mycoupons")

    @Parcelize
    object BrowseCoupons : Coupons(pageName = "app:coupon:list:browse")

    /**
     * Lowercases the category, so "Dairy" becomes "app:coupon:list:dairy". As a data class, two
     * instances with the same category are equal.
     */
    @Parcelize
    data class CouponListPages(val category: String) : Coupons(
      pageName = "app:coupon:list:" + category.toLowerCase()
    )

    @Parcelize
    object CouponDetails : Coupons(pageName = "app:coupon:detail")

    @Parcelize
    object CouponSort : Coupons(pageName = "app:coupon:sort")

    @Parcelize
    object QualifyingProducts : Coupons(pageName = "app:coupon:qualifying-products")

    @Parcelize
    object CouponOnboardingStep1 : Coupons(pageName = "app:coupon:onboarding:step1")

    @Parcelize
    object CouponOnboardingStep2 : Coupons(pageName = "app:coupon:onboarding:step2")

    @Parcelize
    object CouponOnboardingStep3 : Coupons(pageName = "app:coupon:onboarding:step3")

    @Parcelize
    object TOACoupons : Coupons(pageName = "app:coupon:list:toa:coupons")

    /**
     * Sits under Coupons but uses the app:search prefix, not app:coupon.
     */
    @Parcelize
    object CouponSearchResults : Coupons(pageName = "app:search:coupons")
  }
}

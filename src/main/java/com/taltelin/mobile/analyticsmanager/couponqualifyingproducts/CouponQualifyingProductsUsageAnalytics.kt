package com.taltelin.mobile.analyticsmanager.couponqualifyingproducts

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

/**
 * Singleton to hold util functions related to Usage Analytics for the Coupon Qualifying Products feature
 */
object CouponQualifyingProductsUsageAnalytics {

    /**
     * The pageName, componentName and usageContext order differs from the
     * UsageAnalyticsBannerEvent constructor, so callers must pass these by name or with care.
     */
    fun viewQualifyingProductsEvent(
        pageName: String,
        componentName: String,
        usageContext: String,
        eventName: String,
        eventCategory: String,
        itemIndex: Int
    ): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent(eventName, componentName, usageContext).apply {
            addContextData("eventCategory", eventCategory)
            // The index is sent as given, unlike the create-account store list, which shifts it by
            // one.
            addContextData("itemIndex", itemIndex)
            addContextData("pageName", pageName)
        }
}

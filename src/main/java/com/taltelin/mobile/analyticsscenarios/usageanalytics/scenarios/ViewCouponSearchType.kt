/*
 * Pairs each kind of coupon search with the term it reports and a fixed AnalyticsObject.SearchType
 * key value, both read through the shared term and type properties. The typed kinds copy
 * searchTerm straight into term.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

sealed class ViewCouponSearchType(
    val term: String,
    val type: KeyValue
) {
    data class Natural(
        val searchTerm: String
    ) : ViewCouponSearchType(term = searchTerm, type = AnalyticsObject.SearchType.Natural)

    data class Historical(
        val searchTerm: String
    ) : ViewCouponSearchType(term = searchTerm, type = AnalyticsObject.SearchType.Historical)

    data class Predictive(
        val searchTerm: String
    ) : ViewCouponSearchType(term = searchTerm, type = AnalyticsObject.SearchType.Predictive)

    /**
     * Scan carries no typed text, so every scan reports the same fixed term.
     */
    object Scan : ViewCouponSearchType(
        term = "user scanned item",
        type = AnalyticsObject.SearchType.Scan
    )

    data class MktgAttribute(
        val searchTerm: String
    ) : ViewCouponSearchType(term = searchTerm, type = AnalyticsObject.SearchType.MktgAttribute)
}

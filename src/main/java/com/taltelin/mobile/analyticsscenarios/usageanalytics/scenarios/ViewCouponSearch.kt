/*
 * Marks whether a coupon view came from search, giving the search type and an optional product
 * search ID that is null by default.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

sealed class ViewCouponSearch {
    data class IsFromSearch(
        val searchType: ViewCouponSearchType,
        val productSearchId: String? = null
    ) : ViewCouponSearch()
    object IsNotFromSearch : ViewCouponSearch()
}

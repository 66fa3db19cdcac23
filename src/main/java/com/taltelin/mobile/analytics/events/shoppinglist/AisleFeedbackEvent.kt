package com.taltelin.mobile.analytics.events.shoppinglist

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct

/**
 * AnalyticsEvent to submit aisle feedback for a particular product in a shopping list.
 *
 */
class AisleFeedbackEvent(reason: String, product: EnrichedProduct) : UsageAnalyticsBannerEvent(
    "submit-feedback", "cant find item", "submit feedback") {

    init {
        addContextData("eventCategory", "products")
        addContextData("pageName", "app:products:detail:cant-find-item")
        // The reason is lower-cased before the "feedback_" prefix is added, so "Aisle" and "aisle"
        // give the same toolValue "feedback_aisle".
        addContextData("toolValue", "feedback_" + reason.lowercase())
        addContextData("product", buildProductArray(product))
    }

    /**
     * Build the product array from an enriched product.
     *
     * @param product The product whose data we are gathering.
     * @return Analytics product array for this event.
     */
    private fun buildProductArray(product: EnrichedProduct): ArrayList<Map<String, Any>> {
        // The product goes out as a one-element list of maps, holding only upc, category and name.
        return arrayListOf(mapOf(
            "upc" to product.upc,
            "category" to product.primaryCategoryName,
            "name" to product.displayTitle
        ) )
    }

}

/*
 * Banner event for adding special instructions to a product. Init attaches the category, action,
 * page name and a one-element product list, and sending is left to the caller.
 */
package com.taltelin.mobile.analytics.events.product

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct

class AddSpecialInstructionsEvent(
    componentName: String,
    pageName: String,
    product: EnrichedProduct
) : UsageAnalyticsBannerEvent("add-special-instructions", componentName, "add special instructions") {

    init {
        addContextData("eventCategory", "products")
        addContextData("myAction", "add special instructions")
        addContextData("pageName", pageName)
        addContextData("product", buildProductArray(product))
    }

    /**
     * Wraps the product's upc, primary category and display title in a single map inside a list,
     * so product stays a list even for one item.
     */
    private fun buildProductArray(product: EnrichedProduct): ArrayList<Map<String, Any?>?> =
        arrayListOf(
            mapOf(
                "upc" to product.upc,
                "category" to product.primaryCategoryName,
                "name" to product.displayTitle
            )
        )
}

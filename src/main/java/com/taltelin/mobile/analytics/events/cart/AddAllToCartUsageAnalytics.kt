/*
 * Builds a banner usage analytics event for an add-all-to-cart action and returns it unsent for
 * the caller to send. The event's context data comes from the page, action, products, per-UPC
 * added quantities and basket id. Eligibility counts, receipt details and order id are added only
 * when non-null, and the kpm flag only when sendKpm is true.
 */
package com.taltelin.mobile.analytics.events.cart

import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.productcatalog.domain.Product

/**
 * Builds usage analytics events for Add All to Cart.
 */
class AddAllToCartUsageAnalytics {

    @Suppress("LongParameterList")
    fun buildAddAllToCartEvent(
        pageName: String?,
        scenarioName: String,
        componentName: String,
        usageAnalytics: String,
        myAction: String,
        productsInfoList: ArrayList<Product>,
        existingProduct: Boolean,
        addedQuanitiy: HashMap<String, Int>,
        basketID: String,
        sendKpm: Boolean,
        countEligibleIneligibleItems: IntArray?,
        receiptInfo: ReceiptInfo? = null,
        orderId: String? = null
    ): UsageAnalyticsBannerEvent {
        // Collects the UPCs into a hash set, so duplicate UPCs among the products become one
        // entry.
        val upcSet = productsInfoList.map { it.upc }.toHashSet()
        return UsageAnalyticsBannerEvent(scenarioName, componentName, usageAnalytics).apply {
            addContextData("eventCategory", "products")
            addContextData("myAction", myAction)
            addContextData("pageName", pageName)
            addContextData("itemIndex", "addall")
            addContextData(
                "product",
                CartUsageAnalyticsEventFactory.setProductListAddDataForMoveToCart(
                    productsInfoList,
                    upcSet,
                    addedQuanitiy
                )
            )
            addContextData("basketID", basketID)
            // The array needs at least two entries: index 0 is the eligible count and index 1 the
            // ineligible count. A shorter array throws.
            countEligibleIneligibleItems?.let {
                addContextData("listToCartEligible", it[0])
                addContextData("listToCartIneligible", it[1])
            }
            // When sendKpm is true, kpm is recorded with the value false. Otherwise the key is
            // left out.
            if (sendKpm) {
                addContextData("kpm", false)
            }
            receiptInfo?.let {
                addContextData("dateOfReceipt", it.dateOfReceipt)
                addContextData("fulfillmentMethod", it.fulfillmentMethod)
                addContextData("receiptStoreNumber", it.storeNumber)
                addContextData("totalReceiptAmount", it.totalReceiptAmount)
                addContextData("totalReceiptItems", it.totalReceiptItems)
            }
            orderId?.let {
                addContextData("orderID", it)
            }
        }
    }
}

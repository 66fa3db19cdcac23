/*
 * Defines the string names, categories and usage contexts for the item-availability analytics
 * event raised during checkout.
 */
package com.taltelin.mobile.analytics.events.checkout.itemfallout

/**
 * Any reference to these constants draws a deprecation warning at compile time.
 */
@Deprecated("Analytics Scenarios and constants are provided by the Flagship SDK.")
object ItemFalloutConstants {
    // EVENT NAMES
    const val UPDATE_ITEM_AVAILABILITY_EVENT = "update-item-availability"

    // EVENT CATEGORIES
    const val CHECKOUT_EVENT_CATEGORY = "checkout"
    const val PRODUCTS_EVENT_CATEGORY = "products"

    // USAGE CONTEXTS
    const val UNAVAILABLE_USAGE_CONTEXT = "update item availability"
    const val BACK_TO_CART_USAGE_CONTEXT = "back to cart"
}

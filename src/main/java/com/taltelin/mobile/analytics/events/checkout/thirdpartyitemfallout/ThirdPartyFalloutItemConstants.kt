/*
 * Holds the string values shared by the two undeliverable-items events: usage contexts for the two
 * prompt choices, plus the shared event name, category and event123 key.
 */
package com.taltelin.mobile.analytics.events.checkout.thirdpartyitemfallout

object ThirdPartyFalloutItemConstants {
    const val REMOVE_AND_CONTINUE_USAGE_CONTEXT = "remove and continue"

    /**
     * Events
     */
    const val UPDATE_ITEM_AVAILABLILTY_EVENT = "update-item-availability"

    /**
     * Category
     */

    const val PRODUCTS_EVENT_CATEGORY = "products"
    const val BACK_TO_CART_USAGE_CONTEXT = "back to cart"
    const val UNDEVERIABLE_USAGE_CONTEXT = "update item availability"
    const val EVENT_123 = "event123"
}

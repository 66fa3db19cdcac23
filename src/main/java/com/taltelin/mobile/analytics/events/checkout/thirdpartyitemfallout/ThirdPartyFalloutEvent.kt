/*
 * Reports cart items that can't be delivered, in two forms built from the same list. The
 * constructor fills this event's context data with counts and an encoded basket id, then sends a
 * banner event carrying the same counts plus a list of per-item maps. getProducts gives a third
 * view of the items as one delimited string. The counts compare cartItems.size with
 * initialNumberOfItems, so cartItems is treated as the removed items alone.
 */
package com.taltelin.mobile.analytics.events.checkout.thirdpartyitemfallout

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event class for analytics on cart items that can't be delivered
 *
 */
class ThirdPartyFalloutEvent(
    private val taltelinContext: TaltelinContext,
    private val cartItems: List<CartItem>,
    private val initialNumberOfItems: Int,
    private val basketID: String?
) : AnalyticsEvent() {

    init {
        putContextData("&&events", ThirdPartyFalloutItemConstants.EVENT_123)
        putContextData("app.event.primaryCategory", ThirdPartyFalloutItemConstants.PRODUCTS_EVENT_CATEGORY)
        putContextData("app.event.eventInfo.eventName", ThirdPartyFalloutItemConstants.UPDATE_ITEM_AVAILABLILTY_EVENT)
        putContextData("componentName", "undeliverable items")
        putContextData("usageContext", ThirdPartyFalloutItemConstants.UNDEVERIABLE_USAGE_CONTEXT)
        // Skipped entirely when basketID is null, so the key is absent rather than empty.
        basketID?.let { putContextData("basketID", CartAnalyticsUtils.encodeBasketId(it)) }
        putContextData("initialNumberOfItems", initialNumberOfItems)
        // For example, 5 items at first and 2 in cartItems give finalNumberOfItems 3 and
        // falloutCount 2.
        putContextData("finalNumberOfItems", initialNumberOfItems - cartItems.size)
        putContextData("falloutCount", cartItems.size)
        sendUsageBannerAnalytics()
    }

    override fun getProducts(): String {
        return buildProductString()
    }

    /**
     * Joins the per-item entries with commas; an empty list gives an empty string.
     */
    private fun buildProductString(): String {
        return cartItems.joinToString(",") {
            buildProductStringForCartItem(it)
        }
    }

    /**
     * For upc 111, title Milk and category Dairy, this yields
     * ";111;;;event123=1;eVar49=Milk|eVar50=Dairy".
     */
    private fun buildProductStringForCartItem(cartItem: CartItem): String {
        return ";${cartItem.upc};;;${ThirdPartyFalloutItemConstants.EVENT_123}=1;eVar49=${cartItem.title}|eVar50=${cartItem.primaryCategoryName}"
    }

    private fun sendUsageBannerAnalytics() {

        val event = UsageAnalyticsBannerEvent(
            ThirdPartyFalloutItemConstants.UPDATE_ITEM_AVAILABLILTY_EVENT,
            "undeliverable items",
            ThirdPartyFalloutItemConstants.UNDEVERIABLE_USAGE_CONTEXT
        )
        event.addContextData("eventCategory", ThirdPartyFalloutItemConstants.PRODUCTS_EVENT_CATEGORY)
        event.addContextData("initialNumberOfItems", initialNumberOfItems)
        event.addContextData("finalNumberOfItems", initialNumberOfItems - cartItems.size)
        event.addContextData("falloutCount", cartItems.size)

        basketID?.let { event.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(it)) }

        // action and state are the constant overrides below, so they match the usageContext and
        // page name used in the context data.
        event.addContextData("myAction", action)
        event.addContextData("pageName", state)
        event.addContextData("product", buildProductsUsageAnalytics())
        event.send(taltelinContext)
    }

    /**
     * Builds one map per item with upc, category, name and a deliveryRestricted flag that is
     * always 1; the order of the maps follows cartItems.
     */
    private fun buildProductsUsageAnalytics(): ArrayList<HashMap<String, Any>> {
        val products = ArrayList<HashMap<String, Any>>()

        cartItems.forEach {
            val productData = HashMap<String, Any>().apply {
                put("upc", it.upc)
                put("category", it.primaryCategoryName)
                put("name", it.title)
                put("deliveryRestricted", 1)
            }
            products.add(productData)
        }

        return products
    }

    override fun getAction(): String {
        return ThirdPartyFalloutItemConstants.UNDEVERIABLE_USAGE_CONTEXT
    }

    override fun getState(): String {
        return "app:checkout:clicklist:undeliverable-items"
    }
}

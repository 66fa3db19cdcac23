package com.taltelin.mobile.analytics.events.cart

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsValueConstants.ADD_EVENT_107
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsValueConstants.ADD_EVENT_108
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsValueConstants.ADD_EVENT_123
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsValueConstants.ADD_EVENT_146
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsValueConstants.ADD_EVENT_147
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.domain.Product

/**
 * Sends the event for add all to cart
 * @param taltelinContext Context the usage analytics event is sent with.
 * @param pageName The name of the page the view was triggered from.
 * @param componentName Referrer of the events current page to be used in tracking component name
 * @param products List of Products that are placed in the cart.
 * @param basketId Current Basket id associated with the selected cart.
 * @param sendSecondEvent Whether the second add all event name is sent instead of the first one.
 * @param orderId Order identifier, sent only when present.
 */
open class AddAllToCartEvent @JvmOverloads constructor(
    taltelinContext: TaltelinContext,
    private val pageName: String?,
    private val componentName: String,
    private val products: ArrayList<Product>,
    private val basketId: String,
    private val addedQuantity: HashMap<String, Int>,
    sendKpm: Boolean,
    countEligibleIneligibleItems: IntArray?,
    private val isInitialEvent: Boolean,
    private val sendSecondEvent: Boolean = false,
    receiptInfo: ReceiptInfo? = null,
    orderId: String? = null,
) : AnalyticsEvent() {
    /**
     * Every field is written when the object is constructed, and the usage analytics event is sent
     * from here too, so building an instance reports it.
     */
    init {
        putContextData("&&events", event)
        putContextData("app.event.primaryCategory", "products")
        putContextData("app.event.eventInfo.eventName", eventName)
        putContextData("componentName", componentName)

        // The value depends on isInitialEvent, which distinguishes a first add from an increment
        // of an existing cart.
        putContextData("usageContext", usageContext)
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId))
        putContextData("itemIndex", "addall")
        // Index 0 is the eligible count and index 1 the ineligible count, so a non-null array
        // needs at least two entries or this throws.
        countEligibleIneligibleItems?.let {
            putContextData("listToCartEligible", it[0])
            putContextData("listToCartIneligible", it[1])
        }

        receiptInfo?.let {
            putContextData("dateOfReceipt", it.dateOfReceipt)
            putContextData("fulfillmentMethod", it.fulfillmentMethod)
            putContextData("receiptStoreNumber", it.storeNumber)
            putContextData("totalReceiptAmount", it.totalReceiptAmount)
            putContextData("totalReceiptItems", it.totalReceiptItems)
        }

        orderId?.let {
            putContextData("orderID", it)
        }

        // The usage event gets the inverse of isInitialEvent, so it treats a non-initial add as a
        // product already in the cart.
        AddAllToCartUsageAnalytics().buildAddAllToCartEvent(
            pageName,
            eventName,
            componentName,
            usageContext,
            action,
            products,
            isInitialEvent.not(),
            addedQuantity,
            CartAnalyticsUtils.encodeBasketId(basketId),
            sendKpm,
            countEligibleIneligibleItems,
            receiptInfo,
            orderId
        ).send(taltelinContext)
    }

    /**
     * The page name is the reported state and may be null.
     */
    override fun getState() = pageName

    override fun getProducts(): String? {
        return buildProductsStringForInitialAdd()
    }

    /**
     * Builds the products string for the added products.
     * @return String products concatenated using comma(,).
     */
    private fun buildProductsStringForInitialAdd(): String {
        // Every product's upc must be a key in addedQuantity; a missing key makes the !! throw
        // while building the products string.
        return products.joinToString(",") {
            if (isInitialEvent) {
                CartAnalyticsUtils.buildProductIntialAddFromMoveToCart(
                    it, addedQuantity[it.upc]!!, it.isPromoPriceAvailable(), componentName
                )
            } else {
                CartAnalyticsUtils.buildUpdateAddFromMoveToCart(
                    it, addedQuantity[it.upc]!!, it.isPromoPriceAvailable(), componentName
                )
            }
        }
    }

    /**
     * Initial adds open the cart with the encoded basket id and send scAdd plus three add events;
     * later adds send only the two increment events.
     */
    private val event: String
        get() = if (isInitialEvent) {
            "scOpen:" +
                CartAnalyticsUtils.encodeBasketId(basketId) +
                ",scAdd,${ADD_EVENT_107},${ADD_EVENT_108},${ADD_EVENT_123}"
        } else {
            "${ADD_EVENT_146},${ADD_EVENT_147}"
        }

    /**
     * sendSecondEvent chooses only the name; both names carry the same context data.
     */
    private val eventName: String
        get() = if (sendSecondEvent) "cart-add-all2" else "cart-add-all1"

    private val usageContext: String
        get() = if (isInitialEvent) "add to cart" else
            "add to cart increment"

    /**
     * This stays constant for initial adds and increments; only usageContext tells them apart.
     */
    override fun getAction(): String {
        return "add to cart"
    }
}

/*
 * Builds the usage event sent when a fulfillment time is chosen, with its component derived from
 * the action and reused for the page name. The constructor adds the basket, fulfillment method,
 * same-day flag and delivery service, plus the time text and remaining capacity when a slot is
 * marked reserved. File-private helpers below resolve the locker-pickup override from the checkout
 * store, map action to component and component to page, and find the reserved slot.
 */
package com.taltelin.mobile.analytics.events.checkout

import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.checkout.domain.FulfillmentOption
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.util.StringUtil

/**
 * This usage analytics event is sent when user chooses option to reserve or change time
 */
class FulfillmentSelectedEvent(
    action: CheckoutStepOneComplete.Action,
    basketId: String,
    fulfillmentMethod: FulfillmentType,
    deliveryService: String?,
    fulfillmentOption: FulfillmentOption,
    hasExistingReservation: Boolean,
    taltelinContext: TaltelinContext
) : UsageAnalyticsBannerEvent(
    "fulfillment-selected",
    getComponent(action), "fulfillment selected"
) {
    init {
        addContextData("eventCategory", "checkout")
        addContextData("myAction", "fulfillment selected")
        // getComponent runs again here because the value passed to the superclass cannot be
        // reused. RESERVE gives "reserve time" and so "app:home:reserve-time", while any action
        // other than RESERVE and CHANGE_TIME falls to the fulfillment page.
        addContextData("pageName", getPageName(getComponent(action)))
        addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId))
        addContextData("fulfillmentMethod", getFulfillmentType(taltelinContext, fulfillmentMethod))
        addContextData("sameDayFlag", fulfillmentOption.isSameDay)

        // Add delivery service
        if (!StringUtil.isNullOrBlank(deliveryService)) {
            // Skipped for null, empty or whitespace-only services, so the key is left out rather
            // than sent blank.
            addContextData("deliveryService", deliveryService)
        }
        // Add reserved time slot fields
        val reservedTimeSlot = fulfillmentOption.getReservedSlot()
        if (reservedTimeSlot != null) {
            // The "within" match is case-sensitive. With date "D", begin "B" and end "E", a slot
            // without that word yields "D, B, E", while a slot whose text contains it yields "D, "
            // followed by that text.
            val fulfillmentTimeSlot = if (!reservedTimeSlot.displayText.isNullOrBlank() &&
                reservedTimeSlot.displayText.contains(
                    "within"
                )
            ) {
                fulfillmentOption.pickupDate + ", " + reservedTimeSlot.displayText
            } else {
                fulfillmentOption.pickupDate + ", " + reservedTimeSlot.pickupBeginTime + ", " + reservedTimeSlot.pickupEndTime
            }

            addContextData(
                "fulfillmentTimeSlot",
                fulfillmentTimeSlot
            )
            addContextData("remainingSpots", reservedTimeSlot.availableCapacity)
        }

        addContextData("modificationType", if (hasExistingReservation) "change" else "reserve")
        addContextData("numberOfAvailableTimeslots", fulfillmentOption.noOfAvailableTimeSlots)
    }
}

/**
 * Elvetro is reported as "locker pickup" when the checkout store offers lockers; every other
 * method keeps its own analytic string.
 */
private fun getFulfillmentType(taltelinContext: TaltelinContext, fulfillmentMethod: FulfillmentType): String {
    val storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent::class.java) as StoreManagerComponent
    val store = storeManagerComponent.checkoutShoppingContext?.location?.destination?.store
    // If any link in the nullable chain to the store is null, this is false and the method's own
    // analytic string is used. The comparison is on analytic strings, not on the enum constant.
    return if (store?.isLockerPickupAvailable == true &&
        fulfillmentMethod.analyticString == FulfillmentType.ELVETRO.analyticString
    ) {
        "locker pickup"
    } else {
        fulfillmentMethod.analyticString
    }
}

private fun getPageName(componentName: String): String {
    return when (componentName) {
        "change time" -> {
            "app:home:change-time"
        }
        "reserve time" -> {
            "app:home:reserve-time"
        }
        else -> {
            "app:checkout:clicklist:fulfillment"
        }
    }
}

private fun getComponent(action: CheckoutStepOneComplete.Action): String {
    return when (action) {
        CheckoutStepOneComplete.Action.RESERVE -> {
            "reserve time"
        }
        CheckoutStepOneComplete.Action.CHANGE_TIME -> {
            "change time"
        }
        else -> {
            "checkout step 1"
        }
    }
}

/**
 * Returns the first reserved slot in list order, or null for an empty list or when no slot is
 * reserved. The labelled return exits this function from inside the inline forEach.
 */
private fun FulfillmentOption.getReservedSlot(): FulfillmentOption.TimeSlot? {
    timeSlotList.forEach {
        if (it.isReserved) {
            return@getReservedSlot it
        }
    }

    return null
}

/*
 * Builds the usage event sent when a time slot is picked while reserving or changing a time, using
 * the same action-to-component and component-to-page mapping as fulfillment selection. Top-level
 * helpers here are private to the file, so their copies elsewhere in the package do not clash.
 * Unlike the fulfillment event, it reports selectionType and leaves out slot capacity and the
 * count of available slots.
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
 * This usage analytics event is sent when user selects particular time slot while reserve/change time slot
 */
class TimeSlotSelectionEvent(
    action: CheckoutStepOneComplete.Action,
    basketId: String,
    fulfillmentMethod: FulfillmentType,
    deliveryService: String?,
    fulfillmentOption: FulfillmentOption,
    hasExistingReservation: Boolean,
    taltelinContext: TaltelinContext
) : UsageAnalyticsBannerEvent(
    "select-timeslot",
    getComponent(action), "select timeslot"
) {
    init {
        addContextData("eventCategory", "checkout")
        addContextData("myAction", "select timeslot")
        addContextData("pageName", getPageName(getComponent(action)))
        addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId))
        addContextData("fulfillmentMethod", getFulfillmentType(taltelinContext, fulfillmentMethod))
        addContextData("sameDayFlag", fulfillmentOption.isSameDay)

        // Add delivery service
        if (!StringUtil.isNullOrBlank(deliveryService)) {
            addContextData("deliveryService", deliveryService)
        }
        // Add reserved time slot fields
        val reservedTimeSlot = fulfillmentOption.getReservedSlot()
        if (reservedTimeSlot != null) {
            // Begin and end times are preferred. Only when either is null or blank does the text
            // fall back to the slot's display text; for example, date "D" with display "T" gives
            // "D, T".
            val fulfillmentTimeSlot = if (!reservedTimeSlot.pickupBeginTime.isNullOrBlank() &&
                !reservedTimeSlot.pickupEndTime.isNullOrBlank()
            ) {
                fulfillmentOption.pickupDate + ", " + reservedTimeSlot.pickupBeginTime + ", " + reservedTimeSlot.pickupEndTime
            } else {
                fulfillmentOption.pickupDate + ", " + reservedTimeSlot.displayText
            }

            addContextData(
                "fulfillmentTimeSlot",
                fulfillmentTimeSlot
            )
        }

        // Carries the same values as modificationType in the fulfillment event, under a different
        // key.
        addContextData("selectionType", if (hasExistingReservation) "change" else "reserve")
    }
}

private fun getFulfillmentType(taltelinContext: TaltelinContext, fulfillmentMethod: FulfillmentType): String {
    val storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent::class.java) as StoreManagerComponent
    val store = storeManagerComponent.checkoutShoppingContext?.location?.destination?.store
    // A store without locker pickup, or a null anywhere in the chain to the store, keeps the
    // method's own analytic string.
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
    // Only RESERVE and CHANGE_TIME get their own component. Every other action becomes "checkout
    // step 1", which getPageName maps to the fulfillment page.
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
 * Picks the first slot flagged as reserved. When there is none, the caller adds no time slot
 * field.
 */
private fun FulfillmentOption.getReservedSlot(): FulfillmentOption.TimeSlot? {
    timeSlotList.forEach {
        if (it.isReserved) {
            return@getReservedSlot it
        }
    }

    return null
}

/*
 * Models the current stage of an order as a closed type tree split by fulfillment method: pickup,
 * shipping and delivery. Each branch declares the data all its stages share, so callers can read
 * it from the branch type and use exhaustive when expressions over the stages.
 */
package com.taltelin.mobile.purchasehistory.model

import java.time.LocalDate
import java.time.LocalTime

/**
 * Order state types with unique order states based on the methods and product types.
 */
sealed class OrderState {
    sealed class Pickup : OrderState() {
        /**
         * Every pickup stage carries this, so it can be read without matching the specific stage.
         */
        abstract val checkInState: CheckInState

        data class Placed(
            override val checkInState: CheckInState,
            val displayDate: LocalDate,
            val displayTime: LocalTime?
        ) : Pickup()
        data class InProgress(
            override val checkInState: CheckInState,
            val onMyWayAvailableTime: String
        ) : Pickup()
        data class Ready(
            override val checkInState: CheckInState,
            val checkInSpot: String
        ) : Pickup()
    }

    sealed class Ship : OrderState() {
        abstract val totalItemCount: Int
        /**
         * Ship stages are plain classes rather than data classes, so two instances with equal
         * counts are still unequal.
         */
        class Preparing(override val totalItemCount: Int) : Ship()
        class Shipping(override val totalItemCount: Int, val shippedItemCount: Int) : Ship()
        class Delivering(override val totalItemCount: Int, val deliveredItemCount: Int) : Ship()
    }

    /**
     * Only Placed is modifiable among the fixed stages; Rescheduled takes its flag from the
     * caller.
     */
    sealed class Delivery(val modifiable: Boolean) : OrderState() {
        object Placed : Delivery(true)
        object NotModifiable : Delivery(false)
        object ShopperSelected : Delivery(false)
        object ShopperInStore : Delivery(false)
        object OutForDelivery : Delivery(false)
        class Rescheduled(modifiable: Boolean, val displayTime: String) : Delivery(modifiable)
    }
}

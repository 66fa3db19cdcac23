/*
 * Builds the pickup reminder injection component on top of the shared network component.
 */
package com.taltelin.mobile.home.pickup.reminder.di

import com.taltelin.mobile.home.pickup.reminder.di.component.DaggerPickupReminderComponent
import com.taltelin.mobile.home.pickup.reminder.di.component.PickupReminderComponent
import com.taltelin.mobile.http.NetworkComponentProvider

/**
 * Provider class for the PickupReminderComponent
 */
class PickupReminderComponentProvider {
    companion object {
        const val PICKUP_REMAINDER_VIEW_MODEL_PROVIDER = "pickup-remainder-view-model-provider"

        /**
         * Each call builds a new component, so scoped instances are not shared between callers;
         * NetworkComponentProvider.component must be available before this is called.
         */
        @JvmStatic
        fun pickupRemainderComponent(): PickupReminderComponent {
            return DaggerPickupReminderComponent.builder()
                .networkComponent(NetworkComponentProvider.component)
                .build()
        }
    }
}

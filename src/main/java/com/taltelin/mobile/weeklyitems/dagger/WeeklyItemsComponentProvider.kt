package com.taltelin.mobile.weeklyitems.dagger

import com.taltelin.mobile.cart.config.CartComponentProvider
import kotlin.jvm.JvmStatic

/**
 * Provider for the WeeklyItems Dagger injection component.

 */
class WeeklyItemsComponentProvider {
    companion object {

        /**
         * Creates an instance of the [WeeklyItemsComponent].
         */
        @JvmStatic
        fun weeklyItemsComponent(): WeeklyItemsComponent {
            // No instance is cached here, so every call returns a separate component with its own
            // scoped objects.
            return DaggerWeeklyItemsComponent.builder()
                .cartComponent(CartComponentProvider.getComponent())
                .build()
        }

        /**
         * Qualifier name used to pick out the weekly items ViewModel factory binding.
         */
        const val WEEKLY_ITEMS_NAME = "weeklyItems"
    }
}

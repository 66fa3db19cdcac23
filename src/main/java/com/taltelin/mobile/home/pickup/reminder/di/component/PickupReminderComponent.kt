package com.taltelin.mobile.home.pickup.reminder.di.component

import com.taltelin.mobile.home.pickup.reminder.PickupReminderFragment
import com.taltelin.mobile.home.pickup.reminder.di.module.PickupReminderModule
import com.taltelin.mobile.home.pickup.reminder.di.scope.PickupRemainderScope
import com.taltelin.mobile.http.NetworkComponent

import dagger.Component

/**
 * Exposes a contract for injection for consumers of the pickup reminder dependencies.
 */
@PickupRemainderScope
@Component(
    dependencies = [NetworkComponent::class],
    modules = [PickupReminderModule::class]
)
/**
 * Scoped to PickupRemainderScope and reliant on NetworkComponent, so a network component must be
 * supplied when it is built.
 */
interface PickupReminderComponent {
    /**
     * Injects this component's dependencies into the fragment
     */
    fun inject(fragment: PickupReminderFragment)
}

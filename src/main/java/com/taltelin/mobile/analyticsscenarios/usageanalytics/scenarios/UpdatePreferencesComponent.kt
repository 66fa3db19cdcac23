/*
 * Maps each screen that reports preference updates to a fixed ComponentName, with one singleton
 * object per screen. A new screen needs a new object here, and every exhaustive when over this
 * sealed class must then handle it.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

/**
 * Unlike the sibling component types, this one is not Parcelable, so it cannot be put in a Bundle
 * as it is.
 */
sealed class UpdatePreferencesComponent(val value: ComponentName) {
    object AccountSummary : UpdatePreferencesComponent(ComponentName.AccountSummary)

    object AccountCommunications : UpdatePreferencesComponent(
        ComponentName.AccountCommunications
    )

    object AddressBook : UpdatePreferencesComponent(ComponentName.AddressBook)

    object Settings : UpdatePreferencesComponent(ComponentName.Settings)

    object OrderDetails : UpdatePreferencesComponent(ComponentName.OrderDetails)

    object PlusCard : UpdatePreferencesComponent(ComponentName.PlusCard)

    object AutoRefill : UpdatePreferencesComponent(ComponentName.AutoRefill)

    object PushNotificationModal : UpdatePreferencesComponent(ComponentName.PushNotificationModal)
}

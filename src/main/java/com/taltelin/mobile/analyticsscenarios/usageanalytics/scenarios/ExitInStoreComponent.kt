/*
 * Restricts the exit-in-store scenario's component to two Parcelable singletons, each carrying the
 * ComponentName reported through value, so callers cannot pass an arbitrary component.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * A sealed class that represents possible values for the exit in store scenario's component
 */
sealed class ExitInStoreComponent(val value: ComponentName) : Parcelable {

    /**
     * Parceling an object writes no fields and restores this same instance.
     */
    @Parcelize
    object ExitStoreModal : ExitInStoreComponent(ComponentName.ExitStoreModal)

    @Parcelize
    object StoreModeDrawer : ExitInStoreComponent(ComponentName.StoreModeDrawer)
}

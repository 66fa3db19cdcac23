/*
 * Maps each store-search entry point to a ComponentName, so callers pass a typed, parcelable
 * choice instead of a raw name.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class StoreSearchComponentName(
    val value: ComponentName
) : Parcelable {
    @Parcelize
    object Stores : StoreSearchComponentName(ComponentName.Stores)
    @Parcelize
    object Fuel : StoreSearchComponentName(ComponentName.Fuel)
    @Parcelize
    object MyStore : StoreSearchComponentName(ComponentName.MyStore)
    @Parcelize
    object ClicklistStoreLocator : StoreSearchComponentName(ComponentName.ClicklistStoreLocator)
    @Parcelize
    object CreateAccount : StoreSearchComponentName(ComponentName.CreateAccount)
    @Parcelize
    object CheckoutStep1 : StoreSearchComponentName(ComponentName.CheckoutStep1)
    @Parcelize
    object PharmacyLocator : StoreSearchComponentName(ComponentName.PharmacyLocator)
}

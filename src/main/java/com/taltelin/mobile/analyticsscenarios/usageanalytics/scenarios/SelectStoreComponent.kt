/*
 * Lists the screens and links from which a store can be selected, as singleton objects that each
 * carry the ComponentName they report. Being Parcelable, the chosen source can be passed between
 * screens inside a Bundle or Intent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

/**
 * Callers read the name through `value` here, whereas the modality components expose it as
 * `component`. The class is sealed, so a `when` over these objects covers every source and needs
 * no else branch.
 */
sealed class SelectStoreComponent(val value: ComponentName) : Parcelable {
    @Parcelize
    object CreateAccount : SelectStoreComponent(ComponentName.CreateAccount)

    @Parcelize
    object ClicklistStoreLocator :
        SelectStoreComponent(ComponentName.ClicklistStoreLocator)

    @Parcelize
    object StoreDetails :
        SelectStoreComponent(ComponentName.StoreDetails)

    @Parcelize
    object Stores :
        SelectStoreComponent(ComponentName.Stores)

    @Parcelize
    object StorelinksLastShopped :
        SelectStoreComponent(ComponentName.StorelinksLastShopped)

    @Parcelize
    object StorelinksPreviouslySelected :
        SelectStoreComponent(ComponentName.StorelinksPreviouslySelected)

    /**
     * Each object maps one-to-one to a ComponentName entry of the same name.
     */
    @Parcelize
    object CheckoutStep1 :
        SelectStoreComponent(ComponentName.CheckoutStep1)
}

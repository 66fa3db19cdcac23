/*
 * Defines the accept-and-continue components as a closed set of Parcelable variants. Each variant
 * fixes its ComponentName through the superclass constructor, so callers read value without
 * matching on the variant.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductValueBuilder
import kotlinx.android.parcel.Parcelize

/**
 * Sealed, so a when over these variants is checked for exhaustiveness at compile time.
 */
sealed class AcceptAndContinueComponent(val value: ComponentName) : Parcelable {
    @Parcelize
    data class PriceChange(
        val products: List<ProductValueBuilder.AcceptAndContinueProduct>
    ) : AcceptAndContinueComponent(ComponentName.PriceChange)

    /**
     * Declared as an object because it carries no data beyond its component name.
     */
    @Parcelize
    object AddressAlert : AcceptAndContinueComponent(ComponentName.AddressAlert)

    @Parcelize
    data class InstacartAccount(
        val linkedAccount: Boolean
    ) : AcceptAndContinueComponent(ComponentName.InstacartAccount)
}

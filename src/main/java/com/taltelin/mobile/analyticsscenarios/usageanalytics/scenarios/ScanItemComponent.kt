/*
 * Limits the component a scan-item event can name to five fixed parcelable singletons.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

/**
 * Each object carries its matching ComponentName in value, which ScanItemScenario unwraps into its
 * component field. Being Parcelable, a chosen case can be passed between screens.
 */
sealed class ScanItemComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object InternalSearch : ScanItemComponent(ComponentName.InternalSearch)

    @Parcelize
    object RegularsSearch : ScanItemComponent(ComponentName.RegularsSearch)

    @Parcelize
    object CreateAccount : ScanItemComponent(ComponentName.CreateAccount)

    @Parcelize
    object ScanBagGo : ScanItemComponent(ComponentName.ScanBagGo)

    @Parcelize
    object ScanCode : ScanItemComponent(ComponentName.ScanCode)
}

/*
 * Limits which ComponentName a collection-view analytics event may carry to two fixed singletons,
 * which are Parcelable so the choice can be written into a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class ViewCollectionComponent(
    val component: ComponentName
) : Parcelable {

    @Parcelize
    object Regulars : ViewCollectionComponent(ComponentName.Regulars)

    @Parcelize
    object ManageLists : ViewCollectionComponent(ComponentName.ManageLists)
}

/*
 * Gives a closed, Parcelable set of checked-item components, each tied to one fixed ComponentName
 * that callers read through value.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class CheckItemComponentName(val value: ComponentName) : Parcelable {
    @Parcelize
    object ListDetails : CheckItemComponentName(ComponentName.ListDetails)

    @Parcelize
    object WayfinderListDetails : CheckItemComponentName(ComponentName.WayfinderListDetails)
}

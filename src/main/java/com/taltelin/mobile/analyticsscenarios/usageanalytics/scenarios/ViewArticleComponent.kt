/*
 * Gives the two scanning screens that an article view can be reported from. Each is a Parcelable
 * singleton wrapping its ComponentName.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

/**
 * component is the only state, and each subclass fixes it when it is constructed.
 */
sealed class ViewArticleComponent(val component: ComponentName) : Parcelable {

    @Parcelize
    object ScanCode : ViewArticleComponent(ComponentName.ScanCode)

    @Parcelize
    object ScannedItems : ViewArticleComponent(ComponentName.ScannedItems)
}

/*
 * Fixed labels for flow steps, each holding its text in value; they are Parcelable so they can be
 * passed in a Bundle or Intent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class StartFlowStepDescription(
    val value: String
) : Parcelable {
    @Parcelize
    object PayOnline : StartFlowStepDescription("pay online")

    @Parcelize
    object ReviewAndPayOnline : StartFlowStepDescription("review and pay online")
}

/*
 * Names the component that a tip submission came from. Each subtype passes its ComponentName to
 * the base constructor, and the class is Parcelable so that values can be written to a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

sealed class SubmitTipComponent(val componentName: ComponentName): Parcelable {
    /**
     * Both reason lists default to empty, so callers that have no complaints may leave them out.
     */
    @Parcelize
    data class DeliveryFeedback(
        val experienceRating: AnalyticsObject.ExperienceRating,
        val numItemProblems: Int,
        val complaintReason: List<String> = listOf(),
        val poorServiceReason: List<String> = listOf()
    ): SubmitTipComponent(ComponentName.DeliveryFeedback)
    @Parcelize object CheckoutStep3: SubmitTipComponent(ComponentName.CheckoutStep3)
}

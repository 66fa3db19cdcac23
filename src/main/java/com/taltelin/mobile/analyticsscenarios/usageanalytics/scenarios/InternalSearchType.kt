/*
 * Lists the kinds of internal search as a parcelable sealed hierarchy, each case carrying its
 * matching AnalyticsObject.SearchType in value, so a search kind can be passed between Android
 * components and then reported.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

sealed class InternalSearchType(val value: AnalyticsObject.SearchType) : Parcelable {
    @Parcelize
    object Natural : InternalSearchType(AnalyticsObject.SearchType.Natural)
    /**
     * The only case that carries data: the option, the choice string and itemIndex, all written to
     * the parcel.
     */
    @Parcelize
    data class Predictive(
        val predictiveOption: PredictiveOption,
        val predictiveChoice: String,
        val itemIndex: Int
    ) : InternalSearchType(AnalyticsObject.SearchType.Predictive)
    @Parcelize
    object Historical : InternalSearchType(AnalyticsObject.SearchType.Historical)
    @Parcelize
    object MktgAttribute : InternalSearchType(AnalyticsObject.SearchType.MktgAttribute)
    @Parcelize
    object List : InternalSearchType(AnalyticsObject.SearchType.List)
}

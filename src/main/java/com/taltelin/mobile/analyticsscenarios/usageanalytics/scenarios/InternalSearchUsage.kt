/*
 * Distinguishes two internal search usages, plain search and see-more-results, each mapped to a
 * UsageContext value and made parcelable as a @Parcelize object.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext

import kotlinx.android.parcel.Parcelize

sealed class InternalSearchUsage(val value: UsageContext) : Parcelable {
    @Parcelize
    object Search : InternalSearchUsage(UsageContext.Search)
    @Parcelize
    object SeeMoreResults : InternalSearchUsage(UsageContext.SeeMoreResults)
}

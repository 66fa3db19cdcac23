/*
 * Bundles a flyer ID, flyer item ID and weekly-ad view value into one record that @Parcelize can
 * write to an Android Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ViewProductAd(
    val flyerId: String,
    val flyerItemId: String,
    val weeklyAdView: AnalyticsObject.WeeklyAdView
) : Parcelable

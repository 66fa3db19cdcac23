/*
 * Parcelable marker class with no state; @Parcelize generates its parcel code.
 */
package com.taltelin.mobile.analytics.events.circular

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class WeeklyAdAnalytics : Parcelable

/*
 * The analytics details a weekly ad item carries to its detail screen: its position in the list
 * (negative when it was not picked from a list), the component and page names, the view it was
 * picked from and the search that found it.
 */
package com.taltelin.mobile.analytics.events.circular

import android.os.Parcelable

import com.taltelin.mobile.home.search.SearchType

import kotlinx.android.parcel.Parcelize

@Parcelize
class WeeklyAdAnalytics(
    val itemIndex: Int,
    val componentName: String?,
    val pageName: String?,
    val viewSource: String?,
    val searchTerm: String?,
    val searchType: SearchType?
) : Parcelable

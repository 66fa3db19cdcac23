/*
 * Bundles a search term, its type and an optional search ID and filter result into a Parcelable
 * value.
 */
package com.taltelin.mobile.analytics.domain.list

import android.os.Parcelable
import com.taltelin.mobile.home.search.FilterDataResult
import com.taltelin.mobile.home.search.SearchType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchInfo(
    val productSearchId: String?,
    val searchTerm: String,
    val searchType: SearchType,
    val filterDataResult: FilterDataResult?
) : Parcelable

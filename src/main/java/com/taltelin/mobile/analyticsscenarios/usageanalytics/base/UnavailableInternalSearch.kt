/*
 * Marks whether a search was for an unavailable item as a parcelable sealed choice, carrying that
 * item's UPC reference only when it was.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Lets us distinguish between a search for an unavailable item and any other search.
 */
@Parcelize
sealed class UnavailableInternalSearch : Parcelable {
    @Parcelize
    data class IsUnavailableItemSearch(val itemReferenceUPC: String) : UnavailableInternalSearch()

    @Parcelize
    object IsNotUnavailableItemSearch : UnavailableInternalSearch()
}

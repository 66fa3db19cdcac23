package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Scenario fired when the user searches for products
 * @param productSearchId the ID associated with the product search if one is available
 * @param searchType type of product search performed. Ex: Natural, Scan, etc.
 */
@Parcelize
data class ViewProductSearch(
    val productSearchId: String?,
    val searchType: ViewProductSearchType
) : Parcelable

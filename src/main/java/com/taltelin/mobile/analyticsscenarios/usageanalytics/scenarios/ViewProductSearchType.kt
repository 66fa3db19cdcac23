/*
 * Pairs each kind of product search with a fixed analytics search-type key and a term, which the
 * sealed base exposes as term and type so callers can read any variant the same way. Each data
 * class forwards its searchTerm to term, while Scan takes no user input and uses fixed text.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

import kotlinx.android.parcel.Parcelize

/**
 * the available types for searching products
 * @param term String representation of the search term
 * @param type what type of search is being performed. Ex: Natural, Scan, etc.
 */
sealed class ViewProductSearchType(val term: String, val type: KeyValue) : Parcelable {

    @Parcelize
    data class Natural(val searchTerm: String) : ViewProductSearchType(searchTerm, AnalyticsObject.SearchType.Natural)

    @Parcelize
    data class Historical(val searchTerm: String) : ViewProductSearchType(searchTerm, AnalyticsObject.SearchType.Historical)

    @Parcelize
    data class Predictive(val searchTerm: String) : ViewProductSearchType(searchTerm, AnalyticsObject.SearchType.Predictive)

    /**
     * Scan is a single object because it carries no per-search data, so its term is always the
     * same fixed text.
     */
    @Parcelize
    object Scan : ViewProductSearchType("user scanned item", AnalyticsObject.SearchType.Scan)

    @Parcelize
    data class MktgAttribute(val searchTerm: String) : ViewProductSearchType(searchTerm, AnalyticsObject.SearchType.MktgAttribute)
}

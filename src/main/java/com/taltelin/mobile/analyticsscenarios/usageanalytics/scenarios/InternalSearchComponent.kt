/*
 * Describes the search surface an analytics event came from as a closed set of parcelable
 * variants. Each variant fixes its ComponentName by passing a constant to the base constructor, so
 * value never varies within one variant. Variants differ only in which search details they carry.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Components for Internal Search
 */
sealed class InternalSearchComponent(
    val value: ComponentName
) : Parcelable {
    /**
     * The coupon count is a plain Int with no range check here.
     */
    @Parcelize
    data class InternalSearch(
        val productSearchId: String,
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.InternalSearch)

    @Parcelize
    data class PredictiveSearch(
        val productSearchId: String,
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.PredictiveSearch)

    /**
     * This is the only variant that also carries the UPC of an unavailable item.
     */
    @Parcelize
    data class ReplacementItemSearch(
        val productSearchId: String,
        val searchResultsCoupons: Int,
        val unavailableItemUPC: String
    ) : InternalSearchComponent(ComponentName.ReplacementItemSearch)

    /**
     * The weekly ad, list and department variants carry only the coupon count, with no product
     * search id.
     */
    @Parcelize
    data class WeeklyAdSearch(
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.WeeklyAdSearch)

    @Parcelize
    data class WeeklyAd(
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.WeeklyAd)

    @Parcelize
    data class ListSearch(
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.ListSearch)

    @Parcelize
    data class AllDepartmentSearch(
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.AllDepartmentSearch)

    /**
     * This variant carries the same fields as InternalSearch but reports a different component
     * name.
     */
    @Parcelize
    data class WayfinderSearch(
        val productSearchId: String,
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.WayfinderSearch)

    @Parcelize
    data class InternalSearchOrderAheadFresh(
        val searchResultsCoupons: Int
    ) : InternalSearchComponent(ComponentName.InternalSearchOrderAheadFresh)
}

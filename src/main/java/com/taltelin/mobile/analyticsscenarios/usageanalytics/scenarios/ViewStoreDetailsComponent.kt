/*
 * Maps each kind of store details view to the ComponentName it reports under analytics, as a
 * closed set of Parcelable cases. Stores and Fuel also carry a StoreSearchView value alongside
 * their fixed name, while the other cases are singletons with no extra state.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import kotlinx.android.parcel.Parcelize

/**
 * Defines the [ComponentName] of a viewed store details component
 * Some components have specific subtypes
 */
sealed class ViewStoreDetailsComponent(val value: ComponentName) : Parcelable {

    /**
     * Parcelize generates the Parcelable code from the constructor property, so storeSearchView is
     * written into and restored from the parcel with the instance.
     */
    @Parcelize
    data class Stores(val storeSearchView: AnalyticsObject.StoreSearchView) :
        ViewStoreDetailsComponent(ComponentName.Stores)

    @Parcelize
    data class Fuel(val storeSearchView: AnalyticsObject.StoreSearchView) :
        ViewStoreDetailsComponent(ComponentName.Fuel)

    @Parcelize
    object WeeklyAd : ViewStoreDetailsComponent(ComponentName.WeeklyAd)

    @Parcelize
    object PharmacyLocator : ViewStoreDetailsComponent(ComponentName.PharmacyLocator)

    @Parcelize
    object OrderAheadFreshStoreDetails : ViewStoreDetailsComponent(ComponentName.OrderAheadFreshStoreDetails)
}

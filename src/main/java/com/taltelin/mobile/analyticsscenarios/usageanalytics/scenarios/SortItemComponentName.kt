/*
 * Names the screens whose item sorting is tracked in analytics, and each object carries one fixed
 * ComponentName in `value`. Because the hierarchy is sealed, a `when` over it can be exhaustive.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Sealed class for the various components that are capable of sorting/displaying items
 */
sealed class SortItemComponentName(val value: ComponentName): Parcelable {
    @Parcelize
    object Cart: SortItemComponentName(ComponentName.Cart)
    @Parcelize
    object ListDetails: SortItemComponentName(ComponentName.ListDetails)
    @Parcelize
    object Coupons: SortItemComponentName(ComponentName.Coupons)
    @Parcelize
    object WeeklyAd: SortItemComponentName(ComponentName.WeeklyAd)
    /**
     * Kept apart from ListDetails because it maps to its own ComponentName.WayfinderListDetails.
     */
    @Parcelize
    object WayfinderListDetails: SortItemComponentName(ComponentName.WayfinderListDetails)
}

/*
 * Limits recipe-shopping analytics to two sources, each a Parcelable singleton whose ComponentName
 * is read through `value`, unlike `component` in ShareItemsComponent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Sealed class regarding the various components capable of shopping by recipe
 */
sealed class ShopRecipeComponent(val value: ComponentName): Parcelable {
    @Parcelize
    object Recipes : ShopRecipeComponent(ComponentName.Recipes)
    /**
     * Uses the same ComponentName.ListDetails as SortItemComponentName.ListDetails, so both report
     * the same name.
     */
    @Parcelize
    object ListDetails : ShopRecipeComponent(ComponentName.ListDetails)
}

/*
 * Defines a closed set of analytics component identifiers, each a singleton object whose
 * constructor argument becomes the string exposed through the KeyValue value property. Callers
 * pick an object and the key-value reporting code reads its value. Implementing Parcelable with
 * @Parcelize lets a chosen component travel inside a Bundle or Intent between Android components.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Nested parcelable singleton objects, each one naming a single analytics component.
sealed class ComponentName(override val value: String) : KeyValue, Parcelable {

    /**
     * The value string is what gets reported, not the object name, so renaming an object leaves
     * analytics output unchanged.
     */
    @Parcelize
    object SimilarItemCarousel : ComponentName("similar item carousel")
    @Parcelize
    object StatusTracker : ComponentName("status tracker")
    @Parcelize
    object StarbucksAddIns : ComponentName("starbucks add ins")
    @Parcelize
    object StarbucksAllergy : ComponentName("starbucks allergy")
    @Parcelize
    object StarbucksCategorySelection : ComponentName("starbucks category selection")
    @Parcelize
    object StarbucksEspressoOptions : ComponentName("starbucks espresso options")
    /**
     * This value is plural although the object name is singular, and the value is what gets
     * reported.
     */
    @Parcelize
    object StarbucksFlavor : ComponentName("starbucks flavors")
    @Parcelize
    object StarbucksMenuChoice : ComponentName("starbucks menu choice")
    @Parcelize
    object StarbucksNutrition : ComponentName("starbucks nutrition")
    @Parcelize
    object StarbucksProductDetails : ComponentName("starbucks product details")
    @Parcelize
    object StarbucksToppings : ComponentName("starbucks toppings")
    @Parcelize
    object StarbucksWelcome : ComponentName("starbucks welcome")
    @Parcelize
    object StartMyCart : ComponentName("start my cart")
    @Parcelize
    object StartMyList : ComponentName("start my list")
    @Parcelize
    object StayInformed : ComponentName("stay informed")
    @Parcelize
    object StoreDetails : ComponentName("store details")
    @Parcelize
    object StoreModeDrawer : ComponentName("store mode drawer")
    /**
     * Because the class is sealed, adding a member here makes every exhaustive when over
     * ComponentName fail to compile until it handles the new case.
     */
    @Parcelize
    object StoreModeHeader : ComponentName("store mode header")
}

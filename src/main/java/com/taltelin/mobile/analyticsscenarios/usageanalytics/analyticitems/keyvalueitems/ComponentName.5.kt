/*
 * Supplies the component names sent to usage analytics as key values, each case passing its key
 * string to the sealed base so it satisfies KeyValue's key. Every case is made Parcelable with
 * @Parcelize; objects are singletons with fixed keys, while DynamicGridTitle derives its key from
 * text given at runtime.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import java.util.Locale
import kotlinx.android.parcel.Parcelize

// Parcelable component names reported to usage analytics.
sealed class ComponentName(override val key: String) : KeyValue, Parcelable {

    // The key is the grid title in lower case; the original title is what gets parcelled.
    @Parcelize
    class DynamicGridTitle(private val gridTitle: String) : ComponentName(gridTitle.lowercase(Locale.ROOT))
    /**
     * Fixed keys are lower case with spaces, the same form DynamicGridTitle yields, so a grid
     * titled "Flash Sales" would report "flash sales", the key of FlashSales.
     */
    @Parcelize
    object ExitStoreModal : ComponentName("exit store modal")

    @Parcelize
    object ExpiredLink : ComponentName("expired link")

    @Parcelize
    object Easyfill : ComponentName("easyfill")

    @Parcelize
    object EditAddress : ComponentName("edit address")

    @Parcelize
    object Espot : ComponentName("espot")

    @Parcelize
    object ExchangeDetails : ComponentName("exchange details")

    @Parcelize
    object EnableLocationDialog : ComponentName("enable location dialog")

    @Parcelize
    object DobLockedOut : ComponentName("dob locked out")

    @Parcelize
    object EmailCaptureModal : ComponentName("email capture modal")

    @Parcelize
    object EducationModal : ComponentName("education modal")

    @Parcelize
    object FuelCenterClosed : ComponentName("fuel center closed")

    @Parcelize
    object FlashSales : ComponentName("flash sales")

    @Parcelize
    object ForgotPassword : ComponentName("forgot password")

    @Parcelize
    object ForgettingSomething : ComponentName("forgetting something")

    /**
     * The key is lower case even though the object name is upper case.
     */
    @Parcelize
    object FAQ : ComponentName("faq")

    @Parcelize
    object Fuel : ComponentName("fuel")

    @Parcelize
    object Fulfillment : ComponentName("fulfillment")

    @Parcelize
    object FulfilledPreviously : ComponentName("fulfilled previously")

}

/*
 * Defines a closed set of analytics component identifiers as singleton objects, each a KeyValue
 * that is also Parcelable so it can travel in a Bundle or Intent. Because the class is sealed, a
 * when over ComponentName can be exhaustive, and a new object must be handled in every such match.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Parcelable singleton component names used in usage analytics, each passing
// its name to the parent.
sealed class ComponentName(name: String) : KeyValue, Parcelable {

    /**
     * Each object needs its own annotation, because the sealed parent does not implement
     * Parcelable's methods; a new object without it would not compile.
     */
    @Parcelize
    object PharmacyDetails: ComponentName("pharmacy details")

    @Parcelize
    object PharmacyLocator: ComponentName("pharmacy locator")

    @Parcelize
    object PharmacyMenu: ComponentName("pharmacy menu")

    @Parcelize
    object PharmacyWidget: ComponentName("pharmacy widget")

    @Parcelize
    object PickupCart: ComponentName("pickup cart")

    /**
     * Each label is lower case with words split by spaces, so PickupCheckIn becomes "pickup check
     * in".
     */
    @Parcelize
    object PickupCheckIn: ComponentName("pickup check in")

    @Parcelize
    object PickupLocation: ComponentName("pickup location")

    @Parcelize
    object PickupOnWay: ComponentName("pickup on way")

    @Parcelize
    object PickupOrderComplete: ComponentName("pickup order complete")

    @Parcelize
    object PlusCard: ComponentName("plus card")

    @Parcelize
    object PredictiveSearch: ComponentName("predictive search")

    @Parcelize
    object PrescriptionDetails: ComponentName("prescription details")

    @Parcelize
    object PrescriptionHistory: ComponentName("prescription history")

    @Parcelize
    object PrescriptionInformation: ComponentName("prescription information")

    @Parcelize
    object PriceChange: ComponentName("price change")

    @Parcelize
    object PricingDialog: ComponentName("pricing dialog")

    @Parcelize
    object PrivacyDisclosure: ComponentName("privacy disclosure")

    @Parcelize
    object ProductCarousel: ComponentName("product carousel")

    /**
     * New entries follow the same pattern: an annotated object passing a unique label to the
     * constructor.
     */
    @Parcelize
    object ProductDetails: ComponentName("product details")

}

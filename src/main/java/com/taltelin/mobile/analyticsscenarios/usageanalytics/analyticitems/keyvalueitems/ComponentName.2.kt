/*
 * Holds a closed set of singleton labels: each object passes one fixed lowercase string to the
 * sealed base, which exposes it as name and makes every value a KeyValue and a Parcelable. Because
 * the class is sealed, a when over ComponentName can be exhaustive, and callers pick a label by
 * naming an object rather than building a string.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Parcelable singleton component names, each passing its fixed label to the base class.
sealed class ComponentName(

    val name: String

) : KeyValue, Parcelable {

    @Parcelize
    object ARCircular : ComponentName("ar circular")

    /**
     * The label is not derived from the object name: ARCircularDashboard carries "dashboard - my
     * rewards history".
     */
    @Parcelize
    object ARCircularDashboard : ComponentName("dashboard - my rewards history")

    @Parcelize
    object ARCollection : ComponentName("ar collection")

    @Parcelize
    object ARTutorial : ComponentName("ar tutorial")

    @Parcelize
    object Automatic : ComponentName("automatic")

    @Parcelize
    object AutoRefill : ComponentName("auto refill")

    @Parcelize
    object AvailableCoupons : ComponentName("available coupons")

    @Parcelize
    object BlueBar : ComponentName("blue bar")

    @Parcelize
    object BlueFlashBar : ComponentName("blue flash bar")

    @Parcelize
    object Buy5orMoreSave1DollarEach : ComponentName("buy 5 or more save 1 dollar each")

    @Parcelize
    object BottomNavigation : ComponentName("bottom navigation")

    @Parcelize
    object BrowseCoupons : ComponentName("browse coupons")

    @Parcelize
    object BrowseProducts : ComponentName("browse products")

    @Parcelize
    object CampaignOver : ComponentName("campaign over")

    @Parcelize
    object CancelledPurchases : ComponentName("cancelled purchases")

    /**
     * Labels are used exactly as written, so "cant" has no apostrophe, and editing any label
     * changes the string that name returns.
     */
    @Parcelize
    object CantFindItem : ComponentName("cant find item")

    @Parcelize
    object Cart : ComponentName("cart")

    @Parcelize
    object CartSummary : ComponentName("cart summary")

    @Parcelize
    object Cashback : ComponentName("cashback")

}

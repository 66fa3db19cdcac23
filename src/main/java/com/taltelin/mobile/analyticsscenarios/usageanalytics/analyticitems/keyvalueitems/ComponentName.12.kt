/*
 * Defines a closed set of analytics component names, each a singleton whose lowercase string is
 * exposed as KeyValue's value. Because the class is sealed and Parcelable, a name can travel in a
 * Bundle and be matched exhaustively with when.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable singleton subclasses, each naming one analytics component.
 */
sealed class ComponentName(override val value: String) : KeyValue, Parcelable {

    /**
     * Parcelize generates the Parcelable code, and an object has no state to write, so unparceling
     * yields the same singleton and identity checks keep working.
     */
    @Parcelize
    object ScannedItems : ComponentName("scanned items")

    @Parcelize
    object ShopDepartments : ComponentName("shop departments")

    @Parcelize
    object SellerMessaging : ComponentName("seller messaging")

    @Parcelize
    object SecurityQuestions : ComponentName("security questions")

    @Parcelize
    object SelectAPatient : ComponentName("select a patient")

    @Parcelize
    object SelectPayment : ComponentName("select payment")

    @Parcelize
    object ShipCart : ComponentName("ship cart")

    @Parcelize
    object ShipToHome : ComponentName("ship to home")

    @Parcelize
    object ShopByDepartment : ComponentName("shop by department")

    /**
     * The value is sent verbatim, so this one is the single word "signin" rather than two
     * space-separated words.
     */
    @Parcelize
    object SignIn : ComponentName("signin")

    @Parcelize
    object ScanBagGo : ComponentName("scan bag go")

    @Parcelize
    object ScanBagGoCheckout : ComponentName("scan bag go checkout")

    @Parcelize
    object ScanBagGoInfo : ComponentName("scan bag go info")

    @Parcelize
    object ScanBagGoModal : ComponentName("scan bag go modal")

    @Parcelize
    object ScanCode : ComponentName("scan code")

    @Parcelize
    object ScanItem : ComponentName("scan item")

    @Parcelize
    object Settings : ComponentName("settings")

    @Parcelize
    object ShortcutLauncher : ComponentName("shortcut launcher")

    /**
     * Any object added here becomes a new case that every exhaustive when over ComponentName
     * without an else branch must handle.
     */
    @Parcelize
    object SeasonalCollections : ComponentName("seasonal collections")

}

/*
 * Defines a closed set of singleton analytics component names, each passing a lowercase label to
 * the sealed base. Every value is Parcelable, so it can travel in an Android Bundle or Intent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * Because the class is sealed, its only subtypes are the objects below, so a when over
 * ComponentName that covers them all needs no else branch.
 */
public sealed class ComponentName(name: String) : KeyValue, Parcelable {
    /**
     * Parcelize generates the Parcelable code, and for an object, unparceling returns the same
     * singleton instance.
     */
    @Parcelize
    object ProductDetailsOrderAheadFresh : ComponentName("product details order ahead fresh")

    @Parcelize
    object ProfileWidget : ComponentName("profile widget")

    @Parcelize
    object PushNotificationModal : ComponentName("push notification modal")

    @Parcelize
    object QuestionsAboutMyOrder : ComponentName("questions about my order")

    @Parcelize
    object QuickAdds : ComponentName("quick adds")

    @Parcelize
    object QuickLinks : ComponentName("quick links")

    /**
     * Each label is the object name split at its capitals and lowercased, as ReapAllOfTheRewards
     * becomes "reap all of the rewards".
     */
    @Parcelize
    object ReapAllOfTheRewards : ComponentName("reap all of the rewards")

    @Parcelize
    object Receipt : ComponentName("receipt")

    @Parcelize
    object RecentItems : ComponentName("recent items")

    @Parcelize
    object RecipeDetails : ComponentName("recipe details")

    @Parcelize
    object Recipes : ComponentName("recipes")

    @Parcelize
    object RecommendedItemCarousel : ComponentName("recommended item carousel")

    @Parcelize
    object RedFlashBar : ComponentName("red flash bar")

    @Parcelize
    object RegisterCard : ComponentName("register card")

    @Parcelize
    object Regulars : ComponentName("regulars")

    @Parcelize
    object RegularsSearch : ComponentName("regulars search")

    @Parcelize
    object RegularsSuggestions : ComponentName("regulars suggestions")

    @Parcelize
    object ReplacementSearch : ComponentName("replacement search")
}

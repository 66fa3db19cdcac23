/*
 * Tags where an add-to-list action started, as a closed set of choices that each carry the
 * matching ComponentName in value for analytics. Being Parcelable, a choice can travel in a Bundle
 * or Intent from the screen that starts the action to the code that reports it. All choices but
 * one are singleton objects; AddFromGrid is the only one that takes data, a grid name.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Since the class is sealed, a when over it can be exhaustive, so adding a new source here forces
 * every such when to handle it.
 */
sealed class AddToListComponentName(val value: ComponentName) : Parcelable {

    @Parcelize
    object InternalSearch : AddToListComponentName(ComponentName.InternalSearch)
    @Parcelize
    object PredictiveSearch : AddToListComponentName(ComponentName.PredictiveSearch)
    @Parcelize
    object ReplacementSearch : AddToListComponentName(ComponentName.ReplacementSearch)
    @Parcelize
    object ScannedItems : AddToListComponentName(ComponentName.ScannedItems)
    @Parcelize
    object AllDepartmentSearch : AddToListComponentName(ComponentName.AllDepartmentSearch)
    @Parcelize
    object StartMyCart : AddToListComponentName(ComponentName.StartMyCart)
    @Parcelize
    object SaleItems : AddToListComponentName(ComponentName.SaleItems)
    @Parcelize
    object StartMyList : AddToListComponentName(ComponentName.StartMyList)
    @Parcelize
    object ShipToHome : AddToListComponentName(ComponentName.ShipToHome)
    /**
     * Parcelize writes only gridName, so on restore value is built again as
     * ComponentName.Custom(gridName); two instances with the same gridName are equal as a data
     * class.
     */
    @Parcelize
    data class AddFromGrid(val gridName: String) :
        AddToListComponentName(ComponentName.Custom(gridName))
    @Parcelize
    object CouponDetails : AddToListComponentName(ComponentName.CouponDetails)
    @Parcelize
    object CouponCarousel : AddToListComponentName(ComponentName.CouponCarousel)
    @Parcelize
    object ProductDetails : AddToListComponentName(ComponentName.ProductDetails)
    @Parcelize
    object BrowseProducts : AddToListComponentName(ComponentName.BrowseProducts)
    @Parcelize
    object RecommendedItemCarousel : AddToListComponentName(ComponentName.RecommendedItemCarousel)
    @Parcelize
    object SimilarItemCarousel : AddToListComponentName(ComponentName.SimilarItemCarousel)
    /**
     * Inside this sealed class, the bare name List resolves to this object rather than
     * kotlin.collections.List, so any collection type written in this body must use its full name.
     */
    @Parcelize
    object List : AddToListComponentName(ComponentName.List)
    @Parcelize
    object ListSearch : AddToListComponentName(ComponentName.ListSearch)
    @Parcelize
    object OrderDetails : AddToListComponentName(ComponentName.OrderDetails)
    @Parcelize
    object Regulars : AddToListComponentName(ComponentName.Regulars)
    @Parcelize
    object RegularsSuggestions : AddToListComponentName(ComponentName.RegularsSuggestions)
    @Parcelize
    object ListDetails : AddToListComponentName(ComponentName.ListDetails)
    @Parcelize
    object ReplacementItemSearch : AddToListComponentName(ComponentName.ReplacementItemSearch)
    @Parcelize
    object ReplacementItemSuggestions :
        AddToListComponentName(ComponentName.ReplacementItemsSuggestions)
    @Parcelize
    object RecipeDetails : AddToListComponentName(ComponentName.RecipeDetails)

    /**
     * The weekly ad sources are split by screen: the ad itself, its details and its search.
     */
    @Parcelize
    object WeeklyAd : AddToListComponentName(ComponentName.WeeklyAd)
    @Parcelize
    object WeeklyAdDetails : AddToListComponentName(ComponentName.WeeklyAdDetails)
    @Parcelize
    object WeeklyAdSearch : AddToListComponentName(ComponentName.WeeklyAdSearch)
    @Parcelize
    object AddAllRegulars : AddToListComponentName(ComponentName.AddAllRegulars)
    @Parcelize
    object AddAllCart : AddToListComponentName(ComponentName.AddAllCart)
    @Parcelize
    object RecentItems : AddToListComponentName(ComponentName.RecentItems)
    @Parcelize
    object Leftovers : AddToListComponentName(ComponentName.Leftovers)
    @Parcelize
    object ItemFallout : AddToListComponentName(ComponentName.ItemFallout)
    @Parcelize
    object SuggestedForYou : AddToListComponentName(ComponentName.SuggestedForYou)
    @Parcelize
    object CashbackDetails : AddToListComponentName(ComponentName.CashbackDetails)
    @Parcelize
    object CashbackCarousel : AddToListComponentName(ComponentName.CashbackCarousel)

    /**
     * Like the other objects, it maps one to one onto a ComponentName of the same name.
     */
    @Parcelize
    object WayfinderPickYourList : AddToListComponentName(ComponentName.WayfinderPickYourList)
}

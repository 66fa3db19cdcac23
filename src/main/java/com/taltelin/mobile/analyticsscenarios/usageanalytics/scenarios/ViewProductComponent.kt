/*
 * Records which screen or widget led a user to view a product, as input for usage analytics. A
 * sealed Parcelable hierarchy does this: each subclass fixes one ComponentName and passes its own
 * constructor data into the shared base fields. Callers can then read value, index, search,
 * orderData and weeklyAdData from any instance without matching on the subtype. Objects stand for
 * sources that carry no position or extra data. Because @Parcelize writes only a subclass's
 * primary-constructor properties, the base fields are rebuilt from them on each unparcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Base fields are filled only through subclass constructors, and each defaults to null. A consumer
 * should therefore treat a null index, search, orderData or weeklyAdData as "not supplied by this
 * source" rather than as an error.
 */
sealed class ViewProductComponent(
    val value: ComponentName,
    val index: Int? = null,
    val search: ViewProductSearch? = null,
    val orderData: String? = null,
    val weeklyAdData: ViewProductAd? = null
) : Parcelable {
    /**
     * itemIndex is copied to the base index and searchData to the base search. For example,
     * InternalSearch(3, s) yields value InternalSearch, index 3, search s, and null orderData and
     * weeklyAdData.
     */
    @Parcelize
    data class InternalSearch(val itemIndex: Int, val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.InternalSearch, index = itemIndex, search = searchData)

    @Parcelize
    data class PredictiveSearch(val itemIndex: Int, val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.PredictiveSearch, index = itemIndex, search = searchData)

    @Parcelize
    data class AllDepartmentSearch(val itemIndex: Int, val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.AllDepartmentSearch, index = itemIndex, search = searchData)

    /**
     * There is no itemIndex here, so the base index is always null for scanned items; only the
     * search data is carried.
     */
    @Parcelize
    data class ScannedItems(val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.ScannedItems, search = searchData)

    @Parcelize
    data class ReplacementItemSearch(val itemIndex: Int, val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.ReplacementItemSearch, index = itemIndex, search = searchData)

    @Parcelize
    data class RegularsSearch(val itemIndex: Int, val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.RegularsSearch, index = itemIndex, search = searchData)

    /**
     * Index-only sources like this leave search, orderData and weeklyAdData null. Equality and
     * hashing come from itemIndex alone, because that is the only primary-constructor property.
     */
    @Parcelize
    data class StartMyCart(val itemIndex: Int) : ViewProductComponent(value = ComponentName.StartMyCart, index = itemIndex)

    @Parcelize
    data class SaleItems(val itemIndex: Int) : ViewProductComponent(value = ComponentName.SaleItems, index = itemIndex)

    @Parcelize
    data class StartMyList(val itemIndex: Int) : ViewProductComponent(value = ComponentName.StartMyList, index = itemIndex)

    @Parcelize
    data class ShipToHome(val itemIndex: Int) : ViewProductComponent(value = ComponentName.ShipToHome, index = itemIndex)

    @Parcelize
    data class RegularsSuggestions(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.RegularsSuggestions, index = itemIndex)

    @Parcelize
    data class Regulars(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.Regulars, index = itemIndex)

    @Parcelize
    data class CouponDetails(val itemIndex: Int) : ViewProductComponent(value = ComponentName.CouponDetails, index = itemIndex)

    /**
     * searchData may be omitted. In that case the base search stays null, so a carousel entry can
     * be recorded with or without search context.
     */
    @Parcelize
    data class CouponCarousel(val itemIndex: Int, val searchData: ViewProductSearch? = null) :
        ViewProductComponent(value = ComponentName.CouponCarousel, index = itemIndex, search = searchData)

    @Parcelize
    data class ProductDetails(val itemIndex: Int) : ViewProductComponent(value = ComponentName.ProductDetails, index = itemIndex)

    @Parcelize
    data class BrowseProducts(val itemIndex: Int) : ViewProductComponent(value = ComponentName.BrowseProducts, index = itemIndex)

    @Parcelize
    data class RecommendedItemCarousel(val itemIndex: Int) : ViewProductComponent(value = ComponentName.RecommendedItemCarousel, index = itemIndex)

    @Parcelize
    data class SimilarItemCarousel(val itemIndex: Int) : ViewProductComponent(value = ComponentName.SimilarItemCarousel, index = itemIndex)

    /**
     * Same optional-search pattern as CouponCarousel: ProductCarousel(2) gives index 2 and a null
     * search.
     */
    @Parcelize
    data class ProductCarousel(val itemIndex: Int, val searchData: ViewProductSearch? = null) : ViewProductComponent(value = ComponentName.ProductCarousel, index = itemIndex, search = searchData)

    /**
     * As a singleton, this source has no per-instance state. Every view from it reports only the
     * ComponentName, and it compares equal to itself wherever it is unparcelled.
     */
    @Parcelize
    object Cart : ViewProductComponent(value = ComponentName.Cart)

    @Parcelize
    object PickupCart : ViewProductComponent(value = ComponentName.PickupCart)

    @Parcelize
    object DeliveryCart : ViewProductComponent(value = ComponentName.DeliveryCart)

    @Parcelize
    object ShipCart : ViewProductComponent(value = ComponentName.ShipCart)

    /**
     * orderId is routed into the base orderData, so order-related sources are the only ones shown
     * here that fill that field.
     */
    @Parcelize
    data class OrderDetails(val itemIndex: Int, val orderId: String) :
        ViewProductComponent(value = ComponentName.OrderDetails, index = itemIndex, orderData = orderId)

    @Parcelize
    data class ModifyOrder(val itemIndex: Int, val orderId: String) :
        ViewProductComponent(value = ComponentName.ModifyOrder, index = itemIndex, orderData = orderId)

    @Parcelize
    object ListDetails : ViewProductComponent(value = ComponentName.ListDetails)

    @Parcelize
    data class ListSearch(val itemIndex: Int) : ViewProductComponent(value = ComponentName.ListSearch, index = itemIndex)

    /**
     * The subclass name and the ComponentName it maps to are spelled differently. Match on the
     * ComponentName value, not the class name, when reading analytics output.
     */
    @Parcelize
    data class ReplacementItemSuggestions(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.ReplacementItemsSuggestions, index = itemIndex)

    @Parcelize
    data class RecipeDetails(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.RecipeDetails, index = itemIndex)

    /**
     * weeklyAd is required and always lands in weeklyAdData. Index and search are optional, so
     * WeeklyAd(ad) yields index null and search null, with weeklyAdData set.
     */
    @Parcelize
    data class WeeklyAd(val weeklyAd: ViewProductAd, val itemIndex: Int? = null, val searchData: ViewProductSearch? = null) :
        ViewProductComponent(
            value = ComponentName.WeeklyAd,
            index = itemIndex,
            search = searchData,
            weeklyAdData = weeklyAd)

    /**
     * Unlike WeeklyAd, searchData is required here, so search is never null for this source;
     * itemIndex is still optional.
     */
    @Parcelize
    data class WeeklyAdSearch(val weeklyAd: ViewProductAd, val searchData: ViewProductSearch, val itemIndex: Int? = null) :
        ViewProductComponent(
            value = ComponentName.WeeklyAdSearch,
            index = itemIndex,
            search = searchData,
            weeklyAdData = weeklyAd)

    @Parcelize
    data class CheckoutStep2(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.CheckoutStep2, index = itemIndex)

    /**
     * This is the only source whose ComponentName is built at runtime from caller input rather
     * than fixed. For example, title "Deals" at position 4 gives value Custom("Deals") and index
     * 4, so two grids with different titles produce distinct names.
     */
    @Parcelize
    data class DynamicGridTitle(val title: String, val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.Custom(title), index = itemIndex)

    @Parcelize
    data class RecentItems(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.RecentItems, index = itemIndex)

    @Parcelize
    data class SuggestedForYou(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.SuggestedForYou, index = itemIndex)

    @Parcelize
    object ScanCode : ViewProductComponent(value = ComponentName.ScanCode)

    @Parcelize
    data class CashbackDetails(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.CashbackDetails, index = itemIndex)

    @Parcelize
    data class CashbackCarousel(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.CashbackCarousel, index = itemIndex)

    /**
     * Follows the same required index-plus-search shape as InternalSearch.
     */
    @Parcelize
    data class WayfinderSearch(val itemIndex: Int, val searchData: ViewProductSearch) :
        ViewProductComponent(value = ComponentName.WayfinderSearch, index = itemIndex, search = searchData)

    @Parcelize
    data class OrderAheadAllFreshDeals(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.OrderAheadAllFreshDeals, index = itemIndex)

    @Parcelize
    data class InternalSearchOrderAheadFresh(val itemIndex: Int) :
        ViewProductComponent(value = ComponentName.InternalSearchOrderAheadFresh, index = itemIndex)

    @Parcelize
    object PastOrders : ViewProductComponent(value = ComponentName.PastOrders)

    @Parcelize
    object QuickAdds : ViewProductComponent(value = ComponentName.QuickAdds)

    @Parcelize
    data class StarbucksCategorySelection(val itemIndex: Int, val searchData: ViewProductSearch? = null): ViewProductComponent(value = ComponentName.StarbucksCategorySelection, index = itemIndex, search = searchData)

    /**
     * searchData is forwarded to the base search, so it appears there when supplied and stays null
     * when omitted.
     */
    @Parcelize
    data class StarbucksMenuChoice(val itemIndex: Int, val searchData: ViewProductSearch? = null): ViewProductComponent(value = ComponentName.StarbucksMenuChoice, index = itemIndex, search = searchData)
}

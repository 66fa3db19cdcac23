/*
 * Limits the View Coupons analytics scenario to a fixed set of component names, each a singleton
 * that wraps one ComponentName, which callers read through value. The class is sealed and every
 * subtype is an object, so callers can match on it exhaustively with when. Adding a new object
 * makes any such when without an else branch fail to compile until the new case is handled. Each
 * object is annotated with @Parcelize, so the wrapper can be put into a Bundle or Intent and
 * passed between Android components.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Component names associated with View Coupons scenario
 */
sealed class ViewCouponComponentName(val value: ComponentName) : Parcelable {

    @Parcelize
    object InternalSearch : ViewCouponComponentName(ComponentName.InternalSearch)

    @Parcelize
    object PredictiveSearch : ViewCouponComponentName(ComponentName.PredictiveSearch)

    @Parcelize
    object ScannedItems : ViewCouponComponentName(ComponentName.ScannedItems)

    @Parcelize
    object AllDepartmentSearch : ViewCouponComponentName(ComponentName.AllDepartmentSearch)

    @Parcelize
    object StartMyCart : ViewCouponComponentName(ComponentName.StartMyCart)

    @Parcelize
    object SaleItems : ViewCouponComponentName(ComponentName.SaleItems)

    @Parcelize
    object StartMyList : ViewCouponComponentName(ComponentName.StartMyList)

    @Parcelize
    object ShipToHome : ViewCouponComponentName(ComponentName.ShipToHome)

    @Parcelize
    object Home : ViewCouponComponentName(ComponentName.Home)

    @Parcelize
    object DigitalCoupons : ViewCouponComponentName(ComponentName.DigitalCoupons)

    @Parcelize
    object CouponDetails : ViewCouponComponentName(ComponentName.CouponDetails)

    @Parcelize
    object CouponCarousel : ViewCouponComponentName(ComponentName.CouponCarousel)

    @Parcelize
    object MyCoupons : ViewCouponComponentName(ComponentName.MyCoupons)

    @Parcelize
    object Coupons : ViewCouponComponentName(ComponentName.Coupons)

    @Parcelize
    object BrowseCoupons : ViewCouponComponentName(ComponentName.BrowseCoupons)

    @Parcelize
    object AvailableCoupons : ViewCouponComponentName(ComponentName.AvailableCoupons)

    @Parcelize
    object CouponToast : ViewCouponComponentName(ComponentName.CouponToast)

    @Parcelize
    object ProductDetails : ViewCouponComponentName(ComponentName.ProductDetails)

    @Parcelize
    object BrowseProducts : ViewCouponComponentName(ComponentName.BrowseProducts)

    @Parcelize
    object Cart : ViewCouponComponentName(ComponentName.Cart)

    @Parcelize
    object OrderDetails : ViewCouponComponentName(ComponentName.OrderDetails)

    @Parcelize
    object RecentItems : ViewCouponComponentName(ComponentName.RecentItems)

    @Parcelize
    object SuggestedForYou : ViewCouponComponentName(ComponentName.SuggestedForYou)

    @Parcelize
    object ListDetails : ViewCouponComponentName(ComponentName.ListDetails)

    @Parcelize
    object ListSearch : ViewCouponComponentName(ComponentName.ListSearch)

    /**
     * The object is named ReplacementItemSuggestions, but the value it wraps is
     * ComponentName.ReplacementItemsSuggestions, so search by the ComponentName when tracing where
     * this name is reported.
     */
    @Parcelize
    object ReplacementItemSuggestions : ViewCouponComponentName(ComponentName.ReplacementItemsSuggestions)

    @Parcelize
    object ARTutorial : ViewCouponComponentName(ComponentName.ARTutorial)

    @Parcelize
    object ARCircular : ViewCouponComponentName(ComponentName.ARCircular)

    @Parcelize
    object ARCollection : ViewCouponComponentName(ComponentName.ARCollection)

    @Parcelize
    object RecipeDetails : ViewCouponComponentName(ComponentName.RecipeDetails)

    @Parcelize
    object Regulars : ViewCouponComponentName(ComponentName.Regulars)

    @Parcelize
    object RegularsSuggestions : ViewCouponComponentName(ComponentName.RegularsSuggestions)

    @Parcelize
    object ScanCode : ViewCouponComponentName(ComponentName.ScanCode)
}

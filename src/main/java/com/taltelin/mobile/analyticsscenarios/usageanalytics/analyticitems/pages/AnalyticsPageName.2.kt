/*
 * Defines a closed set of analytics page identifiers, each a singleton object holding a fixed
 * colon-separated string that is exposed through KeyValue.value. Because the hierarchy is sealed
 * and Parcelable, a page name can travel in a Bundle and be matched exhaustively in a when
 * expression.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The string a subclass passes up becomes the overriding value, so that exact text is what
 * KeyValue consumers receive.
 */
public sealed class AnalyticsPageName(override val value: String) : KeyValue, Parcelable {
    /**
     * @property pageName The page name associated to the analytics page name.
     */
    sealed class HomePages private constructor(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object Home : HomePages("app:home")

        @Parcelize
        object TimeslotWidgetReserveTime : HomePages("app:home:reserve-time")

        @Parcelize
        object TimeslotWidgetChangeTime : HomePages("app:home:change-time")

        /**
         * Strings are taken as written, so a HomePages entry need not start with app:home.
         */
        @Parcelize
        object SaleItems : HomePages("app:products:my-sale-items")

        @Parcelize
        object StartMyCart : HomePages("app:products:start-my-cart")

        @Parcelize
        object StartMyList : HomePages("app:products:start-my-list")

        @Parcelize
        object ShipToHome : HomePages("app:products:ship-to-home")

        @Parcelize
        object Regulars : HomePages("app:products:regulars")

        @Parcelize
        object WelcomeScreen : HomePages("app:welcome-screen")

        @Parcelize
        object InStore : HomePages("app:home:in-store")

        @Parcelize
        object InStoreLocation : HomePages("app:in-store:location")

        @Parcelize
        object Walgreens : HomePages("app:welcome-walgreens-customer")

        @Parcelize
        object Wayfinder : HomePages("app:home:wayfinder")

        /**
         * Adding an object here forces every exhaustive when over HomePages to handle it.
         */
        @Parcelize
        object OrderAheadFreshHome : HomePages("app:home:order-ahead-fresh")
    }
}

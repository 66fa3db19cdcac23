/*
 * Gives each cart and list screen a fixed, colon-separated page name as a parcelable singleton.
 * Each object passes its string up through CartAndList to the sealed root, so a when over these
 * types can cover every known page.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    // Cart and list pages, each carrying a fixed page name string.
    sealed class CartAndList constructor(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * Parcelize generates the Parcelable implementation, so each page object can be put in a
         * Bundle or Intent extra without hand-written parceling code.
         */
        @Parcelize
        object Cart : CartAndList("app:shopping:cart")

        @Parcelize
        object PickupCart : CartAndList("app:shopping:cart:pickup")

        @Parcelize
        object DeliveryCart : CartAndList("app:shopping:cart:delivery")

        @Parcelize
        object ShipCart : CartAndList("app:shopping:cart:ship")

        @Parcelize
        object Leftovers : CartAndList("app:shopping:cart:leftovers")

        @Parcelize
        object CartStoreLocator : CartAndList("app:shopping:cart:stores")

        @Parcelize
        object CartSort : CartAndList("app:shopping:cart:sort")

        @Parcelize
        object List : CartAndList("app:shopping:list")

        @Parcelize
        object ManageLists : CartAndList("app:shopping:list:manage-lists")

        @Parcelize
        object ListSort : CartAndList("app:shopping:list:sort")

        /**
         * The names follow one prefix scheme, with more specific pages adding segments, such as
         * in-store and order-ahead-fresh under the cart.
         */
        @Parcelize
        object OrderAheadCart : CartAndList("app:shopping:cart:in-store:order-ahead-fresh")
    }
}

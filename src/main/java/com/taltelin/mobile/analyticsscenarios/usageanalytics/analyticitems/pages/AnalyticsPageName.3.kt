/*
 * Defines a closed set of analytics page identifiers, each a parcelable singleton that carries a
 * colon-separated page name string. The base class only passes the name through its constructor.
 * The Menubar subtype keeps it as a public pageName property, and every menubar page is an object
 * of that subtype.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * Sealed, so a when over page names can be exhaustive. The pageName argument is not stored at this
 * level.
 */
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    // Menubar page names as parcelable singleton objects.
    sealed class Menubar(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * Parcelize on an object writes no fields, so unparceling yields this same singleton
         * instance.
         */
        @Parcelize
        object BottomNavigation : Menubar("app:menubar")

        @Parcelize
        object More : Menubar("app:more")

        @Parcelize
        object MoreApps : Menubar("app:more:apps")

        @Parcelize
        object RewardsMenu : Menubar("app:more:rewards")

        @Parcelize
        object GiftCardMall : Menubar("app:giftcardmall")

        /**
         * Names nest by colon segments, so "app:giftcardmall:gift-card-balance" sits under
         * GiftCardMall's "app:giftcardmall".
         */
        @Parcelize
        object GiftCardBalance : Menubar("app:giftcardmall:gift-card-balance")

        @Parcelize
        object CustomerService : Menubar("app:customercomments")

        @Parcelize
        object AppFeedback : Menubar("app:opinionlab")

        @Parcelize
        object FamilyOfStores : Menubar("app:family-of-stores")

        @Parcelize
        object Recipes : Menubar("app:recipes")

        @Parcelize
        object MyPlusCard : Menubar("app:my-plus-card")

        @Parcelize
        object ScanPlusCard : Menubar("app:my-plus-card:scan-card")

        @Parcelize
        object BottomNavigationFresh : Menubar("app:menubar:order-ahead-fresh")
    }
}

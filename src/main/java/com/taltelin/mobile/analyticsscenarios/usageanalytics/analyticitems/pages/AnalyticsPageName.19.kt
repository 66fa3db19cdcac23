/*
 * Defines a closed set of analytics page names, each a singleton object that passes one fixed
 * string to its parent constructor; the FAQs branch groups the help-topic pages, whose strings all
 * start with "app:topic:".
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * pageName is private here, so outside code reads it only through a subclass that exposes its own
 * copy, as FAQs does; being sealed, a when over its subtypes can be exhaustive without an else
 * branch.
 */
sealed class AnalyticsPageName(private val pageName: String) : KeyValue, Parcelable {

    /**
     * FAQs passes its public pageName up to the parent, so both properties hold the same string; a
     * new topic is added as another object here.
     */
    sealed class FAQs(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object FAQ : FAQs("app:topic:digital-faq")

        @Parcelize
        object General : FAQs("app:topic:general")

        @Parcelize
        object Registration : FAQs("app:topic:digital-account")

        @Parcelize
        object ClicklistPickup : FAQs("app:topic:clicklist-pickup")

        @Parcelize
        object ClicklistDelivery : FAQs("app:topic:clicklist-delivery")

        @Parcelize
        object ClicklistShip : FAQs("app:topic:clicklist-ship")

        @Parcelize
        object WeeklyAds : FAQs("app:topic:advertisment")

        @Parcelize
        object SaleItems : FAQs("app:topic:sale-items")

        @Parcelize
        object Coupons : FAQs("app:topic:digital-coupons")

        @Parcelize
        object Search : FAQs("app:topic:search")

        @Parcelize
        object Rewards : FAQs("app:topic:rewards")

        @Parcelize
        object Lists : FAQs("app:topic:shopping-list")

        @Parcelize
        object MyPrescriptions : FAQs("app:topic:prescriptions")

        @Parcelize
        object Stores : FAQs("app:topic:stores")

        @Parcelize
        object TaltelinPay : FAQs("app:topic:taltelin-pay")

        /**
         * These objects hold no state beyond their string, so each topic exists as one shared
         * instance.
         */
        @Parcelize
        object NutritionRatings : FAQs("app:topic:nutrition-ratings")

    }

}

/*
 * Names the app's analytics pages as a closed sealed hierarchy, grouped into recipes, settings and
 * account areas. Each leaf fixes a colon-separated page path when it is built and exposes it as
 * pageName. All leaves but one are parcelable singletons.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize
import java.util.Locale

/**
 * Each group overrides the open pageName, so the value passed to the group's constructor is the
 * one stored. The protected constructor limits construction to subclasses.
 */
sealed class AnalyticsPageName protected constructor(open val pageName: String) : KeyValue, Parcelable {

    sealed class Recipes private constructor(
        override val pageName: String,
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object SuggestedRecipes : Recipes("app:recipes:suggested-recipes")

        @Parcelize
        class SeasonalRecipes(
            private val promoName: String,
            private val pageTitle: String
        ) : Recipes("app:seasonal-recipes:${promoName.lowercase(Locale.getDefault())}:${pageTitle.lowercase(Locale.getDefault())}")

        @Parcelize
        object MyRecipes : Recipes("app:recipes:my-recipes")

        @Parcelize
        object RecipeDetailsInformation: Recipes("app:recipes:detail:ingredients")

        @Parcelize
        object RecipeDetailsDirection: Recipes("app:recipes:detail:directions")
    }

    // Nested types qualify the outer name, since the nested object Settings shadows it here.
    sealed class Settings private constructor(override val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object Settings : AnalyticsPageName.Settings("app:settings")

        @Parcelize
        object About : AnalyticsPageName.Settings("app:settings:about")

        @Parcelize
        object SupportLog : AnalyticsPageName.Settings("app:settings:support-log")

        /**
         * This sits under Settings even though its path starts with app:customer-comments, not
         * app:settings.
         */
        @Parcelize
        object CustomerCommentsDeviceInfo : AnalyticsPageName.Settings("app:customer-comments:device-info")

        @Parcelize
        object CustomerCommentsReasonForInquiry : AnalyticsPageName.Settings("app:customer-comments:reason-for-inquiry")

        @Parcelize
        object Credits : AnalyticsPageName.Settings("app:settings:about:credits")
    }

    sealed class Account private constructor(
        override val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object MyAccount : Account("app:account")

        @Parcelize
        object Name : Account("app:account:name")

        @Parcelize
        object AddressesWithAddressSaved : Account("app:account:addresses")
    }
}

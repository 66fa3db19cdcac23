/*
 * Models analytics page names as a sealed hierarchy of groups, each exposing its own pageName.
 * Concrete pages are parcelable singleton objects with fixed colon-separated names, except Custom,
 * which is built from a caller's string. The top-level constructor parameter is not stored, so
 * callers read the name through a group's pageName.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.annotation.SuppressLint
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize
import java.util.Locale

// Page-name groups for reservations, app pages, tests, custom pages and Starbucks
// splash pages, each with its parcelable singleton or custom page objects.
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    sealed class Reservation(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * Parcelize generates the Parcelable CREATOR, so this suppression only silences the lint
         * check that expects a handwritten one.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        object ShoppingReservationDetails : Reservation("app:reservation-details")
    }

    sealed class AppPageName(val pageName: String) : AnalyticsPageName(pageName) {
        // Extends the top-level page name directly rather than AppPageName.
        @SuppressLint("ParcelCreator")
        @Parcelize
        object AlertDetails : AnalyticsPageName("app:alert-details")
    }

    sealed class Test(val pageName: String) : AnalyticsPageName(pageName) {
        @SuppressLint("ParcelCreator")
        @Parcelize
        object TestScreen : Test("app:test:testpage")
    }

    sealed class Custom(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * The name keeps the caller's casing, while pageName is lowercased with the device's
         * default locale, so Custom("Home") gives pageName "home". Results can differ between
         * locales, for example the Turkish dotless i.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        class Custom(val name: String) : AnalyticsPageName.Custom(name.lowercase(Locale.getDefault()))
    }    
    
    /**
     * Each object is a singleton, so pages in this group can be compared by identity.
     */
    sealed class StarbucksSplash(val pageName: String) : AnalyticsPageName(pageName) {
        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksWayfinder : StarbucksSplash("app:home:wayfinder:starbucks:welcome")

        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksProductsPage : StarbucksSplash("app:products:detail:starbucks")

        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksProductsListCategoryPage : StarbucksSplash("app:products:list:starbucks:<catgeory>")

        @SuppressLint("ParcelCreator")
        @Parcelize
        object StarbucksMainMenuPage : StarbucksSplash("app:products:main-menu:starbucks")
    }
}

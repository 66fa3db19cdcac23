/*
 * Turns pharmacy locator user actions into banner analytics scenarios by building one scenario
 * object in a lambda passed to the injected BannerAnalytics.sendScenario. The class keeps no state
 * besides that dependency, so its methods can be called in any order and any number of times. The
 * page name separates the results list screen (Rx.PharmacyLocator) from the details screen
 * (Rx.PharmacyLocatorDetails). Only fireSelectPharmacy works out a value before sending; every
 * other method passes its arguments through unchanged.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.util

import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ClickToCallScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.SelectStoreComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.SelectStoreScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StoreSearchComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StoreSearchScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ViewStoreDetailsComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ViewStoreDetailsScenario
import javax.inject.Inject

/**
 * Encapsulates logic for Banner Analytics for the Pharmacy Locator.
 */
class PharmacyLocatorAnalytics @Inject constructor(
    private val bannerAnalytics: BannerAnalytics
) {

    /**
     * Used for triggering an InitAppScenario analytic when the Pharmacy Locator is first displayed.
     */
    fun firePharmacyLocatorInit() {
        // This method and firePharmacyLocatorDetailsInit differ only in page name, so a details
        // screen reports its own init event and not the list page's.
        bannerAnalytics.sendScenario {
            InitAppScenario(pageName = AnalyticsPageName.Rx.PharmacyLocator)
        }
    }

    /**
     * Used for triggering an InitAppScenario analytic when the Pharmacy Locator details are first displayed.
     */
    fun firePharmacyLocatorDetailsInit() {
        bannerAnalytics.sendScenario {
            InitAppScenario(pageName = AnalyticsPageName.Rx.PharmacyLocatorDetails)
        }
    }

    /**
     * Used for triggering a StoreSearchScenario when the user performs a search using their
     * current location.
     */
    fun fireCurrentLocationPharmacySearch() {
        // A location-based search always sends the fixed Geolocation term with isZipped true,
        // while the text search below sends the typed query with isZipped false.
        bannerAnalytics.sendScenario {
            StoreSearchScenario(
                pageName = AnalyticsPageName.Rx.PharmacyLocator,
                storeSearchComponentName = StoreSearchComponentName.PharmacyLocator,
                searchTerm = AnalyticsObject.StoreSearchTerm.Geolocation,
                isZipped = true
            )
        }
    }

    /**
     * Used for triggering a StoreSearchScenario when the user performs a search using text.
     *  @param searchQuery the query the user typed in
     */
    fun firePharmacySearch(searchQuery: String) {
        // The query is sent exactly as given, with no trimming and no blank check, so an empty
        // string is reported as a text search.
        bannerAnalytics.sendScenario {
            StoreSearchScenario(
                pageName = AnalyticsPageName.Rx.PharmacyLocator,
                storeSearchComponentName = StoreSearchComponentName.PharmacyLocator,
                searchTerm = AnalyticsObject.StoreSearchTerm.SearchText(
                    searchTerm = searchQuery
                ),
                isZipped = false
            )
        }
    }

    /**
     * Used for triggering a ViewStoreDetailsScenario when the user selects a specific store provided in
     * the pharmacy locator results.
     * @param analyticsPosition the position in the list of results of the store
     * that was clicked on.
     * @param storeId the id of the selected store.
     */
    fun fireSelectPharmacyForDetails(analyticsPosition: Int, storeId: String) {
        // Both values are forwarded unchanged, so the caller decides the counting base of
        // analyticsPosition and the format of storeId, which is reported as
        // storePharmitLocationId.
        bannerAnalytics.sendScenario {
            ViewStoreDetailsScenario(
                pageName = AnalyticsPageName.Rx.PharmacyLocator,
                viewStoreDetailsComponentName = ViewStoreDetailsComponent.PharmacyLocator,
                analyticsPosition = analyticsPosition,
                storePharmitLocationId = storeId,
            )
        }
    }

    /**
     * Used for triggering a SelectStoreScenario when the user selects a pharmacy. The search term is
     * the geolocation unless a non-blank text query was used.
     */
    fun fireSelectPharmacy(
        currentLocation: Boolean,
        searchQuery: String?,
        analyticsPosition: Int,
        storeId: String
    ) {
        // currentLocation wins over any text, and a null or whitespace-only query falls back to
        // Geolocation. For example, (false, "45202") gives SearchText("45202"), while (false, "
        // ") and (true, "45202") both give Geolocation. After the null check Kotlin smart-casts
        // searchQuery to non-null, so the else branch can pass it without a null assertion.
        val searchTerm = if (currentLocation || searchQuery == null || searchQuery.isBlank()) {
            // This uses AnalyticsObject.SearchTerm, a different type from the StoreSearchTerm used
            // by the two search methods above.
            AnalyticsObject.SearchTerm.Geolocation
        } else {
            AnalyticsObject.SearchTerm.SearchText(searchTerm = searchQuery)
        }
        // The component is always Stores, so a selection is recorded the same way whichever search
        // produced the list.
        bannerAnalytics.sendScenario {
            SelectStoreScenario(
                pageName = AnalyticsPageName.Rx.PharmacyLocator,
                selectStoreComponent = SelectStoreComponent.Stores,
                analyticsPosition = analyticsPosition,
                searchTerm = searchTerm,
                storePharmitLocationId = storeId,
            )
        }
    }

    /**
     * Used for triggering a [ClickToCallScenario] analytic when the user clicks the phone
     * button from the pharmacy list view.
     */
    fun fireCallPharmacyFromPharmacyList(phoneNumber: String) {
        // This and the details variant differ only in component and page name, which lets the same
        // phone number be attributed to the list screen or the details screen.
        bannerAnalytics.sendScenario {
            ClickToCallScenario(
                componentName = ComponentName.PharmacyLocator,
                pageName = AnalyticsPageName.Rx.PharmacyLocator,
                phoneNumber = phoneNumber
            )
        }
    }

    /**
     * Used for triggering a [ClickToCallScenario] analytic when the user clicks the phone button
     * from the pharmacy details view.
     */
    fun fireCallPharmacyFromPharmacyDetails(phoneNumber: String) {
        // The phone number is passed as received, with no formatting or validation here.
        bannerAnalytics.sendScenario {
            ClickToCallScenario(
                componentName = ComponentName.PharmacyDetails,
                pageName = AnalyticsPageName.Rx.PharmacyLocatorDetails,
                phoneNumber = phoneNumber
            )
        }
    }

    /**
     * Used for triggering a [StartNavigateScenario] analytic when the user selects an address
     * to start navigation.
     */
    fun fireAddressAnalytics(usageContext: String) {
        // The caller's string is wrapped verbatim in UsageContext.Custom, and every call is
        // reported as IsNotLeavingApp on the details page.
        bannerAnalytics.sendScenario {
            StartNavigateScenario(
                pageName = AnalyticsPageName.Rx.PharmacyLocatorDetails,
                componentName = ComponentName.PharmacyDetails,
                usageContext = UsageContext.Custom(custom = usageContext),
                isLeavingApp = StartNavigateExitApp.IsNotLeavingApp
            )
        }
    }
}

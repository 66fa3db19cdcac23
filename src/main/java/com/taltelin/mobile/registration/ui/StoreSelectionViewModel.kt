/*
 * Runs the store-selection step of account creation. It searches stores by text or by coordinates
 * through the store repository, publishes the results and a loading flag as LiveData, and records
 * search and navigation analytics. A picked store goes through the validator: a valid store
 * becomes the selected store, and an invalid one posts its banner key to the banner-trap stream.
 * Saving a preferred store goes through the repository, in a coroutine when signed in and directly
 * when not, and the result lands in preferredStoreSaved. The modality lookup runs in its own
 * coroutine and returns its Job so callers can wait on it or cancel it.
 */
package com.taltelin.mobile.registration.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StoreSearchComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StoreSearchScenario
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.registration.util.SelectedStoreValidator
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.storerepo.StoreRepo
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreSelectionViewModel @Inject constructor(
    private val storeRepo: StoreRepo,
    private val selectedStoreValidator: SelectedStoreValidator,
    private val banner: TaltelinBanner,
    private val userModalityManager: UserModalityManager,
    private val taltelinUserManagerComponent: TaltelinUserManagerComponent,
    private val telemeter: Telemeter
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    /**
     * Both event fields, like the other state here, are exposed further down through getters typed
     * as MutableLiveData, so observers can also write to them.
     */
    private val queryResults = SingleLiveEvent<StoreRepo.FindStoresResult>()
    private val selectedStore = SingleLiveEvent<TaltelinStore>()
    private val bannerTrap = MutableLiveData<String>()
    private val validation = MutableLiveData<Boolean>()
    private val enteredZipCode = MutableLiveData<String?>()

    private val preferredStoreSaved = MutableLiveData<Boolean>()

    fun isAuthenticated(): Boolean {
        return taltelinUserManagerComponent.isAuthenticated()
    }

    /**
     * Text search. Every result type is posted to observers, but only a Stores result is recorded
     * in analytics, as a typed zip-code search.
     */
    fun queryStores(
        query: String,
        storeResults: Int,
        zoomRadius: String
    ) {
        viewModelScope.launch {
            // Show progress while working
            loading.postValue(true)

            val findStoresResult = storeRepo.findStores(
                query,
                storeResults,
                zoomRadius
            )

            queryResults.postValue(findStoresResult)

            if (findStoresResult is StoreRepo.FindStoresResult.Stores) {
                sendSearchQueryAnalytics(query, useMyLocation = false)
            }

            // Hide progress
            loading.postValue(false)
        }
    }

    /**
     * Coordinate search. It adds the current banner key, and it turns storeResults into the string
     * limit the repository takes.
     */
    fun queryStores(
        latitude: String,
        longitude: String,
        storeResults: Int,
        zoomRadius: String,
        usedUserLocation: Boolean
    ) {
        viewModelScope.launch {
            // Show progress while working
            loading.postValue(true)

            val findStoresResult = storeRepo.findStores(
                latitude = latitude,
                longitude = longitude,
                bannerKey = banner.getBannerKey(),
                limit = storeResults.toString(),
                radius = zoomRadius
            )

            queryResults.postValue(findStoresResult)

            if (findStoresResult is StoreRepo.FindStoresResult.Stores) {
                // With usedUserLocation true the recorded term is Geolocation. With false it is
                // SearchThisArea, since the third argument is its negation. In both cases the page
                // is Location, so the joined latitude and longitude text (for example "39.1" +
                // "-84.5" gives "39.1-84.5") does not reach the recorded search term.
                sendSearchQueryAnalytics(latitude + longitude, usedUserLocation, !usedUserLocation)
            }

            // Hide progress
            loading.postValue(false)
        }
    }

    private fun sendSearchQueryAnalytics(
        query: String,
        useMyLocation: Boolean,
        searchThisLocation: Boolean = false
    ) {
        registrationNewStoreSearchScenario(query, useMyLocation, searchThisLocation)
    }

    /**
     * Records the user leaving the enable-location dialog on step 2 for the settings screen,
     * without leaving the app.
     */
    fun sendEnableLocationServiceAnalytics() {
        telemeter.record(
            StartNavigateScenario(
                startPage = AnalyticsPageName.CreateAccount.Step2,
                componentName = ComponentName.EnableLocationDialog,
                startLink = UsageContext.Custom("settings"),
                exitApp = StartNavigateExitApp.IsNotLeavingApp,
                endLink = UsageContext.Custom("settings")
            )
        )
    }

    fun setSelectedStore(taltelinStore: TaltelinStore) {
        // Assigning value is synchronous, so LiveData requires this call to be made on the main
        // thread.
        selectedStore.value = taltelinStore
    }

    fun setPreferredStore(taltelinStore: TaltelinStore) {
        viewModelScope.launch {
            // Show progress while working
            loading.postValue(true)

            // Only the two handled results change preferredStoreSaved. Any other result just ends
            // the loading state, and observers get no saved flag.
            when (val setPreferredStoreResult = storeRepo.setStoreAsPreferred(taltelinStore)) {
                StoreRepo.SetPreferredStoreResult.PreferredStoreUpdated -> {
                    preferredStoreSaved.postValue(true)
                }

                is StoreRepo.SetPreferredStoreResult.Failure -> {
                    preferredStoreSaved.postValue(false)
                }

                else -> Unit
            }

            // Hide progress
            loading.postValue(false)
        }
    }

    /**
     * Any of the location arguments may be null, and they are passed straight to the modality
     * manager. Whether the user is a guest is read when the coroutine runs, not when setModality
     * is called.
     */
    fun setModality(
        postalCode: String? = null,
        lat: Double? = null,
        long: Double? = null
    ): Job {
        return viewModelScope.launch {
            userModalityManager.getModalitiesForLocation(
                postalCode = postalCode,
                latitude = lat,
                longitude = long,
                isGuest = !isAuthenticated()
            )
        }
    }

    /**
     * The save for a signed-out user is a direct call with no result checked, so success is always
     * reported, synchronously.
     */
    fun setUnauthorizedPreferredStore(taltelinStore: TaltelinStore) {
        storeRepo.setStoreAsPreferredUnauthed(taltelinStore)
        preferredStoreSaved.value = true
    }

    fun setStoreValidation(valid: Boolean) {
        validation.value = valid
    }

    /**
     * The validator alone decides. Its result also chooses which stream changes: a valid store is
     * published as selected, and an invalid one publishes its banner key for the banner-trap UI.
     */
    fun isCorrectStoreType(taltelinStore: TaltelinStore): Boolean {
        val valid = selectedStoreValidator.validateStore(taltelinStore)

        if (valid) {
            selectedStore.value = taltelinStore
        } else {
            bannerTrap.value = taltelinStore.bannerKey
        }

        return valid
    }

    /**
     * These getters return the same objects the methods above write to, not read-only copies.
     */
    val loadingLiveData: MutableLiveData<Boolean>
        get() = loading

    val queryResultsLiveData: MutableLiveData<StoreRepo.FindStoresResult>
        get() = queryResults

    val selectedStoreLiveData: MutableLiveData<TaltelinStore>
        get() = selectedStore

    val validationLiveData: MutableLiveData<Boolean>
        get() = validation

    val bannerTrapLiveData: MutableLiveData<String>
        get() = bannerTrap

    val preferredStoreSavedLiveData: MutableLiveData<Boolean>
        get() = preferredStoreSaved

    fun setZipCode(zipCode: String?) {
        enteredZipCode.value = zipCode
    }

    fun getZipCode(): MutableLiveData<String?> {
        return enteredZipCode
    }

    /**
     * The page is Location whenever either location flag is set, and ZipCode otherwise. For the
     * term, the device location flag wins over search-this-area, and only when both are false is
     * the free text recorded. The last argument of the scenario repeats useMyLocation.
     */
    private fun registrationNewStoreSearchScenario(
        searchText: String,
        useMyLocation: Boolean,
        usedSearchLocation: Boolean = false
    ) {
        val page = if (useMyLocation || usedSearchLocation) {
            AnalyticsPageName.CreateAccount.Location
        } else {
            AnalyticsPageName.CreateAccount.ZipCode
        }

        val searchTerm = if (useMyLocation) {
            AnalyticsObject.StoreSearchTerm.Geolocation
        } else if (usedSearchLocation) {
            AnalyticsObject.StoreSearchTerm.SearchThisArea
        } else {
            AnalyticsObject.StoreSearchTerm.SearchText(searchText)
        }

        telemeter.record(
            StoreSearchScenario(
                page,
                StoreSearchComponentName.CreateAccount,
                searchTerm,
                useMyLocation
            )
        )
    }
}

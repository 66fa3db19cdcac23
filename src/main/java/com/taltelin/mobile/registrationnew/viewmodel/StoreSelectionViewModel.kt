package com.taltelin.mobile.registrationnew.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.registrationnew.dagger.SelectedStoreValidator
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.storelocator.StoreRepo
import javax.inject.Inject

/**
 * Container class for managing the store selection section view state.
 */
class StoreSelectionViewModel @Inject constructor(
    private val storeRepo: StoreRepo,
    private val selectedStoreValidator: SelectedStoreValidator,
    private val taltelinContext: TaltelinContext
) : ViewModel() {
    /**
     * Each LiveData field is private and mutable, and is exposed only through its getter below.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    private val queryResults: MutableLiveData<StoreRepo.FindStoresResult> = MutableLiveData()
    private val selectedStore: MutableLiveData<TaltelinStore> = MutableLiveData()
    private val validation: MutableLiveData<Boolean> = MutableLiveData()
    private val bannerTrap: MutableLiveData<String?> = MutableLiveData()

    /**
     * A single shared callback serves both query overloads. It clears loading before it publishes
     * results, so observers see loading end first.
     */
    private val callback = object : StoreRepo.FindStoresCallback {
        override fun onResults(result: StoreRepo.FindStoresResult) {
            loading.value = false
            queryResults.value = result
        }
    }

    /**
     * Queries the store list for a freetext query string.
     */
    fun queryStores(query: String, storeResults: Int, zoomRadius: String) {
        // Loading is set before the request so the UI shows progress, and the callback resets it.
        // No error path resets it here.
        loading.value = true
        storeRepo.findStores(query, callback, storeResults, zoomRadius)
    }

    /**
     * Queries the store list for stores near the given latitude/longitude.
     */
    fun queryStores(
        latitude: String,
        longitude: String,
        storeResults: Int,
        zoomRadius: String
    ) {
        loading.value = true
        // The search is limited to the "AllSupermarkets" type. The result count is passed as a
        // string; the unused filters are empty or null.
        storeRepo.findStores(latitude, longitude, "", "AllSupermarkets", storeResults.toString(),
                null, null, "", zoomRadius, callback)
    }

    /**
     * Sends the data for a querying for a store on the store selection view.
     */
    fun sendSearchQueryAnalytics(query: String, storeResults: Int, zoomRadius: String, useMyLocation: Boolean) {
        // An empty string is sent for store filters because this search applies none.
        RegistrationNewAnalyticsUtil.registrationNewStoreSearchEvent(taltelinContext, query,
            useMyLocation, "", storeResults, zoomRadius).post()
    }

    /**
     * Sends the data for enabling location services on the store selection view.
     */
    fun sendEnableLocationServiceAnalytics() {
        RegistrationNewAnalyticsUtil.registrationNewEnableLocationServiceEvent(taltelinContext).post()
    }

    /**
     * Sets the current selected store to the value given.
     */
    fun setSelectedStore(taltelinStore: TaltelinStore) {
        selectedStore.value = taltelinStore
    }

    /**
     * Sets the validation state to the boolean value given.
     */
    fun setStoreValidation(valid: Boolean) {
        validation.value = valid
    }

    /**
     * Validates and processes the given store with the validator.
     */
    fun isCorrectStoreType(taltelinStore: TaltelinStore): Boolean {
        // Only a store that passes validation becomes the selected store. A store that fails
        // records its bannerKey in bannerTrap instead, so observers can show the denial, and the
        // previous selection is left unchanged.
        val inAppStoreBrandType = selectedStoreValidator.validateStore(taltelinStore)
        if (inAppStoreBrandType) {
            selectedStore.value = taltelinStore
        } else {
            bannerTrap.value = taltelinStore.bannerKey
        }
        return inAppStoreBrandType
    }

    /**
     * Loading progress state.
     */
    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * Get the query results from a previous store find query.
     */
    fun getQueryResultsLiveData(): MutableLiveData<StoreRepo.FindStoresResult> {
        return queryResults
    }

    /**
     * Currently selected store object.
     */
    fun getSelectedStoreLiveData(): MutableLiveData<TaltelinStore> {
        return selectedStore
    }

    /**
     * Live data value of the current store validation state.
     */
    fun getValidationLiveData(): MutableLiveData<Boolean> {
        return validation
    }

    /**
     * Bannerkey of what type of banner the user was denied registration with.
     */
    fun getBannerTrapLiveData(): MutableLiveData<String?> {
        return bannerTrap
    }
}

/*
 * Turns in-store geofence events into a banner state for the home screen and keeps the in-store
 * switch, scan-bag-go availability and analytics in step with them. Detection is attached to a
 * lifecycle by startObservingForGeoFences, and its LiveData is observed forever from init until
 * onCleared removes the observer. Entering a fence runs inGeoFence in viewModelScope: it records
 * the modality, refreshes SBG availability, then starts in-store mode, reposts the entry state, or
 * posts ExitInStore if the user had left manually. Leaving a fence clears that state and exits,
 * and every view update goes through postValue on bannerLiveData.
 */
package com.taltelin.mobile.home.shopinstoremode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.EnterInStoreScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ExitInStoreComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ExitInStoreScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.instore.service.InStoreExperienceDetection
import com.taltelin.mobile.instore.utils.InStoreComponentUtils
import com.taltelin.mobile.instore.utils.InStoreFirebaseAnalytic
import com.taltelin.mobile.instore.utils.InStoreSwitcher
import com.taltelin.mobile.instore.utils.StoreConfigurationManager
import com.taltelin.mobile.modality.domain.Modality
import kotlinx.coroutines.launch
import javax.inject.Inject

class ShopInStoreModeViewModel @Inject constructor(
    private val inStoreSwitcher: InStoreSwitcher,
    private val analyticsManager: AnalyticsManager,
    private val configurationComponent: ConfigurationComponent,
    private val inStoreExperienceDetection: InStoreExperienceDetection,
    private val storeConfigurationManager: StoreConfigurationManager,
    private val preferencesManager: TaltelinPreferencesManager,
    private val inStoreComponentUtils: InStoreComponentUtils,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger
) : ViewModel() {

    private val bannerMutableLiveData = MutableLiveData<InStoreWidgetState>()
    val bannerLiveData: LiveData<InStoreWidgetState> = bannerMutableLiveData
    /**
     * Last modality seen on fence entry; it drops repeated StartInStore events and supplies store
     * and location ids to analytics and the map check, and is reset to null on fence exit.
     */
    private var currentInStoreModality: Modality? = null

    /**
     * Experience values other than StartInStore and ExitInStore are ignored.
     */
    private val inStoreExperienceObserver = Observer<InStoreExperienceDetection.InStoreExperience> {
        if (it is InStoreExperienceDetection.InStoreExperience.StartInStore)
            inGeoFence(it.currentInStoreModality)
        else if (it is InStoreExperienceDetection.InStoreExperience.ExitInStore)
            notInGeoFence()
    }

    init {
        // observeForever is bound to no lifecycle, so only the removal in onCleared stops these
        // callbacks.
        inStoreExperienceDetection.inStoreExperienceLiveData.observeForever(inStoreExperienceObserver)
    }

    override fun onCleared() {
        super.onCleared()
        inStoreExperienceDetection.inStoreExperienceLiveData.removeObserver(inStoreExperienceObserver)
    }

    fun startObservingForGeoFences(lifeCycle: Lifecycle) {
        lifeCycle.addObserver(inStoreExperienceDetection)
    }

    private fun inGeoFence(inStoreModality: Modality) {
        viewModelScope.launch {
            // The same modality arriving again does nothing, so analytics and mode start fire once
            // per entry; a different store's modality runs the whole flow again.
            if (currentInStoreModality != inStoreModality) {
                currentInStoreModality = inStoreModality
                if (configurationComponent
                    .isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.SCAN_BAG_GO_PRIMARY_NAV)
                ) {
                    // The SBG lookup is awaited inside the coroutine, so availability is set
                    // before any banner state below is posted.
                    checkSbgAvailability(inStoreModality)
                }
                if (!inStoreSwitcher.isInStore()) {
                    // A user who exited manually gets ExitInStore instead of being put back into
                    // the mode automatically.
                    if (!inStoreSwitcher.hasUserManuallyExited()) {
                        // currentInStoreModality is already set here, so the Firebase event
                        // carries the new store's location id.
                        sendAppInitAnalytics()

                        startInStoreMode()
                    } else {
                        postUpdateToView(InStoreWidgetState.ExitInStore)
                    }
                } else {
                    // Already in store: only the entry state is reposted, with no analytics.
                    switchToInStore()
                }
            }
        }
    }

    /**
     * Rebuilds the banner from the switcher's current state, independent of any geofence event.
     */
    fun addHomeModalityOrInStoreQuickOptions() {
        viewModelScope.launch {
            if (!inStoreSwitcher.isInStore()) {
                postUpdateToView(InStoreWidgetState.ExitInStore)
                return@launch
            }
            postUpdateToView(InStoreWidgetState.StartInStore(getStoreModeEntry()))
        }
    }

    /**
     * Returns false when the key has never been written.
     */
    fun isInStoreOnBoardingShown(): Boolean {
        return preferencesManager.getBoolean(
            "InStoreOnBoarding",
            false
        )
    }

    suspend fun checkSbgAvailability(inStoreModality: Modality) {
        val results = storeConfigurationManager.getScanBagGoStoreConfiguration(
            inStoreModality.storeId ?: return inStoreSwitcher.setSbgAvailable(Pair(false, null))
        )

        // Any result other than Success stores false with a null modality, the same value
        // notInGeoFence sets.
        inStoreSwitcher.setSbgAvailable(
            if (results is StoreConfigurationManager.StoreConfigurationResults.Success) {
                Pair(results.configuration.storeHasESBG, inStoreModality)
            } else {
                Pair(false, null)
            }
        )
    }

    private fun enterInStoreMode() {
        // Does nothing when no modality is recorded.
        currentInStoreModality?.apply {
            inStoreExperienceDetection.startInStoreExperience(this)
            analyticsManager.sendScenarioAnalytics(
                EnterInStoreScenario(
                    pageName = AnalyticsPageName.HomePages.InStore
                )
            )
        }
    }

    /**
     * Defaults to a user-initiated exit; notInGeoFence passes false so the detection can tell a
     * fence exit from a user one.
     */
    fun onExitInStoreMode(manualExit: Boolean = true) {
        inStoreExperienceDetection.stopInStoreExperience(manualExit)
        sendExitInStoreAnalytics()
        postUpdateToView(InStoreWidgetState.ExitInStore)
    }

    private fun sendExitInStoreAnalytics() {
        analyticsManager.sendScenarioAnalytics(
            ExitInStoreScenario(
                pageName = AnalyticsPageName.HomePages.InStore,
                component = ExitInStoreComponent.StoreModeDrawer
            )
        )
    }

    private fun notInGeoFence() {
        inStoreSwitcher.setSbgAvailable(Pair(false, null))
        currentInStoreModality = null
        if (inStoreSwitcher.isInStore()) {
            onExitInStoreMode(false)
        }
        // Posted whether or not the user was in store, so the banner always shows the exit after
        // leaving a fence.
        postUpdateToView(InStoreWidgetState.ExitInStore)
    }

    private fun postUpdateToView(state: InStoreWidgetState) {
        bannerMutableLiveData.postValue(state)
    }

    suspend fun switchToInStore() {
        postUpdateToView(InStoreWidgetState.StartInStore(getStoreModeEntry()))
    }

    suspend fun startInStoreMode() {
        enterInStoreMode()
        postUpdateToView(InStoreWidgetState.StartInStore(getStoreModeEntry()))
    }

    fun sendAppInitAnalytics() {
        analyticsManager.sendScenarioAnalytics(
            InitAppScenario(
                pageName = AnalyticsPageName.HomePages.InStore
            )
        )
        firebaseAnalyticsLogger.logEvent(
            InStoreFirebaseAnalytic(
                eventName = "InStore_Trigger",
                storeId = currentInStoreModality?.locationId ?: ""
            )
        )
    }

    /**
     * Passes a null store id when no modality is recorded.
     */
    suspend fun shouldShowMap() = inStoreComponentUtils.shouldShowMap(currentInStoreModality?.storeId)

    /**
     * EGGPLANT is chosen when shouldShowMap is false, the switcher reports a map error or the user
     * has exited the map; every other case gives MAP_WIDGET. Example: shouldShowMap false gives
     * EGGPLANT without checking for a map error.
     */
    suspend fun getStoreModeEntry(): InStoreEntryMode {
        return when {
            !shouldShowMap() -> InStoreEntryMode.EGGPLANT
            inStoreSwitcher.hasMapError() -> InStoreEntryMode.EGGPLANT
            inStoreSwitcher.hasUserExitedMap() -> InStoreEntryMode.EGGPLANT
            else -> InStoreEntryMode.MAP_WIDGET
        }
    }
}

/*
 * Backs the entry activity by running the bootstrap request and publishing its result through
 * LiveData. It also offers startup side tasks: syncing modalities for a signed-in user,
 * identifying the Dynatrace user by email, clearing a stored Ocado flag, and reading store and
 * experiment selectors. LiveData replays its latest value to new observers, so observing
 * getResponse after startBootstrap still delivers the result.
 */
package com.taltelin.mobile.loading

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.taltelin.mobile.bootstrap.BootstrapResult
import com.taltelin.mobile.bootstrap.BootstrapServiceRepository
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cache.BootstrapFeatureCache
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.customerprofile.service.CustomerProfileService
import com.taltelin.mobile.krogerabacus.AbacusClient
import com.taltelin.mobile.krogerabacus.AbacusExperiment
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * View model for the entry point activity.
 */
class LoadingActivityViewModel @Inject constructor(
    private val repository: BootstrapServiceRepository,
    private val userModalityManager: UserModalityManager,
    private val lafSelectors: LAFSelectors,
    private val userManagerComponent: TaltelinUserManagerComponent,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val customerProfileService: CustomerProfileService,
    private val abacusClient: AbacusClient
) : ViewModel() {
    /**
     * Mutable and public for tests; other callers read it through getResponse, which exposes it
     * only as LiveData.
     */
    @VisibleForTesting
    val bootstrapResponse = MutableLiveData<BootstrapResult>()

    /**
     * Gets the response for the bootstrap service.
     */
    fun getResponse(): LiveData<BootstrapResult> {
        return bootstrapResponse
    }

    /**
     * Starts the bootstrap call.
     */
    fun startBootstrap(cache: BootstrapFeatureCache) {
        // Each call launches a separate request, and the store id is read when the coroutine runs
        // rather than when this is called.
        viewModelScope.launch {
            // postValue hands the value to the main thread; if two results arrive before it runs,
            // observers see only the later one.
            bootstrapResponse.postValue(
                repository.getBootstrapResponse(cache, lafSelectors.storeId())
            )
        }
    }

    /**
     * Attempt to sync modalities if there is a signed in user.
     */
    fun syncModalities() = viewModelScope.launch {
        // With no signed-in user nothing is fetched and the Job completes at once.
        if (userManagerComponent.isAuthenticated()) {
            userModalityManager.fetchModalities()
        }
    }

    fun getCustomerProfile() = viewModelScope.launch {
        // with makes the result the receiver, so after the Success check customerProfile is
        // reachable directly.
        with(customerProfileService.getCustomerProfile()) {
            if (this is CustomerProfileService.GetCustomerProfileResult.Success) {
                // A non-Success result or a null email leaves the Dynatrace user unidentified.
                customerProfile.emailAddress?.let {
                    Dynatrace.identifyUser(it)
                }
            }
        }
    }

    /**
     * Reset the Ocado address verification completed flag
     */
    fun resetOcadoFlowCompleteFlag() {
        // Runs synchronously and writes false under the fixed key instead of removing it.
        taltelinPreferencesManager.setBoolean(
            "OCADO_ADDRESS_VERIFICATION_COMPLETE",
            false
        )
    }

    /**
     * These delegate on each call; nothing is cached here.
     */
    fun isAuthenticated() = userManagerComponent.isAuthenticated()
    fun isCartEnabled() = lafSelectors.isCartEnabled()
    fun hideStoreBasedFeatures() = lafSelectors.hideStoreBasedFeatures()
    /**
     * Passes the bootstrap feature for search popularity along with the experiment and returns the
     * client's variant.
     */
    fun activateSearchPopularityExperiment() = abacusClient.getVariant(
        AbacusExperiment.SEARCH_POPULARITY,
        BootstrapFeatureWrapper.BootstrapFeature.EXPERIMENT_SEARCH_POPULARITY
    )
}

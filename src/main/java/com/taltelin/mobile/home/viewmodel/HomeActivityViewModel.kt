package com.taltelin.mobile.home.viewmodel

import androidx.lifecycle.ViewModel
import android.content.Context
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.espot.EspotService
import com.taltelin.mobile.espot.util.EspotAnalyticsWrapper
import com.taltelin.mobile.home.logout.SignOutManager
import com.taltelin.mobile.instore.utils.InStoreComponentUtils
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.mypurchases.activeorders.network.ActiveOrdersProvider
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The home screen's own work beside its cards: the search categories of the current store fetched
 * ahead of the search screen, and signing out from home.
 */
class HomeActivityViewModel @Inject constructor(
    private val context: Context,
    private val taltelinBanner: TaltelinBanner,
    private val espotAnalyticsWrapper: EspotAnalyticsWrapper,
    private val activeOrdersProvider: ActiveOrdersProvider,
    private val preferencesManager: TaltelinPreferencesManager,
    private val espotService: EspotService,
    private val toggles: Toggles,
    private val telemeter: Telemeter,
    private val userManagerComponent: TaltelinUserManagerComponent,
    private val inStoreComponentUtils: InStoreComponentUtils,
    private val signOutManager: SignOutManager,
    private val searchCategoryFetcher: SearchCategoryFetcher,
    private val searchCategoryCacheManager: SearchCategoryCacheManager,
    private val lafSelectors: LAFSelectors
) : ViewModel() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Fires once a sign-out started by [signOut] has finished, for home to redraw signed out.
     */
    val signOutCompleteEvent = SingleLiveEvent<Unit>()

    val isUserAuthenticated: Boolean
        get() = userManagerComponent.isAuthenticated

    /**
     * Drops the categories older than a day, then fetches those of the current store unless the
     * cache holds them (the fetcher does nothing without a store).
     */
    fun fetchSearchCategories() {
        searchCategoryCacheManager.clearExpiredCache()
        searchCategoryFetcher.fetchSearchCategories(
            lafSelectors.storeNumber(),
            lafSelectors.divNumber(),
            taltelinBanner.bannerKey
        )
    }

    fun signOut() {
        scope.launch {
            signOutManager.signOut()
            signOutCompleteEvent.value = Unit
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}

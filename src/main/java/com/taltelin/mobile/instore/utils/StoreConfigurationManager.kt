/*
 * Supplies a store's eSBG configuration, either from a per-store JSON copy kept in preferences or
 * from the store locator service. Both public methods move to the IO dispatcher and check the
 * cached copy's age and presence. When the cached copy can't be used, they fall back to a blocking
 * service call that logs network status before and after it. A successful result is saved with a
 * timestamp, and every outcome is reported as Success or Failure. Cache state lives only in
 * preferences and is keyed by store.
 */
package com.taltelin.mobile.instore.utils

import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger
import com.taltelin.mobile.components.network_notification.NetworkMonitor
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.esbg.utils.NetworkStatusAnalyticEvent
import com.taltelin.mobile.esbg.utils.StoreConfigurationResponseAnalyticEvent
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.store.domain.EsbgConfiguration
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.store.service.ws.StoreLocatorService
import com.taltelin.mobile.util.json.JsonHelper
import dagger.Reusable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.inject.Inject

/**
 * Returns the eSBG feature set in the form of an [EsbgConfiguration] for a given [StoreId]
 */
@Reusable
class StoreConfigurationManager @Inject constructor(
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val storeLocatorService: StoreLocatorService,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val networkMonitor: NetworkMonitor,
    private val lafSelectors: LAFSelectors
){
    /**
     * Each key is a prefix; the store id is appended to it, so every store gets its own cached
     * configuration and timestamp.
     */
    companion object {
        const val STORE_CONFIG_CACHE_KEY = "STORE_CONFIGURATION_CACHE_V2"
        const val STORE_CONFIG_CACHE_TIME_STAMP_KEY = "STORE_CONFIGURATION_TIME_STAMP_CACHE_V2"

        /**
         * Cache lifetime in milliseconds, checked against the stored timestamp: 3,000,000 ms is 50
         * minutes.
         */
        private const val STORE_CONFIGURATION_CACHE_LENGTH = 3000000
    }

    /**
     * A fresh, non-empty cache is used without looking at its contents. If that cached JSON then
     * fails to parse, the result is Failure rather than a refetch.
     */
    suspend fun getFuelStoreConfiguration(storeId: StoreId): StoreConfigurationResults {
        return withContext(Dispatchers.IO) {
            if (isSessionCacheInValid(storeId)) {
                fetchSessionFromService(storeId)
            } else {
                fetchCachedSession(storeId)
            }
        }
    }

    /**
     * Goes to the service when the cache read failed, when the cache is stale or empty, or when
     * the cached configuration returns false from isESBGOpen.
     */
    suspend fun getScanBagGoStoreConfiguration(storeId: StoreId): StoreConfigurationResults {
        return withContext(Dispatchers.IO) {
            val session = fetchCachedSession(storeId)
            if (session !is StoreConfigurationResults.Success || isSessionCacheInValid(storeId) || !session.configuration.isESBGOpen() ) {
                fetchSessionFromService(storeId)
            } else {
                session
            }
        }
    }

    /**
     * Any throwable from the call, the response handling or the cache write is caught and becomes
     * Failure.
     */
    private fun fetchSessionFromService(storeId: StoreId): StoreConfigurationResults = runCatching {
        firebaseAnalyticsLogger.logEvent(
            NetworkStatusAnalyticEvent(
                "networkStatus",
                lafSelectors.divStore(),
                networkMonitor.isConnected(),
                "before"
            )
        )
        val response = storeLocatorService.esbgConfiguration(
            storeId.division,
            storeId.store
        ).execute()
        firebaseAnalyticsLogger.logEvent(
            NetworkStatusAnalyticEvent(
                "networkStatus",
                lafSelectors.divStore(),
                networkMonitor.isConnected(),
                "after"
            )
        )
        // A non-successful response leaves the cache untouched, so any earlier copy stays in
        // place.
        if (!response.isSuccessful()) {
            firebaseAnalyticsLogger.logEvent(
                StoreConfigurationResponseAnalyticEvent(
                    "eSbg_StoreConfigFailure",
                    lafSelectors.divStore(),
                    "Service Error  ${response.error()?.detailMessage}"
                )
            )
            StoreConfigurationResults.Failure
        } else {
            // Only this branch refreshes the cache for the store.
            val configuration = EsbgConfiguration.fromContract(response.body())
            setSessionCache(configuration, storeId)
            StoreConfigurationResults.Success(configuration)
        }
    }.getOrElse {
        // The "after" status is logged here too, since a throw may have skipped the one logged
        // after execute.
        firebaseAnalyticsLogger.logEvent(
            NetworkStatusAnalyticEvent(
                "networkStatus",
                lafSelectors.divStore(),
                networkMonitor.isConnected(),
                "after"
            )
        )
        // Only an IOException also records a network error event; other throwables just yield
        // Failure.
        if (it is IOException) {
            firebaseAnalyticsLogger.logEvent(
                StoreConfigurationResponseAnalyticEvent(
                    "eSbg_StoreConfigFailure",
                    lafSelectors.divStore(),
                    "Network Error"
                )
            )
        }
        StoreConfigurationResults.Failure
    }

    /**
     * A null result from JsonHelper.parse becomes Failure.
     */
    private fun fetchCachedSession(storeId: StoreId): StoreConfigurationResults =
        JsonHelper.parse(
            taltelinPreferencesManager.getString(buildConfigCacheKey(storeId)),
            EsbgConfiguration::class.java
        )?.let {
            StoreConfigurationResults.Success(it)
        } ?: StoreConfigurationResults.Failure

    private fun buildTimeStampCacheKey(storeId: StoreId): String =
        STORE_CONFIG_CACHE_TIME_STAMP_KEY + storeId

    private fun buildConfigCacheKey(storeId: StoreId): String =
        STORE_CONFIG_CACHE_KEY + storeId

    /**
     * A missing timestamp reads as 0, which makes the age huge and the cache invalid. For example,
     * a copy stored at 1,000,000 and checked at 4,000,001 gives 3,000,001, which is over
     * 3,000,000, so it is invalid.
     */
    private fun isSessionCacheInValid(storeId: StoreId): Boolean {
        val timeStampMillis = taltelinPreferencesManager.getLong(
            buildTimeStampCacheKey(storeId),
            0
        )

        // Even with a fresh timestamp, an empty config string counts as invalid.
        return System.currentTimeMillis() - timeStampMillis > STORE_CONFIGURATION_CACHE_LENGTH ||
            taltelinPreferencesManager.getString(
                buildConfigCacheKey(storeId)
            ).isEmpty()
    }

    /**
     * The timestamp is written before the JSON; both must be present for the cache to count as
     * valid.
     */
    private fun setSessionCache(esbgConfig: EsbgConfiguration, storeId: StoreId) {
        taltelinPreferencesManager.setLong(
            buildTimeStampCacheKey(storeId),
            System.currentTimeMillis()
        )
        taltelinPreferencesManager.setString(
            buildConfigCacheKey(storeId),
            JsonHelper.encode(esbgConfig)
        )
    }

    /**
     * Failure carries no cause, so callers learn only that no configuration was obtained.
     */
    sealed class StoreConfigurationResults {
        class Success(val configuration: EsbgConfiguration): StoreConfigurationResults()
        object Failure: StoreConfigurationResults()
    }
}

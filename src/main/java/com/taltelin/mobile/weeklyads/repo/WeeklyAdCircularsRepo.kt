/*
 * Fetches a store's weekly ad circulars, their items and flyer pages, serving them from a local
 * database or preference store while that copy is under an hour old and otherwise calling the
 * network API. Each public lookup switches to the IO dispatcher, reads the cache, prunes rows
 * older than a day and, when needed, calls the matching network method. Network results go back to
 * the caller at once, while persistence runs in a separate supervised scope. Circulars and items
 * share a single cache timestamp in the preferences manager, so refreshing either resets the age
 * check for both.
 */
package com.taltelin.mobile.weeklyads.repo

import android.database.sqlite.SQLiteConstraintException
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.weeklyads.WeeklyAdFlyerPreferences
import com.taltelin.mobile.weeklyads.entity.WeeklyAd
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemsNotFoundException
import com.taltelin.mobile.weeklyads.lastRefreshFailed
import com.taltelin.mobile.weeklyads.service.WeeklyAdsApi
import com.taltelin.mobile.weeklyads.weeklyAdsCacheTime
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal class WeeklyAdCircularsRepo @Inject constructor(
    private val taltelinContext: TaltelinContext,
    internal val weeklyAdsDao: WeeklyAdsDao,
    internal val weeklyAdsApi: WeeklyAdsApi,
    private val preferences: WeeklyAdFlyerSharedPreferencesRepository,
    private val taltelinBanner: TaltelinBanner,
    internal val taltelinPreferencesManager: TaltelinPreferencesManager
) {

    /**
     * True once the shared timestamp is more than MAX_CACHE_AGE old, e.g. written 90 minutes ago
     * gives 5,400,000 ms, which exceeds 3,600,000 ms.
     */
    internal val isCacheExpired: Boolean
        get() = System.currentTimeMillis() - taltelinPreferencesManager.weeklyAdsCacheTime > MAX_CACHE_AGE

    /**
     * A SupervisorJob keeps one failed persistence job from cancelling the other jobs launched in
     * insertScope.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val insertSupervisor: CompletableJob = SupervisorJob()

    // Coroutine scope to handle deletion and insertion of data after network calls
    internal val insertScope: CoroutineScope = CoroutineScope(insertSupervisor + Dispatchers.IO)

    /**
     * Now minus 86,400,000 ms, the cutoff that the DAO queries and deletes below are given.
     */
    internal val yesterday: Long
        get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)

    @WorkerThread
    fun deleteInvalidWeeklyAds() {
        weeklyAdsDao.deleteExpiredAfter(yesterday)
    }

    @WorkerThread
    fun deleteInvalidWeeklyAdItem(): Int = weeklyAdsDao.deleteWeeklyAdItemsExpiredAfter(yesterday)

    /**
     * Resolves the banner from the current lowercased banner key, then delegates to the
     * explicit-banner overload.
     */
    suspend fun getWeeklyAds(
        divisionNumber: String,
        storeNumber: String,
        force: Boolean = false
    ): List<WeeklyAd> = withContext(Dispatchers.IO) {
        getWeeklyAds(taltelinBanner.bannerKey.toLowerCase(), divisionNumber, storeNumber, force)
    }

    suspend fun getWeeklyAds(
        banner: String,
        division: String,
        store: String,
        force: Boolean = false
    ): List<WeeklyAd> = withContext(Dispatchers.IO) {
        // The cached read happens before the expired rows are pruned, so this result does not
        // depend on that cleanup.
        var weeklyAds = weeklyAdsDao.getWeeklyAds(banner, division, store, yesterday)

        // Delete any expired weekly ad data from database
        deleteInvalidWeeklyAds()

        // Any one of no cached rows, an expired shared timestamp or a forced refresh replaces the
        // cached list with the network result.
        if (weeklyAds.isEmpty() || isCacheExpired || force) {
            weeklyAds = getWeeklyAdsFromNetwork(banner, division, store)
        }

        // Booleans sort false before true, so descending order puts primary circulars first; the
        // sort is stable, so other rows keep their order.
        weeklyAds.sortedByDescending { it.primaryCircular }
    }

    /**
     * Blocking Retrofit call on the IO dispatcher; any exception, including a non-2xx response,
     * ends with an empty list being returned and persisted.
     */
    suspend fun getWeeklyAdsFromNetwork(
        banner: String,
        divisionNumber: String,
        storeNumber: String
    ): List<WeeklyAd> = withContext(Dispatchers.IO) {
        var weeklyAdList: List<WeeklyAd>? = null
        val response: retrofit2.Response<WeeklyAdsApi.WeeklyAdsWrapper>?
        try {
            response = weeklyAdsApi.getWeeklyAdsForStore(
                banner,
                divisionNumber,
                storeNumber
            ).execute()

            if (response.isSuccessful) {
                weeklyAdList = response.body()?.circularList
                taltelinPreferencesManager.lastRefreshFailed = false
            } else {
                throw Exception()
            }
        } catch (e: Exception) {
            taltelinPreferencesManager.lastRefreshFailed = true
        }

        // Coroutine launch for handling delete and insert operation and to not to delay or break
        // the persistence for the current operation
        weeklyAdList = weeklyAdList ?: emptyList<WeeklyAd>()

        // Not awaited, so the caller gets the list before the rows are written; the insert must
        // come before deleteNotMatching, which is given the ids of the returned list, and the
        // cache time is stamped only after both finish.
        insertScope.launch {
            weeklyAdsDao.insertWeeklyAds(weeklyAdList)

            // handle delete all the data that does not match the id of returned list
            weeklyAdsDao.deleteNotMatching(
                divisionNumber, storeNumber, weeklyAdList.map {
                        weekly-> weekly.circularId
                }
            )

            // Update caching time
            taltelinPreferencesManager.weeklyAdsCacheTime = System.currentTimeMillis()
        }

        weeklyAdList
    }

    /**
     * Same banner resolution as the circulars overload, scoped to one circular id.
     */
    suspend fun getWeeklyAdItems(
        divisionNumber: String,
        storeNumber: String,
        circularId: Long
    ): List<WeeklyAdItem> = withContext(Dispatchers.IO) {
        getWeeklyAdItems(taltelinBanner.bannerKey.toLowerCase(), divisionNumber, storeNumber, circularId)
    }

    suspend fun getWeeklyAdItems(
        banner: String,
        division: String,
        store: String,
        circularId: Long
    ): List<WeeklyAdItem> = withContext(Dispatchers.IO) {
        // A constraint error on read clears that circular's cached items; any other failure just
        // counts as an empty cache, so both fall through to the network.
        var weeklyAdItemList: List<WeeklyAdItem>? = try {
            weeklyAdsDao.getWeeklyAdItems(
                division,
                store,
                yesterday,
                circularId
            )
        } catch (sqEx: SQLiteConstraintException) {
            weeklyAdsDao.deleteWeeklyAdItemsFor(circularId)
            emptyList<WeeklyAdItem>()
        } catch (ex: Throwable) {
            emptyList<WeeklyAdItem>()
        }

        // Delete any expired weekly ad items data from database
        deleteInvalidWeeklyAdItem()

        // Cached items are returned only when present and the shared timestamp is still under an
        // hour old.
        if (weeklyAdItemList.isNotEmpty() && !isCacheExpired) {
            return@withContext weeklyAdItemList
        }

        var response: retrofit2.Response<WeeklyAdsApi.WeeklyAdItemsWrapper>?
        try {
            response = weeklyAdsApi.getWeeklyAdItems(
                banner,
                division,
                store,
                circularId
            ).execute()
            if (response.isSuccessful) {
                weeklyAdItemList = response.body()?.circularItemList
            } else if (response.code() == 404) {
                getWeeklyAds(
                    banner = banner,
                    division = division,
                    store = store
                )
                throw WeeklyAdItemsNotFoundException
            } else {
                weeklyAdItemList = null
            }
        } catch (ex: WeeklyAdItemsNotFoundException) {
            throw ex
        } catch (ex: Throwable) {
            weeklyAdItemList = null
        }

        // Coroutine launch for handling delete and insert operation and to not to delay or break
        // the persistence for the current operation
        (weeklyAdItemList ?: emptyList<WeeklyAdItem>()).apply {
            insertScope.launch {
                runCatching {
                    weeklyAdsDao.insertWeeklyAdItems(this@apply)
                }
                // Update caching information
                taltelinPreferencesManager.weeklyAdsCacheTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Tries the local row by item id first; only on a miss does it load the whole circular's items
     * and search them by id.
     */
    suspend fun getWeeklyAdItem(
        banner: String?,
        division: String?,
        store: String?,
        weeklyAdId: Long?,
        weeklyAdItemId: Long
    ): WeeklyAdItem? =
        withContext(Dispatchers.IO) {

            weeklyAdsDao.getWeeklyAdItem(
                weeklyAdItemId
            ) ?: try {
                // A null banner, division, store or circular id makes the whole block return null
                // straight away, with no network call.
                val items = getWeeklyAdItems(
                    banner ?: return@withContext null,
                    division ?: return@withContext null,
                    store ?: return@withContext null,
                    weeklyAdId ?: return@withContext null
                )
                items.find { it.circularItemId == weeklyAdItemId }
            } catch (ex: Throwable) {
                null
            }
        }

    /**
     * Takes division and store from the StoreId and the banner from the lowercased banner key.
     */
    suspend fun getWeeklyAdItem(
        storeId: StoreId,
        weeklyAdId: Long?,
        weeklyAdItemId: Long
    ): WeeklyAdItem? = getWeeklyAdItem(taltelinBanner.bannerKey.toLowerCase(), storeId.division, storeId.store, weeklyAdId, weeklyAdItemId)

    /**
     * Flyer pages are cached per flyer id and access token in preferences, with their own update
     * time measured against the same one-hour limit.
     */
    suspend fun getWeeklyAdFlyer(flyerId: Int, accessToken: String, displayPage: String): JSONArray? { // Check whether data from the network is needed or not
        return withContext(Dispatchers.IO) {
            //  use local storage
            var flyer = preferences.findItemsByFlyerIdAndAccessToken(flyerId, accessToken)
            if (flyer == null || System.currentTimeMillis() -
                preferences.getLastUpdateTime(flyerId, accessToken) > MAX_CACHE_AGE
            ) {
                // An expired flyer is deleted before the refetch, so a failed fetch leaves no
                // stale copy behind.
                if (flyer != null) {
                    // Clean up existing flyers as they expired.
                    WeeklyAdFlyerPreferences.deleteFlyer(taltelinContext, flyerId, accessToken)
                }
                val responseString = try {
                    // An IOException turns into an empty string, which skips parsing and returns
                    // null.
                    weeklyAdsApi.getWeeklyAdFlyer(flyerId, accessToken, displayPage).execute().body().toString()
                } catch (e: IOException) {
                    ""
                }

                if (responseString.isNotEmpty()) {
                    // A body that does not parse as a JSON array is caught, is not saved and gives
                    // null.
                    try {
                        flyer = JSONArray(responseString)
                        preferences.save(flyerId, accessToken, flyer)
                    } catch (ex: Exception) {
                        flyer = null
                    }
                } else {
                    flyer = null
                }
            }
            flyer
        }
    }

    /**
     * Returns the cached primary circular if one exists; otherwise it fetches the store's
     * circulars and picks the first one marked primary, or null when the fetch returns nothing.
     */
    suspend fun getPrimaryWeeklyAd(
        storeId: StoreId
    ): WeeklyAd? = withContext(Dispatchers.IO) {

        val weeklyAdCirculars = weeklyAdsDao.getPrimaryWeeklyAd(
            storeId.store,
            storeId.division,
            true
        )

        if (weeklyAdCirculars != null) {
            return@withContext weeklyAdCirculars
        } else {
            val weeklyAds = getWeeklyAdsFromNetwork(
                taltelinBanner.bannerKey.toLowerCase(),
                storeId.division,
                storeId.store
            )

            if (weeklyAds.isNotEmpty()) {
                return@withContext weeklyAds.find { it.primaryCircular }
            } else {
                return@withContext null
            }
        }
    }

    companion object {
        /**
         * One hour, 3,600,000 ms, the shared age limit for circulars, items and flyers.
         */
        val MAX_CACHE_AGE: Long = TimeUnit.HOURS.toMillis(1)
    }
}

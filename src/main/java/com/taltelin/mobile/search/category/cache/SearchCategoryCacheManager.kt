package com.taltelin.mobile.search.category.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltelin.mobile.cache.ServiceCacheValidation
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.search.category.model.SearchCategories
import javax.inject.Inject

/**
 * This class is used for caching categories (valid for one day) from
 * webService call
 *
 * @property taltelinContext Context to get handle to preferences
 */
class SearchCategoryCacheManager @Inject constructor(val taltelinContext: TaltelinContext) {

    /**
     * Reference to the preferences file
     */
    private val preferenceManager: TaltelinPreferencesManager = taltelinContext.preferencesManager

    companion object {
        /**
         * Both keys hold JSON maps keyed by division store number. One key holds the categories
         * and the other the write time in epoch milliseconds, and the two are kept in step per
         * store.
         */
        private const val PREFERENCE_SEARCH_CATEGORY = "SearchCategoryFeatureResponse"
        private const val PREFERENCE_SEARCH_CATEGORY_TS = "SearchCategoryFeatureTimestamp"
    }

    /**
     * This method is used for checking whether [SearchCategories] exists offline and the timestamp
     * for it is not older than 1 day
     */
    fun isCacheValid(divisionStoreNumber: String): Boolean {
        val timestamp = getCategoriesTimeStampFor(divisionStoreNumber)
        val cachedCategories = getCategoriesForStore(divisionStoreNumber)
        // A store counts as cached only if its timestamp is under a day old and it has at least
        // one category. A store never written has timestamp 0, so it is always invalid.
        return !ServiceCacheValidation.isOneDayCacheInvalid(timestamp) && cachedCategories.allCategories.isNotEmpty()
    }

    /**
     * This method clears expired [SearchCategories] offline data
     */
    fun clearExpiredCache() {
        // Validity is checked per store using the timestamp map's keys. Category entries with no
        // timestamp are never removed here.
        val categoryTimeStamp = getCategoriesTimeStampFor()
        val categories = getCategoriesFor()
        // isCacheValid rereads preferences for each key, so the cost grows with the number of
        // stores. Removal happens only after the filter has finished.
        val invalidIdsToBeRemoved = categoryTimeStamp.keys.filterNot {
            isCacheValid(it)
        }
        invalidIdsToBeRemoved.forEach {
            categoryTimeStamp.remove(it)
            categories.remove(it)
        }
        // Both maps are written back even when nothing was removed.
        preferenceManager.setString(PREFERENCE_SEARCH_CATEGORY, Gson().toJson(categories))
        preferenceManager.setString(PREFERENCE_SEARCH_CATEGORY_TS, Gson().toJson(categoryTimeStamp))
    }

    /**
     * Inline function which reads the JSON stored under a preference key as the generic type T
     *
     * @param defaultObjectValue value returned when nothing is stored under the key
     * @param preferenceKey key of the stored JSON
     *
     * @return the stored value, or [defaultObjectValue] if nothing is stored
     */
    private inline fun <reified T : Any?> fetchCacheMapForGivenKey(
            defaultObjectValue: T,
            preferenceKey: String
    ): T {
        // A reified T lets TypeToken keep the full generic type, for example HashMap<String,
        // Long>, so Gson rebuilds the right map type.
        val type = (object : TypeToken<T>() {}).type
        // A null or empty stored string gives the default object, which the caller creates fresh
        // on each call, so editing it does not touch the stored data.
        val map = if (preferenceManager.getString(preferenceKey)
                .isNullOrEmpty()
        ) {
            defaultObjectValue
        } else {
            Gson().fromJson<T>(preferenceManager.getString(preferenceKey), type) as T
        }
        return map
    }

    /**
     * This method is used for getting all [SearchCategories] stored in preferences till now which can used
     * for removing the excess data
     */
    private fun getCategoriesFor(): HashMap<String, SearchCategories> =
            fetchCacheMapForGivenKey(
                    HashMap<String, SearchCategories>(), PREFERENCE_SEARCH_CATEGORY
            )

    /**
     * This method is used for getting all [SearchCategories] for a specific store
     *
     * @param divisionStoreNumber store number for which we need to fetch the data
     */
    fun getCategoriesForStore(divisionStoreNumber: String): SearchCategories {
        // An unknown store gets empty category lists instead of null.
        val defaultCategories = SearchCategories(arrayListOf(), arrayListOf())
        return getCategoriesFor()[divisionStoreNumber]
                ?: defaultCategories
    }

    /**
     * This method is used to get time stamp when [SearchCategories] for a specific store number is updated
     *
     * @param divisionStoreNumber store number for which we need to fetch the time stamp
     */
    private fun getCategoriesTimeStampFor(divisionStoreNumber: String): Long =
            getCategoriesTimeStampFor()[divisionStoreNumber]
                    ?: 0

    /**
     * This method is used to get all timestamps for all store numbers
     */
    private fun getCategoriesTimeStampFor(): HashMap<String, Long> =
            fetchCacheMapForGivenKey(
                    HashMap<String, Long>(), PREFERENCE_SEARCH_CATEGORY_TS
            )

    /**
     * This method clears [SearchCategories] offline data
     */
    fun clearCache() {
        // This removes both keys together so the categories and timestamps stay consistent.
        preferenceManager.remove(PREFERENCE_SEARCH_CATEGORY)
        preferenceManager.remove(PREFERENCE_SEARCH_CATEGORY_TS)
    }

    /**
     * This method is used for putting new [SearchCategories] for a specific store in cache
     * along with its timestamp
     *
     * @param divisionStoreNumber store number for which we need to update the data
     * @param searchCategories categories which needs to be updated
     */
    fun setCategoriesForStore(divisionStoreNumber: String, searchCategories: SearchCategories) {
        // The maps are read, changed and written back with no locking, so two writers running at
        // once can lose each other's updates.
        val categoryPreference = getCategoriesTimeStampFor()
        val searchCategoryPreference = getCategoriesFor()
        searchCategoryPreference[divisionStoreNumber] = searchCategories
        val jsonStoreList = Gson().toJson(searchCategoryPreference)
        preferenceManager.setString(PREFERENCE_SEARCH_CATEGORY, jsonStoreList)
        // The timestamp is stamped with the current time when the data is written.
        categoryPreference[divisionStoreNumber] = System.currentTimeMillis()
        val timestamps = Gson().toJson(categoryPreference)
        preferenceManager.setString(PREFERENCE_SEARCH_CATEGORY_TS, timestamps)
    }
}

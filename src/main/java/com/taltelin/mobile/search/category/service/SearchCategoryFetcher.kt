package com.taltelin.mobile.search.category.service

import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager
import com.taltelin.mobile.util.log.Log
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * An instance of a class that coordinates network requests and caching during category retrievals.
 */
class SearchCategoryFetcher @Inject constructor(
    private val executor: Executor,
    private val searchCategoriesApi: SearchCategoriesApi,
    private val searchCategoryCacheManager: SearchCategoryCacheManager
) {
    private val logTag = SearchCategoryFetcher::class.java.simpleName

    /**
     * Fetch a group of categories from the category service and set a cache value if successful.
     *
     * @param storeNumber the id of the store of interest.
     * @param divisionNumber the division of the store of interest.
     * @param banner the banner of the store of interest
     */
    fun fetchSearchCategories(storeNumber: String?, divisionNumber: String?, banner: String?) {
        // A null or blank store, division or banner makes the call a no-op with no request and no
        // cache change.
        if (!storeNumber.isNullOrBlank() && !divisionNumber.isNullOrBlank() && !banner.isNullOrBlank()) {
            executor.execute {
                try {
                    // Cache key is the plain concatenation, so division "1" plus store "23" and
                    // division "12" plus store "3" share key "123".
                    val keyValue = divisionNumber + storeNumber
                    if (!searchCategoryCacheManager.isCacheValid(keyValue)) {
                        // execute() blocks, which is why this runs on the executor rather than the
                        // caller's thread.
                        val categories =
                            searchCategoriesApi.fetchSearchCategories(divisionNumber, storeNumber, banner).execute()

                        // The cache is written only for a successful response with a body;
                        // failures leave any existing entry untouched.
                        categories.body()?.let { set ->
                            if (categories.isSuccessful) {
                                searchCategoryCacheManager.setCategoriesForStore(keyValue, set)
                            }
                        }
                    }
                } catch (exception: IOException) {
                    // Only IOException is caught; other exceptions propagate on the executor
                    // thread.
                    Log.e(logTag, "Exception occurred while fetching search categories")
                }
            }
        }
    }
}

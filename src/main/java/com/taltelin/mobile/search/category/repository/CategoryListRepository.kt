package com.taltelin.mobile.search.category.repository

import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager
import com.taltelin.mobile.search.category.model.SearchCategories

/**
 * The search categories of the shopper's current store, as the cache holds them (empty lists
 * when no store is chosen or nothing was fetched for it).
 */
class CategoryListRepository(
    private val cacheManager: SearchCategoryCacheManager,
    private val lafSelectors: LAFSelectors
) {

    /**
     * The cache keys a store by its division and store numbers joined, as the fetcher writes it.
     */
    fun getCategories(): SearchCategories =
        cacheManager.getCategoriesForStore(lafSelectors.divStore().orEmpty())
}

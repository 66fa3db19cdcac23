/*
 * Supplies categories to the UI by looking up a store's category set in the injected
 * SearchCategoryCacheManager and returning its full list.
 */
package com.taltelin.mobile.search.category.viewmodel

import android.arch.lifecycle.ViewModel

import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager
import com.taltelin.mobile.search.category.model.Category

import java.util.ArrayList

import javax.inject.Inject

/**
 * View model for providing search categories
 */
class CategoriesViewModel @Inject constructor(
    private val cacheManager: SearchCategoryCacheManager
) : ViewModel() {
    /**
     * Gets categories in the selected store
     */
    fun getCategories(divisionStoreNumber: String): ArrayList<Category> {
        // This method does no filtering or copying of its own.
        return cacheManager.getCategoriesForStore(divisionStoreNumber).allCategories
    }
}

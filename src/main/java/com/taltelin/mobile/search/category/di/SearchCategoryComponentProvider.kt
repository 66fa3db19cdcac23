package com.taltelin.mobile.search.category.di

import com.taltelin.mobile.http.NetworkComponentProvider
import kotlin.jvm.JvmStatic

/**
 * A class that can provide an instance of [SearchCategoryComponent].
 */
class SearchCategoryComponentProvider {

    /**
     * Each call builds a new component, so scoped bindings are not shared between callers.
     */
    companion object {

        /**
         * Build a new [SearchCategoryComponent] to support injection into client code.
         * 
         * @return An instance of [SearchCategoryComponent].
         */
        @JvmStatic
        fun searchCategoryComponent(): SearchCategoryComponent =
                DaggerSearchCategoryComponent.builder()
                        .networkComponent(NetworkComponentProvider.INSTANCE.component)
                        .build()
    }
}

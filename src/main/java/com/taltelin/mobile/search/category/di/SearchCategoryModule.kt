package com.taltelin.mobile.search.category.di

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager
import com.taltelin.mobile.search.category.repository.CategoryListRepository
import com.taltelin.mobile.search.category.service.SearchCategoriesApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The search category cache, web service and repository of the screens that show or fetch the
 * categories of a store.
 */
@Module
class SearchCategoryModule {

    @Provides
    fun provideCategoriesCacheManager(taltelinContext: TaltelinContext): SearchCategoryCacheManager =
        SearchCategoryCacheManager(taltelinContext)

    @Provides
    fun provideSearchCategoriesApi(retrofit: Retrofit): SearchCategoriesApi =
        retrofit.create(SearchCategoriesApi::class.java)

    @Provides
    fun provideCategoryListRepository(
        cacheManager: SearchCategoryCacheManager,
        lafSelectors: LAFSelectors
    ): CategoryListRepository = CategoryListRepository(cacheManager, lafSelectors)
}

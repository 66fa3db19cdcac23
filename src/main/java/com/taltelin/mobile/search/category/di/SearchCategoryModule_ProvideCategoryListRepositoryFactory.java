/*
 * Supplies a CategoryListRepository to the dependency graph by delegating to
 * SearchCategoryModule.provideCategoryListRepository. get() pulls a cache manager and LAF
 * selectors from their providers and hands them, with the held module instance, to the static
 * helper, which rejects a null result. create() only wraps the inputs, and the static helper can
 * be called directly when the arguments are already at hand.
 */
package com.taltelin.mobile.search.category.di;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.repository.CategoryListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchCategoryModule_ProvideCategoryListRepositoryFactory implements Factory<CategoryListRepository> {
  private final SearchCategoryModule module;

  private final Provider<SearchCategoryCacheManager> cacheManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public SearchCategoryModule_ProvideCategoryListRepositoryFactory(SearchCategoryModule module,
      Provider<SearchCategoryCacheManager> cacheManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public CategoryListRepository get() {
    // Nothing is cached in this factory: each call resolves both providers again, so whether
    // callers share one repository depends on the providers' scopes and on the module method.
    return provideCategoryListRepository(module, cacheManagerProvider.get(), lafSelectorsProvider.get());
  }

  public static SearchCategoryModule_ProvideCategoryListRepositoryFactory create(SearchCategoryModule module,
      Provider<SearchCategoryCacheManager> cacheManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new SearchCategoryModule_ProvideCategoryListRepositoryFactory(module, cacheManagerProvider, lafSelectorsProvider);
  }

  public static CategoryListRepository provideCategoryListRepository(SearchCategoryModule instance,
      SearchCategoryCacheManager cacheManager, LAFSelectors lafSelectors) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryListRepository(cacheManager, lafSelectors));
  }
}

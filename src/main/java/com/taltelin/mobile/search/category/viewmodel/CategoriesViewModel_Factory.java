/*
 * Produces CategoriesViewModel objects, each built around a SearchCategoryCacheManager taken from
 * a provider on every get(). DaggerSearchCategoryComponent registers this factory as the provider
 * for CategoriesViewModel.class in its view model map.
 */
package com.taltelin.mobile.search.category.viewmodel;

import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<SearchCategoryCacheManager> cacheManagerProvider;

  public CategoriesViewModel_Factory(Provider<SearchCategoryCacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CategoriesViewModel get() {
    return provideInstance(cacheManagerProvider);
  }

  public static CategoriesViewModel provideInstance(
      Provider<SearchCategoryCacheManager> cacheManagerProvider) {
    return new CategoriesViewModel(cacheManagerProvider.get());
  }

  public static CategoriesViewModel_Factory create(
      Provider<SearchCategoryCacheManager> cacheManagerProvider) {
    return new CategoriesViewModel_Factory(cacheManagerProvider);
  }

  /**
   * Takes an already resolved cache manager, bypassing the provider, for callers that build the
   * view model themselves.
   */
  public static CategoriesViewModel newCategoriesViewModel(
      SearchCategoryCacheManager cacheManager) {
    return new CategoriesViewModel(cacheManager);
  }
}

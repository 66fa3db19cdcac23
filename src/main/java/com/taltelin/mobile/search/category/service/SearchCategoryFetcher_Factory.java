/*
 * Creates SearchCategoryFetcher objects from three dependencies: an Executor, a
 * SearchCategoriesApi and a SearchCategoryCacheManager. The instance form keeps three providers
 * and resolves all of them on each get(). The static newSearchCategoryFetcher skips providers and
 * takes ready values.
 */
package com.taltelin.mobile.search.category.service;

import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SearchCategoryFetcher_Factory implements Factory<SearchCategoryFetcher> {
  private final Provider<Executor> executorProvider;

  private final Provider<SearchCategoriesApi> searchCategoriesApiProvider;

  private final Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider;

  public SearchCategoryFetcher_Factory(
      Provider<Executor> executorProvider,
      Provider<SearchCategoriesApi> searchCategoriesApiProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider) {
    this.executorProvider = executorProvider;
    this.searchCategoriesApiProvider = searchCategoriesApiProvider;
    this.searchCategoryCacheManagerProvider = searchCategoryCacheManagerProvider;
  }

  /**
   * Every call resolves the three providers and builds a new fetcher. Nothing is memoized here, so
   * any sharing depends on what the providers themselves return.
   */
  @Override
  public SearchCategoryFetcher get() {
    return provideInstance(
        executorProvider, searchCategoriesApiProvider, searchCategoryCacheManagerProvider);
  }

  /**
   * Providers are called in argument order, executor first and cache manager last. This matters
   * only if a provider has side effects or throws; a throwing provider aborts construction before
   * the fetcher exists.
   */
  public static SearchCategoryFetcher provideInstance(
      Provider<Executor> executorProvider,
      Provider<SearchCategoriesApi> searchCategoriesApiProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider) {
    return new SearchCategoryFetcher(
        executorProvider.get(),
        searchCategoriesApiProvider.get(),
        searchCategoryCacheManagerProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static SearchCategoryFetcher_Factory create(
      Provider<Executor> executorProvider,
      Provider<SearchCategoriesApi> searchCategoriesApiProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider) {
    return new SearchCategoryFetcher_Factory(
        executorProvider, searchCategoriesApiProvider, searchCategoryCacheManagerProvider);
  }

  public static SearchCategoryFetcher newSearchCategoryFetcher(
      Executor executor,
      SearchCategoriesApi searchCategoriesApi,
      SearchCategoryCacheManager searchCategoryCacheManager) {
    return new SearchCategoryFetcher(executor, searchCategoriesApi, searchCategoryCacheManager);
  }
}

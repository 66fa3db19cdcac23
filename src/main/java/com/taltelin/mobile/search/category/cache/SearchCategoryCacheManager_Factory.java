/*
 * Builds SearchCategoryCacheManager instances for Dagger. An instance of this factory holds a
 * provider for TaltelinContext and turns each get() call into a new manager. The static methods
 * let callers either wrap a provider (create) or pass an already resolved context directly.
 */
package com.taltelin.mobile.search.category.cache;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCategoryCacheManager_Factory implements Factory<SearchCategoryCacheManager> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public SearchCategoryCacheManager_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  /**
   * Returns a new manager on every call. Nothing is cached here, so two calls yield two distinct
   * managers.
   */
  @Override
  public SearchCategoryCacheManager get() {
    return provideInstance(taltelinContextProvider);
  }

  public static SearchCategoryCacheManager provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The TaltelinContext is resolved from its provider at construction time, once per manager.
    return new SearchCategoryCacheManager(taltelinContextProvider.get());
  }

  public static SearchCategoryCacheManager_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new SearchCategoryCacheManager_Factory(taltelinContextProvider);
  }

  /**
   * Bypasses the provider and takes an already resolved TaltelinContext.
   */
  public static SearchCategoryCacheManager newSearchCategoryCacheManager(
      TaltelinContext taltelinContext) {
    return new SearchCategoryCacheManager(taltelinContext);
  }
}

/*
 * Dagger factory that builds PreferencesPreviousSearchesRepository through its @Inject
 * constructor. On each call, get() takes a context and a category cache manager from the stored
 * providers and constructs a new repository. Any sharing of the instance therefore depends on the
 * scope of the component that uses this factory. create wraps the two providers, and
 * newPreferencesPreviousSearchesRepository builds one directly from arguments that are already
 * resolved.
 */
package com.taltelin.mobile.home.search.repository;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesPreviousSearchesRepository_Factory implements Factory<PreferencesPreviousSearchesRepository> {
  private final Provider<TaltelinContext> contextProvider;

  private final Provider<SearchCategoryCacheManager> categoryCacheManagerProvider;

  public PreferencesPreviousSearchesRepository_Factory(Provider<TaltelinContext> contextProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider) {
    this.contextProvider = contextProvider;
    this.categoryCacheManagerProvider = categoryCacheManagerProvider;
  }

  @Override
  public final PreferencesPreviousSearchesRepository get() {
    return provideInstance(contextProvider, categoryCacheManagerProvider);
  }

  public static PreferencesPreviousSearchesRepository provideInstance(
      Provider<TaltelinContext> contextProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider) {
    return new PreferencesPreviousSearchesRepository(
        contextProvider.get(), categoryCacheManagerProvider.get());
  }

  public static PreferencesPreviousSearchesRepository_Factory create(
      Provider<TaltelinContext> contextProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider) {
    return new PreferencesPreviousSearchesRepository_Factory(contextProvider, categoryCacheManagerProvider);
  }

  public static PreferencesPreviousSearchesRepository newPreferencesPreviousSearchesRepository(
      TaltelinContext taltelinContext, SearchCategoryCacheManager categoryCacheManager) {
    return new PreferencesPreviousSearchesRepository(taltelinContext, categoryCacheManager);
  }
}

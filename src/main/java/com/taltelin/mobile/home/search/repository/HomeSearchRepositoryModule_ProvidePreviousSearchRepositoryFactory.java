/*
 * Dagger factory for the module's previous-searches provider method. On each call, get() takes a
 * context and a category cache manager from the two providers and passes them, with the stored
 * module instance, to providePreviousSearchRepository. The result goes through
 * Preconditions.checkNotNull, so a null return from the module method fails at once with the
 * message shown rather than being injected. create builds a factory over the given module and
 * providers, and the static helpers let callers work without a factory instance.
 */
package com.taltelin.mobile.home.search.repository;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory implements Factory<PreviousSearchesRepository> {
  private final HomeSearchRepositoryModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<SearchCategoryCacheManager> categoryCacheManagerProvider;

  public HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory(
      HomeSearchRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.categoryCacheManagerProvider = categoryCacheManagerProvider;
  }

  @Override
  public final PreviousSearchesRepository get() {
    return provideInstance(module, taltelinContextProvider, categoryCacheManagerProvider);
  }

  public static PreviousSearchesRepository provideInstance(
      HomeSearchRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider) {
    // Both providers are queried on every call here, so any reuse of the repository comes from the
    // binding's scope and not from this method.
    return proxyProvidePreviousSearchRepository(module, taltelinContextProvider.get(), categoryCacheManagerProvider.get());
  }

  public static HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory create(
      HomeSearchRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider) {
    return new HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory(module, taltelinContextProvider, categoryCacheManagerProvider);
  }

  public static PreviousSearchesRepository proxyProvidePreviousSearchRepository(
      HomeSearchRepositoryModule instance, TaltelinContext taltelinContext,
      SearchCategoryCacheManager categoryCacheManager) {
    return Preconditions.checkNotNull(instance.providePreviousSearchRepository(taltelinContext, categoryCacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

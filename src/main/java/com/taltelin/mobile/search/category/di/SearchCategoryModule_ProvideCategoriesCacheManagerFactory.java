/*
 * Dagger's factory of SearchCategoryModule.provideCategoriesCacheManager, in the form of the generated factories
 * beside it: create() holds the module and the provider of its one dependency, and get() calls the
 * provides method with that dependency.
 */
package com.taltelin.mobile.search.category.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchCategoryModule_ProvideCategoriesCacheManagerFactory implements Factory<SearchCategoryCacheManager> {
  private final SearchCategoryModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public SearchCategoryModule_ProvideCategoriesCacheManagerFactory(SearchCategoryModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public SearchCategoryCacheManager get() {
    return proxyProvideCategoriesCacheManager(module, taltelinContextProvider.get());
  }

  public static SearchCategoryModule_ProvideCategoriesCacheManagerFactory create(SearchCategoryModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new SearchCategoryModule_ProvideCategoriesCacheManagerFactory(module, taltelinContextProvider);
  }

  public static SearchCategoryCacheManager proxyProvideCategoriesCacheManager(SearchCategoryModule instance, TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(instance.provideCategoriesCacheManager(taltelinContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

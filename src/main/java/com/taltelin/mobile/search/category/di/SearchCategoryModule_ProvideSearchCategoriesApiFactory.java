/*
 * Dagger's factory of SearchCategoryModule.provideSearchCategoriesApi, in the form of the generated factories
 * beside it: create() holds the module and the provider of its one dependency, and get() calls the
 * provides method with that dependency.
 */
package com.taltelin.mobile.search.category.di;

import retrofit2.Retrofit;
import com.taltelin.mobile.search.category.service.SearchCategoriesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchCategoryModule_ProvideSearchCategoriesApiFactory implements Factory<SearchCategoriesApi> {
  private final SearchCategoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SearchCategoryModule_ProvideSearchCategoriesApiFactory(SearchCategoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchCategoriesApi get() {
    return proxyProvideSearchCategoriesApi(module, retrofitProvider.get());
  }

  public static SearchCategoryModule_ProvideSearchCategoriesApiFactory create(SearchCategoryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SearchCategoryModule_ProvideSearchCategoriesApiFactory(module, retrofitProvider);
  }

  public static SearchCategoriesApi proxyProvideSearchCategoriesApi(SearchCategoryModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSearchCategoriesApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the recipes service to Dagger. get() takes a Retrofit from its provider and hands it to
 * the module's provideRecipesService, and a null result is rejected.
 */
package com.taltelin.mobile.recipes.di.module;

import com.taltelin.mobile.recipes.provider.data.api.RecipesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RecipesNetworkModule_ProvideRecipesServiceFactory implements Factory<RecipesService> {
  private final RecipesNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The constructor only stores the module and the provider, so nothing is resolved until get()
   * runs.
   */
  public RecipesNetworkModule_ProvideRecipesServiceFactory(RecipesNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecipesService get() {
    // This class caches no result, so each call resolves the Retrofit provider and calls the
    // module again.
    return provideInstance(module, retrofitProvider);
  }

  public static RecipesService provideInstance(RecipesNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideRecipesService(module, retrofitProvider.get());
  }

  public static RecipesNetworkModule_ProvideRecipesServiceFactory create(RecipesNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RecipesNetworkModule_ProvideRecipesServiceFactory(module, retrofitProvider);
  }

  public static RecipesService proxyProvideRecipesService(RecipesNetworkModule instance,
      Retrofit retrofit) {
    // If the module method returns null, this fails with the given message instead of handing out
    // a null service.
    return Preconditions.checkNotNull(instance.provideRecipesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

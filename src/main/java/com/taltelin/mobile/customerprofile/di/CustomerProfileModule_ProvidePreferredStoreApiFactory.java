/*
 * Hands PreferredStoreApi instances to the injector by calling the static
 * CustomerProfileModule.providePreferredStoreApi with a Retrofit drawn from a provider, so it
 * holds no module instance. get goes through provideInstance, which resolves Retrofit per call,
 * and create is the static way to build the factory.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerProfileModule_ProvidePreferredStoreApiFactory implements Factory<PreferredStoreApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CustomerProfileModule_ProvidePreferredStoreApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final PreferredStoreApi get() {
    // Nothing is cached, so each call asks the provider and the module anew.
    return provideInstance(retrofitProvider);
  }

  public static PreferredStoreApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvidePreferredStoreApi(retrofitProvider.get());
  }

  public static CustomerProfileModule_ProvidePreferredStoreApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CustomerProfileModule_ProvidePreferredStoreApiFactory(retrofitProvider);
  }

  public static PreferredStoreApi proxyProvidePreferredStoreApi(Retrofit retrofit) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(CustomerProfileModule.providePreferredStoreApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands StoreLocatorService instances to the injector by calling the static
 * CustomerProfileModule.provideStoreLocatorApi with a Retrofit drawn from a provider, so it holds
 * no module instance. get goes through provideInstance, which resolves Retrofit per call.
 * DaggerCustomerProfileComponent skips the factory and calls proxyProvideStoreLocatorApi directly.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerProfileModule_ProvideStoreLocatorApiFactory implements Factory<StoreLocatorService> {
  private final Provider<Retrofit> retrofitProvider;

  public CustomerProfileModule_ProvideStoreLocatorApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final StoreLocatorService get() {
    return provideInstance(retrofitProvider);
  }

  public static StoreLocatorService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideStoreLocatorApi(retrofitProvider.get());
  }

  public static CustomerProfileModule_ProvideStoreLocatorApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CustomerProfileModule_ProvideStoreLocatorApiFactory(retrofitProvider);
  }

  public static StoreLocatorService proxyProvideStoreLocatorApi(Retrofit retrofit) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(CustomerProfileModule.provideStoreLocatorApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands StoreLocatorService instances to the injector by calling provideStoreLocatorApi on a
 * CustomerProfileModule.Companion instance, using a Retrofit drawn from a provider. get delegates
 * to provideInstance, which resolves Retrofit only at that moment and passes it on to
 * proxyProvideStoreLocatorApi; create is the static entry point for building the factory.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerProfileModule_Companion_ProvideStoreLocatorApiFactory implements Factory<StoreLocatorService> {
  private final CustomerProfileModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomerProfileModule_Companion_ProvideStoreLocatorApiFactory(
      CustomerProfileModule.Companion module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final StoreLocatorService get() {
    // No instance is kept, so every call resolves Retrofit and invokes the module again.
    return provideInstance(module, retrofitProvider);
  }

  public static StoreLocatorService provideInstance(CustomerProfileModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideStoreLocatorApi(module, retrofitProvider.get());
  }

  public static CustomerProfileModule_Companion_ProvideStoreLocatorApiFactory create(
      CustomerProfileModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new CustomerProfileModule_Companion_ProvideStoreLocatorApiFactory(module, retrofitProvider);
  }

  public static StoreLocatorService proxyProvideStoreLocatorApi(
      CustomerProfileModule.Companion instance, Retrofit retrofit) {
    // A null from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideStoreLocatorApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

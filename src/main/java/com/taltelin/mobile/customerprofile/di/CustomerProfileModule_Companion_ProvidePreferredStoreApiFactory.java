/*
 * Hands PreferredStoreApi instances to the injector by calling providePreferredStoreApi on a
 * CustomerProfileModule.Companion instance, using a Retrofit drawn from a provider. get delegates
 * to provideInstance, which resolves Retrofit only at that moment and passes it on to
 * proxyProvidePreferredStoreApi; create is the static entry point for building the factory.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerProfileModule_Companion_ProvidePreferredStoreApiFactory implements Factory<PreferredStoreApi> {
  private final CustomerProfileModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomerProfileModule_Companion_ProvidePreferredStoreApiFactory(
      CustomerProfileModule.Companion module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final PreferredStoreApi get() {
    // No instance is kept, so every call resolves Retrofit and invokes the module again.
    return provideInstance(module, retrofitProvider);
  }

  public static PreferredStoreApi provideInstance(CustomerProfileModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvidePreferredStoreApi(module, retrofitProvider.get());
  }

  public static CustomerProfileModule_Companion_ProvidePreferredStoreApiFactory create(
      CustomerProfileModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new CustomerProfileModule_Companion_ProvidePreferredStoreApiFactory(module, retrofitProvider);
  }

  public static PreferredStoreApi proxyProvidePreferredStoreApi(
      CustomerProfileModule.Companion instance, Retrofit retrofit) {
    // A null from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providePreferredStoreApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

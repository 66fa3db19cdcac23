package com.taltelin.mobile.storelocator.config;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a StoreLocatorService through the module instance from a Retrofit
 * provider.
 */
public final class StoreLocatorModule_ProvideStoreLocatorServiceFactory implements Factory<StoreLocatorService> {
  private final StoreLocatorModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StoreLocatorModule_ProvideStoreLocatorServiceFactory(StoreLocatorModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreLocatorService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static StoreLocatorService provideInstance(StoreLocatorModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideStoreLocatorService(module, retrofitProvider.get());
  }

  public static StoreLocatorModule_ProvideStoreLocatorServiceFactory create(StoreLocatorModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StoreLocatorModule_ProvideStoreLocatorServiceFactory(module, retrofitProvider);
  }

  public static StoreLocatorService proxyProvideStoreLocatorService(StoreLocatorModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideStoreLocatorService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a StoreLocatorService by handing a Retrofit instance, taken from the injected provider,
 * to the held StoreLocatorNetworkModule's provideStoreLookupService. Each get call resolves the
 * provider again and passes the result to the module, with no caching here, and refuses a null
 * result.
 */
package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory implements Factory<StoreLocatorService> {
  private final StoreLocatorNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory(
      StoreLocatorNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final StoreLocatorService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static StoreLocatorService provideInstance(StoreLocatorNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The provider is asked for a Retrofit on every get, so any reuse of one instance depends on
    // that provider.
    return proxyProvideStoreLookupService(module, retrofitProvider.get());
  }

  public static StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory create(
      StoreLocatorNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory(module, retrofitProvider);
  }

  public static StoreLocatorService proxyProvideStoreLookupService(
      StoreLocatorNetworkModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStoreLookupService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a PreferredStoreApi by handing a Retrofit instance, taken from the injected provider,
 * to the held StoreLocatorNetworkModule's providePreferredStoreService. Each get call resolves the
 * provider again and passes the result to the module, with no caching here, and refuses a null
 * result.
 */
package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory implements Factory<PreferredStoreApi> {
  private final StoreLocatorNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory(
      StoreLocatorNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final PreferredStoreApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PreferredStoreApi provideInstance(StoreLocatorNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on every call, so any sharing of one Retrofit across calls
    // comes from that provider.
    return proxyProvidePreferredStoreService(module, retrofitProvider.get());
  }

  public static StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory create(
      StoreLocatorNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory(module, retrofitProvider);
  }

  public static PreferredStoreApi proxyProvidePreferredStoreService(
      StoreLocatorNetworkModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePreferredStoreService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns a Retrofit provider into a StoreLocatorService by calling the module's static provider
 * method. The component wraps it in DoubleCheck to keep a single service.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PharmacyStoreLocModule_ProvidePharmacyStoreLocatorServiceFactory implements Factory<StoreLocatorService> {
  private final Provider<Retrofit> retrofitProvider;

  public PharmacyStoreLocModule_ProvidePharmacyStoreLocatorServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreLocatorService get() {
    return provideInstance(retrofitProvider);
  }

  /**
   * Pulls Retrofit on every call, so each get creates a new service unless the caller wraps this
   * factory in a caching provider, as the component does with DoubleCheck.
   */
  public static StoreLocatorService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvidePharmacyStoreLocatorService(retrofitProvider.get());
  }

  public static PharmacyStoreLocModule_ProvidePharmacyStoreLocatorServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PharmacyStoreLocModule_ProvidePharmacyStoreLocatorServiceFactory(retrofitProvider);
  }

  /**
   * Rejects a null service from the module with a NullPointerException instead of injecting it.
   */
  public static StoreLocatorService proxyProvidePharmacyStoreLocatorService(Retrofit retrofit) {
    return Preconditions.checkNotNull(PharmacyStoreLocModule.providePharmacyStoreLocatorService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

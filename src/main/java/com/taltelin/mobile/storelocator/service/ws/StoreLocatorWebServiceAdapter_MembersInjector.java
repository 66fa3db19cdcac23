/*
 * Fills an adapter's StoreLocatorService field from a provider: create wraps the provider, and
 * each injectMembers call asks that provider for a service and assigns it through the static
 * setter, replacing any earlier value.
 */
package com.taltelin.mobile.storelocator.service.ws;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreLocatorWebServiceAdapter_MembersInjector implements MembersInjector<StoreLocatorWebServiceAdapter> {
  private final Provider<StoreLocatorService> storeLocatorServiceProvider;

  public StoreLocatorWebServiceAdapter_MembersInjector(Provider<StoreLocatorService> storeLocatorServiceProvider) {  
    this.storeLocatorServiceProvider = storeLocatorServiceProvider;
  }

  public static MembersInjector<StoreLocatorWebServiceAdapter> create(Provider<StoreLocatorService> storeLocatorServiceProvider) {  
      return new StoreLocatorWebServiceAdapter_MembersInjector(storeLocatorServiceProvider);
  }

  @Override
  public final void injectMembers(StoreLocatorWebServiceAdapter instance) {  
    // The provider is asked again on every call, so whether adapters share one service depends on
    // how that provider is bound.
    injectStoreLocatorService(instance, storeLocatorServiceProvider.get());
  }

  public static void injectStoreLocatorService(StoreLocatorWebServiceAdapter instance, StoreLocatorService storeLocatorService) {
    instance.storeLocatorService = storeLocatorService;
  }
}

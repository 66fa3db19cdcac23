/*
 * Builds StoreRepo instances from providers for the app context, a StoreLocatorService and a
 * PreferredStoreApi. The two services can come from the StoreLocatorNetworkModule factories, since
 * those are providers of exactly these types. Every get call resolves all three providers and
 * constructs a new StoreRepo, so any shared state must come from the providers themselves.
 */
package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreRepo_Factory implements Factory<StoreRepo> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * This provider yields the same StoreLocatorService type that the store lookup factory produces.
   */
  private final Provider<StoreLocatorService> storeLocatorApiProvider;

  /**
   * This provider yields the same PreferredStoreApi type that the preferred store factory
   * produces.
   */
  private final Provider<PreferredStoreApi> preferredStoreApiProvider;

  public StoreRepo_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<StoreLocatorService> storeLocatorApiProvider,
      Provider<PreferredStoreApi> preferredStoreApiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.storeLocatorApiProvider = storeLocatorApiProvider;
    this.preferredStoreApiProvider = preferredStoreApiProvider;
  }

  @Override
  public final StoreRepo get() {
    return provideInstance(taltelinContextProvider, storeLocatorApiProvider, preferredStoreApiProvider);
  }

  public static StoreRepo provideInstance(Provider<TaltelinContext> taltelinContextProvider,
      Provider<StoreLocatorService> storeLocatorApiProvider,
      Provider<PreferredStoreApi> preferredStoreApiProvider) {
    // The arguments are passed in constructor order: context, store locator service, then
    // preferred store service.
    return new StoreRepo(taltelinContextProvider.get(), storeLocatorApiProvider.get(), preferredStoreApiProvider.get());
  }

  public static StoreRepo_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<StoreLocatorService> storeLocatorApiProvider,
      Provider<PreferredStoreApi> preferredStoreApiProvider) {
    return new StoreRepo_Factory(taltelinContextProvider, storeLocatorApiProvider, preferredStoreApiProvider);
  }

  /**
   * Builds a StoreRepo from dependencies already in hand, skipping the providers.
   */
  public static StoreRepo newStoreRepo(TaltelinContext taltelinContext,
      StoreLocatorService storeLocatorApi, PreferredStoreApi preferredStoreApi) {
    return new StoreRepo(taltelinContext, storeLocatorApi, preferredStoreApi);
  }
}

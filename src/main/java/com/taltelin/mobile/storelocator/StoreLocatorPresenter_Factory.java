/*
 * Builds StoreLocatorPresenter instances from three providers: the app context, the FindSimilar
 * service and the FindStoresNearLocation service. Every get call creates a new presenter, so no
 * view, lastDisplayDate or lastDisplayedLocation carries over from an earlier one. A caller must
 * still call attachView before the presenter can show progress or results. The presenter's search
 * data does persist across instances, because it lives in the static StoreLocatorCache and not in
 * the presenter.
 */
package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.storelocator.service.ws.FindSimilar;
import com.taltelin.mobile.storelocator.service.ws.FindStoresNearLocation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreLocatorPresenter_Factory implements Factory<StoreLocatorPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<FindSimilar> findSimilarProvider;

  private final Provider<FindStoresNearLocation> findStoresNearLocationProvider;

  public StoreLocatorPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<FindSimilar> findSimilarProvider,
      Provider<FindStoresNearLocation> findStoresNearLocationProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.findSimilarProvider = findSimilarProvider;
    this.findStoresNearLocationProvider = findStoresNearLocationProvider;
  }

  @Override
  public final StoreLocatorPresenter get() {
    // Each call goes through provideInstance, which resolves all three providers again, so their
    // scoping decides whether dependencies are shared.
    return provideInstance(taltelinContextProvider, findSimilarProvider, findStoresNearLocationProvider);
  }

  public static StoreLocatorPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<FindSimilar> findSimilarProvider,
      Provider<FindStoresNearLocation> findStoresNearLocationProvider) {
    // The providers are read in constructor order: context, FindSimilar, then
    // FindStoresNearLocation.
    return new StoreLocatorPresenter(taltelinContextProvider.get(), findSimilarProvider.get(), findStoresNearLocationProvider.get());
  }

  public static StoreLocatorPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<FindSimilar> findSimilarProvider,
      Provider<FindStoresNearLocation> findStoresNearLocationProvider) {
    return new StoreLocatorPresenter_Factory(taltelinContextProvider, findSimilarProvider, findStoresNearLocationProvider);
  }

  /**
   * Builds a presenter from dependencies the caller already holds, skipping the providers
   * entirely.
   */
  public static StoreLocatorPresenter newStoreLocatorPresenter(TaltelinContext taltelinContext,
      FindSimilar findSimilar, FindStoresNearLocation findStoresNearLocation) {
    return new StoreLocatorPresenter(taltelinContext, findSimilar, findStoresNearLocation);
  }
}

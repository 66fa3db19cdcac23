/*
 * Dagger factory that builds the search presenter from providers of its two dependencies. get()
 * and provideInstance read both providers on every call, so each call constructs a new presenter.
 * create only stores the providers, and newPickUpLocationSearchPresenter builds a presenter
 * directly from values the caller already holds.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.service.ws.FindSimilarPickUpLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpLocationSearchPresenter_Factory implements Factory<PickUpLocationSearchPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<FindSimilarPickUpLocations> findSimilarPickUpLocationsProvider;

  public PickUpLocationSearchPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<FindSimilarPickUpLocations> findSimilarPickUpLocationsProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.findSimilarPickUpLocationsProvider = findSimilarPickUpLocationsProvider;
  }

  @Override
  public final PickUpLocationSearchPresenter get() {
    // Delegates to provideInstance, so both paths construct the presenter the same way.
    return provideInstance(taltelinContextProvider, findSimilarPickUpLocationsProvider);
  }

  public static PickUpLocationSearchPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FindSimilarPickUpLocations> findSimilarPickUpLocationsProvider) {
    return new PickUpLocationSearchPresenter(taltelinContextProvider.get(), findSimilarPickUpLocationsProvider.get());
  }

  public static PickUpLocationSearchPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FindSimilarPickUpLocations> findSimilarPickUpLocationsProvider) {
    return new PickUpLocationSearchPresenter_Factory(taltelinContextProvider, findSimilarPickUpLocationsProvider);
  }

  /**
   * Skips the providers entirely, for callers that already have both dependencies.
   */
  public static PickUpLocationSearchPresenter newPickUpLocationSearchPresenter(
      TaltelinContext taltelinContext, FindSimilarPickUpLocations findSimilarPickUpLocations) {
    return new PickUpLocationSearchPresenter(taltelinContext, findSimilarPickUpLocations);
  }
}

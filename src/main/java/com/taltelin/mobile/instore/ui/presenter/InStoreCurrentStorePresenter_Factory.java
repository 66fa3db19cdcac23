package com.taltelin.mobile.instore.ui.presenter;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds InStoreCurrentStorePresenter from a TaltelinContext taken from the provider at call time.
 */
public final class InStoreCurrentStorePresenter_Factory implements Factory<InStoreCurrentStorePresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public InStoreCurrentStorePresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public InStoreCurrentStorePresenter get() {
    // Each call to get() builds a new presenter, so this factory does not cache anything.
    return provideInstance(taltelinContextProvider);
  }

  public static InStoreCurrentStorePresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new InStoreCurrentStorePresenter(taltelinContextProvider.get());
  }

  public static InStoreCurrentStorePresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new InStoreCurrentStorePresenter_Factory(taltelinContextProvider);
  }

  /**
   * Lets callers that already hold a TaltelinContext build the presenter without going through a
   * provider.
   */
  public static InStoreCurrentStorePresenter newInStoreCurrentStorePresenter(
      TaltelinContext taltelinContext) {
    return new InStoreCurrentStorePresenter(taltelinContext);
  }
}

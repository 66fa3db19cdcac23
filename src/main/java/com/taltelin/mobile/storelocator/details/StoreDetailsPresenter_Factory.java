package com.taltelin.mobile.storelocator.details;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new presenter with a TaltelinContext taken from the provider
 * at that moment, so no instance is cached here.
 */
public final class StoreDetailsPresenter_Factory implements Factory<StoreDetailsPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public StoreDetailsPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public StoreDetailsPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * Reads the provider on every call, so the context is whatever the provider returns now rather
   * than one captured when the factory was created.
   */
  public static StoreDetailsPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new StoreDetailsPresenter(taltelinContextProvider.get());
  }

  public static StoreDetailsPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new StoreDetailsPresenter_Factory(taltelinContextProvider);
  }

  public static StoreDetailsPresenter newStoreDetailsPresenter(TaltelinContext taltelinContext) {
    return new StoreDetailsPresenter(taltelinContext);
  }
}

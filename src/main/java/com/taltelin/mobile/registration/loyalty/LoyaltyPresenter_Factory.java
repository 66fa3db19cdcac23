/*
 * Supplies LoyaltyPresenter instances built from a TaltelinContext provider; get, provideInstance
 * and newLoyaltyPresenter all call the same constructor. create wraps a provider in a new factory.
 * newLoyaltyPresenter takes the context itself rather than a provider.
 */
package com.taltelin.mobile.registration.loyalty;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyPresenter_Factory implements Factory<LoyaltyPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public LoyaltyPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public LoyaltyPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static LoyaltyPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    // A new presenter is built on every get, with the TaltelinContext read from the provider at that
    // moment.
    return new LoyaltyPresenter(taltelinContextProvider.get());
  }

  public static LoyaltyPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new LoyaltyPresenter_Factory(taltelinContextProvider);
  }

  public static LoyaltyPresenter newLoyaltyPresenter(TaltelinContext taltelinContext) {
    return new LoyaltyPresenter(taltelinContext);
  }
}

/*
 * Builds CheckoutPreferences for Dagger: the factory keeps a Provider of TaltelinContext, and
 * every get() call goes through provideInstance, which pulls a context from that provider and
 * constructs a new CheckoutPreferences, so repeated calls give distinct instances. The static
 * create method only wraps a provider in a new factory.
 */
package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPreferences_Factory implements Factory<CheckoutPreferences> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CheckoutPreferences_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CheckoutPreferences get() {
    return provideInstance(taltelinContextProvider);
  }

  public static CheckoutPreferences provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutPreferences(taltelinContextProvider.get());
  }

  public static CheckoutPreferences_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutPreferences_Factory(taltelinContextProvider);
  }

  /**
   * Builds an instance straight from a context the caller already has, with no provider involved.
   */
  public static CheckoutPreferences newCheckoutPreferences(TaltelinContext taltelinContext) {
    return new CheckoutPreferences(taltelinContext);
  }
}

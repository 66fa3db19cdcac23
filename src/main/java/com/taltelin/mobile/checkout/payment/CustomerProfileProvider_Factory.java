/*
 * Supplies CustomerProfileProvider instances to the injection graph from one TaltelinContext
 * provider. get() delegates to the static provideInstance. create() wraps a provider into a
 * factory, and newCustomerProfileProvider takes a context the caller already holds.
 */
package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CustomerProfileProvider from a TaltelinContext. The context is read from its provider on
 * every get(), and no result is cached here.
 */
public final class CustomerProfileProvider_Factory implements Factory<CustomerProfileProvider> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CustomerProfileProvider_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CustomerProfileProvider get() {
    return provideInstance(taltelinContextProvider);
  }

  public static CustomerProfileProvider provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The context is resolved before the constructor runs, so if the provider throws, no
    // CustomerProfileProvider is created.
    return new CustomerProfileProvider(taltelinContextProvider.get());
  }

  public static CustomerProfileProvider_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CustomerProfileProvider_Factory(taltelinContextProvider);
  }

  /**
   * Uses the given context as is, with no provider lookup.
   */
  public static CustomerProfileProvider newCustomerProfileProvider(TaltelinContext taltelinContext) {
    return new CustomerProfileProvider(taltelinContext);
  }
}

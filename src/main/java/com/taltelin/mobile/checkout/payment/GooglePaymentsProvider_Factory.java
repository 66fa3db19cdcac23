/*
 * Supplies GooglePaymentsProvider instances from one TaltelinContext provider. get() goes through
 * the static provideInstance. create() builds the factory around a provider, and
 * newGooglePaymentsProvider takes a context the caller has already resolved.
 */
package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GooglePaymentsProvider from a TaltelinContext. The context is read from its provider on
 * every get(), and no result is cached here.
 */
public final class GooglePaymentsProvider_Factory implements Factory<GooglePaymentsProvider> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public GooglePaymentsProvider_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public GooglePaymentsProvider get() {
    return provideInstance(taltelinContextProvider);
  }

  public static GooglePaymentsProvider provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is asked first and its result goes straight into the constructor. Each call
    // therefore gives a separate GooglePaymentsProvider.
    return new GooglePaymentsProvider(taltelinContextProvider.get());
  }

  public static GooglePaymentsProvider_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new GooglePaymentsProvider_Factory(taltelinContextProvider);
  }

  public static GooglePaymentsProvider newGooglePaymentsProvider(TaltelinContext taltelinContext) {
    // No provider is involved; the caller decides which context is used.
    return new GooglePaymentsProvider(taltelinContext);
  }
}

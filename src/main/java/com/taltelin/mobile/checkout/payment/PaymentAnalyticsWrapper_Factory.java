/*
 * Supplies PaymentAnalyticsWrapper instances from one TaltelinContext provider. get() routes
 * through the static provideInstance. create() wraps a provider, and newPaymentAnalyticsWrapper
 * builds directly from a context that is already resolved.
 */
package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentAnalyticsWrapper from a TaltelinContext. The context is read from its provider on
 * every get(), and no result is cached here.
 */
public final class PaymentAnalyticsWrapper_Factory implements Factory<PaymentAnalyticsWrapper> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PaymentAnalyticsWrapper_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public PaymentAnalyticsWrapper get() {
    return provideInstance(taltelinContextProvider);
  }

  public static PaymentAnalyticsWrapper provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The context is fetched before construction, so a failing provider leaves no wrapper behind.
    // Every call returns a fresh wrapper.
    return new PaymentAnalyticsWrapper(taltelinContextProvider.get());
  }

  public static PaymentAnalyticsWrapper_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PaymentAnalyticsWrapper_Factory(taltelinContextProvider);
  }

  public static PaymentAnalyticsWrapper newPaymentAnalyticsWrapper(
      TaltelinContext taltelinContext) {
    // Takes the context directly, for callers that bypass the provider.
    return new PaymentAnalyticsWrapper(taltelinContext);
  }
}

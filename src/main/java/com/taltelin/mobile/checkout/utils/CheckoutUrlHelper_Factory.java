/*
 * Supplies CheckoutUrlHelper objects through Dagger's Factory interface: it holds a Provider of
 * TaltelinContext, and get() delegates to provideInstance, which fetches a context and constructs
 * a fresh helper each time, so URLs set on one helper are not shared with the next.
 */
package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutUrlHelper_Factory implements Factory<CheckoutUrlHelper> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CheckoutUrlHelper_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CheckoutUrlHelper get() {
    return provideInstance(taltelinContextProvider);
  }

  public static CheckoutUrlHelper provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutUrlHelper(taltelinContextProvider.get());
  }

  public static CheckoutUrlHelper_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutUrlHelper_Factory(taltelinContextProvider);
  }

  /**
   * Constructs a helper from a context passed in directly instead of through the held provider.
   */
  public static CheckoutUrlHelper newCheckoutUrlHelper(TaltelinContext taltelinContext) {
    return new CheckoutUrlHelper(taltelinContext);
  }
}

/*
 * Supplies PaymentSummaries instances from a CartHelper provider. get() delegates to the static
 * provideInstance, create() wraps a provider, and newPaymentSummaries builds from a CartHelper the
 * caller already has.
 */
package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaries_Factory implements Factory<PaymentSummaries> {
  private final Provider<CartHelper> cartHelperProvider;

  public PaymentSummaries_Factory(Provider<CartHelper> cartHelperProvider) {
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public PaymentSummaries get() {
    return provideInstance(cartHelperProvider);
  }

  public static PaymentSummaries provideInstance(Provider<CartHelper> cartHelperProvider) {
    // The CartHelper is fetched on each call, and every call returns a new PaymentSummaries.
    return new PaymentSummaries(cartHelperProvider.get());
  }

  public static PaymentSummaries_Factory create(Provider<CartHelper> cartHelperProvider) {
    return new PaymentSummaries_Factory(cartHelperProvider);
  }

  public static PaymentSummaries newPaymentSummaries(CartHelper cartHelper) {
    return new PaymentSummaries(cartHelper);
  }
}

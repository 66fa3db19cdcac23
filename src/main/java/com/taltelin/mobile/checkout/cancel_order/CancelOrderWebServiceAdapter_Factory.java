/*
 * Builds a CancelOrderWebServiceAdapter from a TaltelinContext and a CheckoutService, taking both
 * from providers on each get() call, so a new adapter is made every time. CancelOrder_Factory
 * takes a provider of this adapter type.
 */
package com.taltelin.mobile.checkout.cancel_order;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderWebServiceAdapter_Factory
    implements Factory<CancelOrderWebServiceAdapter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Supplies the service the adapter calls; a non-success response or an I/O error from it
   * surfaces from cancelOrder as an exception.
   */
  private final Provider<CheckoutService> apiProvider;

  public CancelOrderWebServiceAdapter_Factory(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CheckoutService> apiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CancelOrderWebServiceAdapter get() {
    return provideInstance(taltelinContextProvider, apiProvider);
  }

  public static CancelOrderWebServiceAdapter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CheckoutService> apiProvider) {
    return new CancelOrderWebServiceAdapter(taltelinContextProvider.get(), apiProvider.get());
  }

  public static CancelOrderWebServiceAdapter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CheckoutService> apiProvider) {
    return new CancelOrderWebServiceAdapter_Factory(taltelinContextProvider, apiProvider);
  }

  /**
   * Wires the adapter directly when both dependencies are already in hand.
   */
  public static CancelOrderWebServiceAdapter newCancelOrderWebServiceAdapter(
      TaltelinContext taltelinContext, CheckoutService api) {
    return new CancelOrderWebServiceAdapter(taltelinContext, api);
  }
}

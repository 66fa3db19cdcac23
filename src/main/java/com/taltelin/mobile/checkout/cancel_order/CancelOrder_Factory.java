/*
 * Creates a CancelOrder around a CancelOrderWebServiceAdapter, one new instance per get() call.
 * CancelOrder keeps the last Receiver in a field, so callers that each call get() do not share
 * that receiver.
 */
package com.taltelin.mobile.checkout.cancel_order;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrder_Factory implements Factory<CancelOrder> {
  private final Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider;

  public CancelOrder_Factory(
      Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider) {
    this.cancelOrderWebServiceAdapterProvider = cancelOrderWebServiceAdapterProvider;
  }

  @Override
  public CancelOrder get() {
    return provideInstance(cancelOrderWebServiceAdapterProvider);
  }

  public static CancelOrder provideInstance(
      Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider) {
    // The adapter is fetched once here and reused for every execute() call on the resulting
    // CancelOrder.
    return new CancelOrder(cancelOrderWebServiceAdapterProvider.get());
  }

  public static CancelOrder_Factory create(
      Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider) {
    return new CancelOrder_Factory(cancelOrderWebServiceAdapterProvider);
  }

  /**
   * Skips the provider when an adapter already exists.
   */
  public static CancelOrder newCancelOrder(
      CancelOrderWebServiceAdapter cancelOrderWebServiceAdapter) {
    return new CancelOrder(cancelOrderWebServiceAdapter);
  }
}

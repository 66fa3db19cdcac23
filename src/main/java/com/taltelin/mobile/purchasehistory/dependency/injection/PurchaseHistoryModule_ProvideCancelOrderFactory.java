/*
 * Builds CancelOrder use cases from a provider of CancelOrderWebServiceAdapter, passing through
 * get, provideInstance, proxyProvideCancelOrder and then PurchaseHistoryModule.provideCancelOrder,
 * with a null check on the result.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.checkout.cancel_order.CancelOrder;
import com.taltelin.mobile.checkout.cancel_order.CancelOrderWebServiceAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideCancelOrderFactory implements Factory<CancelOrder> {
  private final Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider;

  public PurchaseHistoryModule_ProvideCancelOrderFactory(
      Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider) {
    this.cancelOrderWebServiceAdapterProvider = cancelOrderWebServiceAdapterProvider;
  }

  @Override
  public final CancelOrder get() {
    // If the given provider builds a new adapter on each call, as an unscoped binding does, every
    // CancelOrder gets its own adapter.
    return provideInstance(cancelOrderWebServiceAdapterProvider);
  }

  public static CancelOrder provideInstance(
      Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider) {
    return proxyProvideCancelOrder(cancelOrderWebServiceAdapterProvider.get());
  }

  public static PurchaseHistoryModule_ProvideCancelOrderFactory create(
      Provider<CancelOrderWebServiceAdapter> cancelOrderWebServiceAdapterProvider) {
    return new PurchaseHistoryModule_ProvideCancelOrderFactory(
        cancelOrderWebServiceAdapterProvider);
  }

  /**
   * Usable without a provider when the adapter is already at hand; only the returned CancelOrder
   * is checked, and a null result raises a NullPointerException carrying the message.
   */
  public static CancelOrder proxyProvideCancelOrder(
      CancelOrderWebServiceAdapter cancelOrderWebServiceAdapter) {
    return Preconditions.checkNotNull(
        PurchaseHistoryModule.provideCancelOrder(cancelOrderWebServiceAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

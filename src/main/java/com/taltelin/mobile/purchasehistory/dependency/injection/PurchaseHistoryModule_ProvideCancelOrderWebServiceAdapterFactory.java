/*
 * Builds CancelOrderWebServiceAdapter instances from two providers, one for a TaltelinContext and
 * one for a CheckoutService. get() delegates to provideInstance, which resolves both providers,
 * and then to the proxy method, which calls
 * PurchaseHistoryModule.provideCancelOrderWebServiceAdapter and rejects a null result. The factory
 * holds no other state, so every get() yields a new adapter.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.cancel_order.CancelOrderWebServiceAdapter;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideCancelOrderWebServiceAdapterFactory
    implements Factory<CancelOrderWebServiceAdapter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  /**
   * Only keeps the two providers; neither is called until get().
   */
  public PurchaseHistoryModule_ProvideCancelOrderWebServiceAdapterFactory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
  }

  @Override
  public final CancelOrderWebServiceAdapter get() {
    return provideInstance(taltelinContextProvider, checkoutServiceProvider);
  }

  public static CancelOrderWebServiceAdapter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    // The context is resolved before the checkout service; if the first get() throws, the second
    // provider is never asked.
    return proxyProvideCancelOrderWebServiceAdapter(
        taltelinContextProvider.get(), checkoutServiceProvider.get());
  }

  public static PurchaseHistoryModule_ProvideCancelOrderWebServiceAdapterFactory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    return new PurchaseHistoryModule_ProvideCancelOrderWebServiceAdapterFactory(
        taltelinContextProvider, checkoutServiceProvider);
  }

  /**
   * Takes both values already resolved and passes them on unchecked; a null adapter returned by
   * the module raises a NullPointerException carrying the message.
   */
  public static CancelOrderWebServiceAdapter proxyProvideCancelOrderWebServiceAdapter(
      TaltelinContext taltelinContext, CheckoutService checkoutService) {
    return Preconditions.checkNotNull(
        PurchaseHistoryModule.provideCancelOrderWebServiceAdapter(taltelinContext, checkoutService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds CheckoutWebServiceAdapter instances for Dagger from three providers: context, Gson and
 * the checkout service. get() and provideInstance resolve each provider at call time.
 * newCheckoutWebServiceAdapter instead takes ready instances and skips the providers.
 */
package com.taltelin.mobile.checkout.create_order;

import com.google.gson.Gson;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutWebServiceAdapter_Factory implements Factory<CheckoutWebServiceAdapter> {
  /**
   * The providers are stored rather than resolved, so each get() asks them afresh. Whether the
   * dependencies are shared depends on the providers' own scoping.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CheckoutService> apiProvider;

  public CheckoutWebServiceAdapter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider,
      Provider<CheckoutService> apiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Each call constructs a new adapter, so this factory does no caching of its own.
   */
  @Override
  public final CheckoutWebServiceAdapter get() {
    return provideInstance(taltelinContextProvider, gsonProvider, apiProvider);
  }

  public static CheckoutWebServiceAdapter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider,
      Provider<CheckoutService> apiProvider) {
    return new CheckoutWebServiceAdapter(
        taltelinContextProvider.get(), gsonProvider.get(), apiProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static CheckoutWebServiceAdapter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider,
      Provider<CheckoutService> apiProvider) {
    return new CheckoutWebServiceAdapter_Factory(
        taltelinContextProvider, gsonProvider, apiProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build an adapter without wrapping them
   * in providers.
   */
  public static CheckoutWebServiceAdapter newCheckoutWebServiceAdapter(
      TaltelinContext taltelinContext, Gson gson, CheckoutService api) {
    return new CheckoutWebServiceAdapter(taltelinContext, gson, api);
  }
}

/*
 * Builds ReleaseOrderService for dependency injection by taking each of its three dependencies
 * from a Provider. create wraps the providers in a factory, get and provideInstance resolve them
 * and call the constructor, and newReleaseOrderService builds from values that are already
 * resolved.
 */
package com.taltelin.mobile.checkout.release_order;

import com.google.gson.Gson;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseOrderService_Factory implements Factory<ReleaseOrderService> {
  /**
   * The three providers are kept unresolved and are read only when an instance is built.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CheckoutService> apiProvider;

  public ReleaseOrderService_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider, Provider<CheckoutService> apiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public final ReleaseOrderService get() {
    // Every call resolves all three providers and builds a new service; this factory caches
    // nothing.
    return provideInstance(taltelinContextProvider, gsonProvider, apiProvider);
  }

  public static ReleaseOrderService provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider,
      Provider<CheckoutService> apiProvider) {
    // Providers are resolved in the constructor's parameter order: context, then Gson, then the
    // API.
    return new ReleaseOrderService(
        taltelinContextProvider.get(), gsonProvider.get(), apiProvider.get());
  }

  public static ReleaseOrderService_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider,
      Provider<CheckoutService> apiProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new ReleaseOrderService_Factory(taltelinContextProvider, gsonProvider, apiProvider);
  }

  public static ReleaseOrderService newReleaseOrderService(
      TaltelinContext taltelinContext, Gson gson, CheckoutService api) {
    // Bypasses the providers for callers that already hold the three dependencies.
    return new ReleaseOrderService(taltelinContext, gson, api);
  }
}

/*
 * Builds PurchaseHistoryOrdersFragmentPresenter instances for the dependency graph from two
 * providers, one for the API and one for the context. get and provideInstance pull a fresh value
 * from each provider and construct a new presenter on every call, so nothing is cached here.
 * create wraps the providers, and newPurchaseHistoryOrdersFragmentPresenter constructs a presenter
 * directly from values that are already at hand.
 */
package com.taltelin.mobile.purchasehistory.list;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseHistoryOrdersFragmentPresenter_Factory implements Factory<PurchaseHistoryOrdersFragmentPresenter> {
  private final Provider<PurchaseHistoryApi> apiProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public PurchaseHistoryOrdersFragmentPresenter_Factory(Provider<PurchaseHistoryApi> apiProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.apiProvider = apiProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final PurchaseHistoryOrdersFragmentPresenter get() {
    return provideInstance(apiProvider, taltelinContextProvider);
  }

  public static PurchaseHistoryOrdersFragmentPresenter provideInstance(
      Provider<PurchaseHistoryApi> apiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    // Argument order matches the presenter constructor: the API first, then the context.
    return new PurchaseHistoryOrdersFragmentPresenter(apiProvider.get(), taltelinContextProvider.get());
  }

  public static PurchaseHistoryOrdersFragmentPresenter_Factory create(
      Provider<PurchaseHistoryApi> apiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    return new PurchaseHistoryOrdersFragmentPresenter_Factory(apiProvider, taltelinContextProvider);
  }

  public static PurchaseHistoryOrdersFragmentPresenter newPurchaseHistoryOrdersFragmentPresenter(
      PurchaseHistoryApi api, TaltelinContext context) {
    return new PurchaseHistoryOrdersFragmentPresenter(api, context);
  }
}

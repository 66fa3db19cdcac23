/*
 * Builds PurchaseDetailsPresenter instances for Dagger from five providers, one per constructor
 * argument. get reads a value from each provider and calls the constructor, so every get builds a
 * new presenter. create wraps a set of providers in a factory. newPurchaseDetailsPresenter builds
 * directly when the caller already holds the dependencies.
 */
package com.taltelin.mobile.purchasehistory.details;

import com.taltelin.mobile.checkout.cancel_order.CancelOrder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.InitiateModification;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseDetailsPresenter_Factory implements Factory<PurchaseDetailsPresenter> {
  /**
   * The providers are kept instead of being resolved at once, so every get asks them again. Each
   * provider decides whether it returns a shared object or a new one.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CancelOrder> cancelOrderProvider;

  private final Provider<InitiateModification> initiateModificationProvider;

  private final Provider<PurchaseHistoryApi> purchaseHistoryApiProvider;

  private final Provider<SearchCategoryFetcher> categoryFetcherProvider;

  public PurchaseDetailsPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CancelOrder> cancelOrderProvider,
      Provider<InitiateModification> initiateModificationProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider,
      Provider<SearchCategoryFetcher> categoryFetcherProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cancelOrderProvider = cancelOrderProvider;
    this.initiateModificationProvider = initiateModificationProvider;
    this.purchaseHistoryApiProvider = purchaseHistoryApiProvider;
    this.categoryFetcherProvider = categoryFetcherProvider;
  }

  @Override
  public final PurchaseDetailsPresenter get() {
    // Delegates to provideInstance so the instance path and the static path share one way of
    // building.
    return provideInstance(taltelinContextProvider, cancelOrderProvider, initiateModificationProvider, purchaseHistoryApiProvider, categoryFetcherProvider);
  }

  public static PurchaseDetailsPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<CancelOrder> cancelOrderProvider, Provider<InitiateModification> initiateModificationProvider, Provider<PurchaseHistoryApi> purchaseHistoryApiProvider, Provider<SearchCategoryFetcher> categoryFetcherProvider) {
    // Providers are read in constructor order: context, cancel order, initiate modification,
    // history API, category fetcher. A change to the presenter constructor must keep this order in
    // step.
    return new PurchaseDetailsPresenter(taltelinContextProvider.get(), cancelOrderProvider.get(), initiateModificationProvider.get(), purchaseHistoryApiProvider.get(), categoryFetcherProvider.get());
  }

  public static PurchaseDetailsPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider, Provider<CancelOrder> cancelOrderProvider, Provider<InitiateModification> initiateModificationProvider, Provider<PurchaseHistoryApi> purchaseHistoryApiProvider, Provider<SearchCategoryFetcher> categoryFetcherProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new PurchaseDetailsPresenter_Factory(taltelinContextProvider, cancelOrderProvider, initiateModificationProvider, purchaseHistoryApiProvider, categoryFetcherProvider);
  }

  public static PurchaseDetailsPresenter newPurchaseDetailsPresenter(TaltelinContext taltelinContext, CancelOrder cancelOrder, InitiateModification initiateModification, PurchaseHistoryApi purchaseHistoryApi, SearchCategoryFetcher categoryFetcher) {
    // Plain constructor call that takes the dependencies as given, with no providers.
    return new PurchaseDetailsPresenter(taltelinContext, cancelOrder, initiateModification, purchaseHistoryApi, categoryFetcher);
  }
}

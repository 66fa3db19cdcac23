/*
 * Builds the purchase-details presenter for dependency injection by taking one value from each of
 * five providers and passing them to PurchaseHistoryModule.purchaseDetailsPresenter. The instance
 * method get() only delegates to the static provideInstance, which resolves every provider at call
 * time. The static proxyPurchaseDetailsPresenter then makes the module call and rejects a null
 * result. The static create() wraps the five providers in a new factory, and that factory holds no
 * other state.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.checkout.cancel_order.CancelOrder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsContract;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.InitiateModification;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached presenter, so whether repeated get() calls share one instance is decided by the
 * providers and the module method, not here.
 */
public final class PurchaseHistoryModule_PurchaseDetailsPresenterFactory implements Factory<PurchaseDetailsContract.Presenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CancelOrder> cancelOrderProvider;

  private final Provider<PurchaseHistoryApi> apiProvider;

  private final Provider<InitiateModification> initiateModificationProvider;

  private final Provider<SearchCategoryFetcher> searchCategoryFetcherProvider;

  public PurchaseHistoryModule_PurchaseDetailsPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CancelOrder> cancelOrderProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<InitiateModification> initiateModificationProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cancelOrderProvider = cancelOrderProvider;
    this.apiProvider = apiProvider;
    this.initiateModificationProvider = initiateModificationProvider;
    this.searchCategoryFetcherProvider = searchCategoryFetcherProvider;
  }

  @Override
  public final PurchaseDetailsContract.Presenter get() {
    // Each call resolves all five providers again through provideInstance.
    return provideInstance(taltelinContextProvider, cancelOrderProvider, apiProvider, initiateModificationProvider, searchCategoryFetcherProvider);
  }

  public static PurchaseDetailsContract.Presenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CancelOrder> cancelOrderProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<InitiateModification> initiateModificationProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the listed order
    // before the module method runs.
    return proxyPurchaseDetailsPresenter(taltelinContextProvider.get(), cancelOrderProvider.get(), apiProvider.get(), initiateModificationProvider.get(), searchCategoryFetcherProvider.get());
  }

  public static PurchaseHistoryModule_PurchaseDetailsPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CancelOrder> cancelOrderProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<InitiateModification> initiateModificationProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider) {
    return new PurchaseHistoryModule_PurchaseDetailsPresenterFactory(taltelinContextProvider, cancelOrderProvider, apiProvider, initiateModificationProvider, searchCategoryFetcherProvider);
  }

  public static PurchaseDetailsContract.Presenter proxyPurchaseDetailsPresenter(
      TaltelinContext taltelinContext,
      CancelOrder cancelOrder,
      PurchaseHistoryApi api,
      InitiateModification initiateModification,
      SearchCategoryFetcher searchCategoryFetcher) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module method
    // returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(PurchaseHistoryModule.purchaseDetailsPresenter(taltelinContext, cancelOrder, api, initiateModification, searchCategoryFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds CancelledOrderDetailPresenter instances from seven providers held in final fields. get
 * delegates to provideInstance, which calls get on every provider in the constructor's argument
 * order and hands the results to a new presenter. create is the static way to obtain the factory.
 * newCancelledOrderDetailPresenter builds a presenter from values the caller has already resolved.
 */
package com.taltelin.mobile.purchasehistory.presenter.cancelledorder;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater;
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelledOrderDetailPresenter_Factory implements Factory<CancelledOrderDetailPresenter> {
  /**
   * Every provider field is assigned once in the constructor. Each field's position in the
   * constructor call fixes which presenter parameter it feeds.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ProductManager> productManagerProvider;

  /**
   * The same type is named purchaseHistoryApiProvider in the past purchase factory. Only the
   * argument position matters to the constructor call.
   */
  private final Provider<PurchaseHistoryApi> apiProvider;

  private final Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider;

  private final Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider;

  private final Provider<ProductConverterInteractor> productConverterInteractorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  /**
   * Only stores the references and invokes no provider, so dependencies are resolved only when a
   * presenter is requested.
   */
  public CancelledOrderDetailPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.productManagerProvider = productManagerProvider;
    this.apiProvider = apiProvider;
    this.cacheUpdaterProvider = cacheUpdaterProvider;
    this.repurchaseCacheUpdaterProvider = repurchaseCacheUpdaterProvider;
    this.productConverterInteractorProvider = productConverterInteractorProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  /**
   * Nothing is cached here, so each call yields a distinct presenter built from whatever the
   * providers return at that moment.
   */
  @Override
  public final CancelledOrderDetailPresenter get() {
    return provideInstance(taltelinContextProvider, productManagerProvider, apiProvider, cacheUpdaterProvider, repurchaseCacheUpdaterProvider, productConverterInteractorProvider, cartHelperProvider);
  }

  /**
   * Java evaluates the arguments left to right, so if a provider throws, the providers after it
   * are never asked and no presenter is created.
   */
  public static CancelledOrderDetailPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new CancelledOrderDetailPresenter(taltelinContextProvider.get(), productManagerProvider.get(), apiProvider.get(), cacheUpdaterProvider.get(), repurchaseCacheUpdaterProvider.get(), productConverterInteractorProvider.get(), cartHelperProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It gives callers a static entry point that takes the
   * same seven providers in the same order.
   */
  public static CancelledOrderDetailPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new CancelledOrderDetailPresenter_Factory(taltelinContextProvider, productManagerProvider, apiProvider, cacheUpdaterProvider, repurchaseCacheUpdaterProvider, productConverterInteractorProvider, cartHelperProvider);
  }

  /**
   * Skips providers entirely. The caller must pass the dependencies in the constructor's order,
   * with the context first and the cart helper last.
   */
  public static CancelledOrderDetailPresenter newCancelledOrderDetailPresenter(
      TaltelinContext taltelinContext, ProductManager productManager, PurchaseHistoryApi api,
      PurchaseDetailCacheUpdater cacheUpdater, RepurchaseCacheUpdater repurchaseCacheUpdater,
      ProductConverterInteractor productConverterInteractor, CartHelper cartHelper) {
    return new CancelledOrderDetailPresenter(taltelinContext, productManager, api, cacheUpdater, repurchaseCacheUpdater, productConverterInteractor, cartHelper);
  }
}

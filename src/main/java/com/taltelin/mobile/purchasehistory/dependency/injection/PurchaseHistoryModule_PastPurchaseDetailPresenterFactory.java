/*
 * Builds PastPurchaseDetailContract.Presenter instances for Dagger. The instance holds one
 * provider per parameter of PurchaseHistoryModule.pastPurchaseDetailPresenter, and get() delegates
 * to provideInstance, which resolves them all and passes the values to
 * proxyPastPurchaseDetailPresenter. That method calls the module and turns a null result into an
 * exception. Nothing is cached here, so every get() yields a new presenter.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.purchasehistory.contract.PastPurchaseDetailContract;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater;
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_PastPurchaseDetailPresenterFactory implements Factory<PastPurchaseDetailContract.Presenter> {
  /**
   * The seven providers follow the module method's parameters in name and order and are final, set
   * once in the constructor.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<PurchaseHistoryApi> purchaseHistoryApiProvider;

  private final Provider<PurchaseDetailCacheUpdater> purchaseDetailCacheUpdaterProvider;

  private final Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider;

  private final Provider<ProductConverterInteractor> productConverterInteractorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  /**
   * Only assigns the fields; no provider is called, so construction cannot fail because of a
   * dependency.
   */
  public PurchaseHistoryModule_PastPurchaseDetailPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider,
      Provider<PurchaseDetailCacheUpdater> purchaseDetailCacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.productManagerProvider = productManagerProvider;
    this.purchaseHistoryApiProvider = purchaseHistoryApiProvider;
    this.purchaseDetailCacheUpdaterProvider = purchaseDetailCacheUpdaterProvider;
    this.repurchaseCacheUpdaterProvider = repurchaseCacheUpdaterProvider;
    this.productConverterInteractorProvider = productConverterInteractorProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  /**
   * Runs the whole chain on each call; two injections of this presenter therefore get two separate
   * instances.
   */
  @Override
  public final PastPurchaseDetailContract.Presenter get() {
    return
        provideInstance(
            taltelinContextProvider,
            productManagerProvider,
            purchaseHistoryApiProvider,
            purchaseDetailCacheUpdaterProvider,
            repurchaseCacheUpdaterProvider,
            productConverterInteractorProvider,
            cartHelperProvider);
  }

  /**
   * Providers are resolved left to right in Java's argument evaluation order, from the context
   * through the cart helper; an exception in one skips the rest, and the module method is never
   * reached.
   */
  public static PastPurchaseDetailContract.Presenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider,
      Provider<PurchaseDetailCacheUpdater> purchaseDetailCacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    return proxyPastPurchaseDetailPresenter(
        taltelinContextProvider.get(),
        productManagerProvider.get(),
        purchaseHistoryApiProvider.get(),
        purchaseDetailCacheUpdaterProvider.get(),
        repurchaseCacheUpdaterProvider.get(),
        productConverterInteractorProvider.get(),
        cartHelperProvider.get());
  }

  /**
   * Static entry equivalent to the constructor, taking the same providers in the same order and
   * adding nothing.
   */
  public static PurchaseHistoryModule_PastPurchaseDetailPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider,
      Provider<PurchaseDetailCacheUpdater> purchaseDetailCacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new PurchaseHistoryModule_PastPurchaseDetailPresenterFactory(
        taltelinContextProvider,
        productManagerProvider,
        purchaseHistoryApiProvider,
        purchaseDetailCacheUpdaterProvider,
        repurchaseCacheUpdaterProvider,
        productConverterInteractorProvider,
        cartHelperProvider);
  }

  /**
   * Takes resolved dependencies and passes them on positionally to the module method. Only the
   * returned presenter is checked: a null result raises a NullPointerException carrying the
   * message, while null arguments go through unchanged.
   */
  public static PastPurchaseDetailContract.Presenter proxyPastPurchaseDetailPresenter(
      TaltelinContext taltelinContext,
      ProductManager productManager,
      PurchaseHistoryApi purchaseHistoryApi,
      PurchaseDetailCacheUpdater purchaseDetailCacheUpdater,
      RepurchaseCacheUpdater repurchaseCacheUpdater,
      ProductConverterInteractor productConverterInteractor,
      CartHelper cartHelper) {
    return Preconditions.checkNotNull(
        PurchaseHistoryModule.pastPurchaseDetailPresenter(
            taltelinContext,
            productManager,
            purchaseHistoryApi,
            purchaseDetailCacheUpdater,
            repurchaseCacheUpdater,
            productConverterInteractor,
            cartHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

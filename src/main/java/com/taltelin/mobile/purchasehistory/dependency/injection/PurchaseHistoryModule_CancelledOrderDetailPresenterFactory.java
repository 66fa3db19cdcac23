/*
 * Builds CancelledOrderDetailContract.Presenter instances for Dagger from seven stored providers.
 * Each get() goes to provideInstance, which resolves every provider, then to
 * proxyCancelledOrderDetailPresenter, which calls
 * PurchaseHistoryModule.cancelledOrderDetailPresenter and rejects a null result. The factory keeps
 * no state beyond its providers, so each get() builds a new presenter, and shared instances arise
 * only if a provider caches its own value.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.purchasehistory.contract.CancelledOrderDetailContract;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater;
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_CancelledOrderDetailPresenterFactory implements Factory<CancelledOrderDetailContract.Presenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ProductManager> productManagerProvider;

  /**
   * apiProvider supplies the PurchaseHistoryApi and cacheUpdaterProvider the
   * PurchaseDetailCacheUpdater; these short field names differ from the module method's parameter
   * names.
   */
  private final Provider<PurchaseHistoryApi> apiProvider;

  private final Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider;

  private final Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider;

  private final Provider<ProductConverterInteractor> productConverterInteractorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs, and a null
   * provider fails only at that point.
   */
  public PurchaseHistoryModule_CancelledOrderDetailPresenterFactory(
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
   * Each call resolves all seven providers afresh and returns the new presenter that the module
   * method constructs.
   */
  @Override
  public final CancelledOrderDetailContract.Presenter get() {
    return
        provideInstance(
            taltelinContextProvider,
            productManagerProvider,
            apiProvider,
            cacheUpdaterProvider,
            repurchaseCacheUpdaterProvider,
            productConverterInteractorProvider,
            cartHelperProvider);
  }

  /**
   * The providers are resolved in the module method's parameter order, from taltelinContext through
   * cartHelper.
   */
  public static CancelledOrderDetailContract.Presenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    // If any provider's get() throws, the providers after it are not called and no presenter is
    // built.
    return proxyCancelledOrderDetailPresenter(
        taltelinContextProvider.get(),
        productManagerProvider.get(),
        apiProvider.get(),
        cacheUpdaterProvider.get(),
        repurchaseCacheUpdaterProvider.get(),
        productConverterInteractorProvider.get(),
        cartHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical arguments; it adds no caching and no
   * checks.
   */
  public static PurchaseHistoryModule_CancelledOrderDetailPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<PurchaseHistoryApi> apiProvider,
      Provider<PurchaseDetailCacheUpdater> cacheUpdaterProvider,
      Provider<RepurchaseCacheUpdater> repurchaseCacheUpdaterProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new PurchaseHistoryModule_CancelledOrderDetailPresenterFactory(
        taltelinContextProvider,
        productManagerProvider,
        apiProvider,
        cacheUpdaterProvider,
        repurchaseCacheUpdaterProvider,
        productConverterInteractorProvider,
        cartHelperProvider);
  }

  /**
   * Takes already resolved values, so a caller holding the dependencies can build the presenter
   * without providers. Preconditions.checkNotNull throws a NullPointerException carrying the
   * message only when the module method returns null; the seven arguments are passed on unchecked.
   */
  public static CancelledOrderDetailContract.Presenter proxyCancelledOrderDetailPresenter(
      TaltelinContext taltelinContext,
      ProductManager productManager,
      PurchaseHistoryApi purchaseHistoryApi,
      PurchaseDetailCacheUpdater purchaseDetailCacheUpdater,
      RepurchaseCacheUpdater repurchaseCacheUpdater,
      ProductConverterInteractor productConverterInteractor,
      CartHelper cartHelper) {
    return Preconditions.checkNotNull(
        PurchaseHistoryModule.cancelledOrderDetailPresenter(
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

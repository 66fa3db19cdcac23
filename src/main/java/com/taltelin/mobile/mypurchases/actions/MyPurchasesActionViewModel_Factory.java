/*
 * Produces MyPurchasesActionViewModel instances for Dagger from nine providers. The constructor,
 * or create, keeps the providers. get reads one value from each and hands them, in constructor
 * order, to newInstance, which calls the view model constructor. No instance is cached, so each
 * get yields a new view model wired with whatever the providers return at that moment.
 */
package com.taltelin.mobile.mypurchases.actions;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.cancelorder.CancelOrderInteractor;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesRepository;
import com.taltelin.mobile.mypurchases.common.network.SimpleStoreFetcher;
import com.taltelin.mobile.mypurchases.common.utility.MyPurchasesAnalytics;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory. get is the instance path, and create and newInstance are the static
 * paths.
 */
public final class MyPurchasesActionViewModel_Factory implements Factory<MyPurchasesActionViewModel> {
  /**
   * The stored providers are queried lazily, on every get, never at construction.
   */
  private final Provider<MyPurchasesRepository> repoProvider;

  private final Provider<CancelOrderInteractor> cancelOrderInteractorProvider;

  private final Provider<MyPurchasesAnalytics> analyticsProvider;

  private final Provider<SearchCategoryFetcher> categoryFetcherProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<SimpleStoreFetcher> storeFetcherProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  /**
   * Plain assignment of the nine providers. Their order here must match the order newInstance and
   * the view model constructor expect.
   */
  public MyPurchasesActionViewModel_Factory(Provider<MyPurchasesRepository> repoProvider,
      Provider<CancelOrderInteractor> cancelOrderInteractorProvider,
      Provider<MyPurchasesAnalytics> analyticsProvider,
      Provider<SearchCategoryFetcher> categoryFetcherProvider,
      Provider<CartHelper> cartHelperProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Telemeter> telemeterProvider, Provider<SimpleStoreFetcher> storeFetcherProvider,
      Provider<TaltelinBanner> bannerProvider) {
    this.repoProvider = repoProvider;
    this.cancelOrderInteractorProvider = cancelOrderInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.categoryFetcherProvider = categoryFetcherProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.telemeterProvider = telemeterProvider;
    this.storeFetcherProvider = storeFetcherProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public MyPurchasesActionViewModel get() {
    // Arguments are evaluated left to right, from repoProvider through bannerProvider. An
    // exception from any provider aborts the build before the view model constructor runs, and the
    // providers after it are never called.
    return newInstance(repoProvider.get(), cancelOrderInteractorProvider.get(), analyticsProvider.get(), categoryFetcherProvider.get(), cartHelperProvider.get(), lafSelectorsProvider.get(), telemeterProvider.get(), storeFetcherProvider.get(), bannerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static MyPurchasesActionViewModel_Factory create(
      Provider<MyPurchasesRepository> repoProvider,
      Provider<CancelOrderInteractor> cancelOrderInteractorProvider,
      Provider<MyPurchasesAnalytics> analyticsProvider,
      Provider<SearchCategoryFetcher> categoryFetcherProvider,
      Provider<CartHelper> cartHelperProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Telemeter> telemeterProvider, Provider<SimpleStoreFetcher> storeFetcherProvider,
      Provider<TaltelinBanner> bannerProvider) {
    return new MyPurchasesActionViewModel_Factory(repoProvider, cancelOrderInteractorProvider, analyticsProvider, categoryFetcherProvider, cartHelperProvider, lafSelectorsProvider, telemeterProvider, storeFetcherProvider, bannerProvider);
  }

  /**
   * Maps arguments by position onto MyPurchasesActionViewModel's constructor. Each parameter type
   * appears once, so a wrong order is caught at compile time.
   */
  public static MyPurchasesActionViewModel newInstance(MyPurchasesRepository repo,
      CancelOrderInteractor cancelOrderInteractor, MyPurchasesAnalytics analytics,
      SearchCategoryFetcher categoryFetcher, CartHelper cartHelper, LAFSelectors lafSelectors,
      Telemeter telemeter, SimpleStoreFetcher storeFetcher, TaltelinBanner banner) {
    return new MyPurchasesActionViewModel(repo, cancelOrderInteractor, analytics, categoryFetcher, cartHelper, lafSelectors, telemeter, storeFetcher, banner);
  }
}

/*
 * Builds StoreProductSearchManager objects for dagger from seven stored providers. Each get() call
 * takes one value from every provider and passes them to newInstance, which calls the manager's
 * constructor in the same parameter order. create is a static alternative to the constructor.
 * newInstance lets a caller build the manager from values it already holds, without any providers.
 */
package com.taltelin.mobile.instore.map.interactors;

import android.content.Context;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.home.search.repository.SearchRepository;
import com.taltelin.mobile.home.search.viewmodel.usecase.UseCaseSearchAnalytics;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.productmanager.ProductConverterCoInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreProductSearchManager_Factory implements Factory<StoreProductSearchManager> {
  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<UseCaseSearchAnalytics> useCaseSearchAnalyticsProvider;

  private final Provider<ProductConverterCoInteractor> productConverterCoInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs. A null provider is not caught here; it fails with a NullPointerException the first time
   * get() dereferences it.
   */
  public StoreProductSearchManager_Factory(Provider<TaltelinBanner> bannerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<Context> contextProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<UseCaseSearchAnalytics> useCaseSearchAnalyticsProvider,
      Provider<ProductConverterCoInteractor> productConverterCoInteractorProvider) {
    this.bannerProvider = bannerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.contextProvider = contextProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.useCaseSearchAnalyticsProvider = useCaseSearchAnalyticsProvider;
    this.productConverterCoInteractorProvider = productConverterCoInteractorProvider;
  }

  @Override
  public StoreProductSearchManager get() {
    // Calls each provider exactly once, from banner through productConverterCoInteractor, left to
    // right. If one throws, the later providers are not called and no manager is built. Every call
    // constructs a new StoreProductSearchManager, and whether its dependencies are shared between
    // calls depends only on what each provider returns.
    return newInstance(bannerProvider.get(), lafSelectorsProvider.get(), configurationComponentProvider.get(), contextProvider.get(), searchRepositoryProvider.get(), useCaseSearchAnalyticsProvider.get(), productConverterCoInteractorProvider.get());
  }

  public static StoreProductSearchManager_Factory create(Provider<TaltelinBanner> bannerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<Context> contextProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<UseCaseSearchAnalytics> useCaseSearchAnalyticsProvider,
      Provider<ProductConverterCoInteractor> productConverterCoInteractorProvider) {
    return new StoreProductSearchManager_Factory(bannerProvider, lafSelectorsProvider, configurationComponentProvider, contextProvider, searchRepositoryProvider, useCaseSearchAnalyticsProvider, productConverterCoInteractorProvider);
  }

  /**
   * Forwards its arguments unchanged to the constructor with no checks. Every parameter has a
   * distinct type, so the argument order is fixed by the types and a mismatch fails to compile.
   */
  public static StoreProductSearchManager newInstance(TaltelinBanner banner, LAFSelectors lafSelectors,
      ConfigurationComponent configurationComponent, Context context,
      SearchRepository searchRepository, UseCaseSearchAnalytics useCaseSearchAnalytics,
      ProductConverterCoInteractor productConverterCoInteractor) {
    return new StoreProductSearchManager(banner, lafSelectors, configurationComponent, context, searchRepository, useCaseSearchAnalytics, productConverterCoInteractor);
  }
}

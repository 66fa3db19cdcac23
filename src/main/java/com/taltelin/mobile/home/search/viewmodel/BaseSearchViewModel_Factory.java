/*
 * Builds BaseSearchViewModel from fifteen dependencies covering search repositories, search
 * history, analytics, category caching, network state, shopping lists, store helpers and toggles.
 * Each dependency is held as a Provider and resolved only when get() runs, so every get()
 * constructs a new view model, and whether its dependencies are fresh or shared depends on each
 * Provider's scoping. create() is the static entry point for wiring the factory. newInstance() is
 * the only place that calls the constructor, so its argument order must stay aligned with
 * BaseSearchViewModel's constructor.
 */
package com.taltelin.mobile.home.search.viewmodel;

import android.content.Context;

import com.taltelin.mobile.components.network_notification.NetworkMonitor;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.home.search.analytics.SearchAnalyticsWrapper;
import com.taltelin.mobile.home.search.repository.ProductSearchHistoryRepository;
import com.taltelin.mobile.home.search.repository.SearchRepository;
import com.taltelin.mobile.home.search.viewmodel.usecase.UseCaseSearchAnalytics;
import com.taltelin.mobile.home.search.viewmodel.usecase.UseCaseUpdateSearchResults;
import com.taltelin.mobile.instore.map.interactors.MapStateChanger;
import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.shoppinglist.interactor.ShoppingListInteractor;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseSearchViewModel_Factory implements Factory<BaseSearchViewModel> {
  // The fields hold providers rather than values, and none is read until get(), so constructing
  // the factory creates none of the dependencies.
  private final Provider<Context> contextProvider;

  private final Provider<TaltelinBanner> taltelinBannerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ProductSearchHistoryRepository> productSearchHistoryRepositoryProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<SearchAnalyticsWrapper> searchAnalyticsWrapperProvider;

  private final Provider<UseCaseUpdateSearchResults> useCaseUpdateSearchResultsProvider;

  private final Provider<UseCaseSearchAnalytics> useCaseSearchAnalyticsProvider;

  private final Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ShoppingListInteractor> shoppingListInteractorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  private final Provider<MapStateChanger> mapStateChangerProvider;

  private final Provider<Toggles> togglesProvider;

  // Providers are stored exactly as given with no null check, so a null provider only shows up as
  // a NullPointerException when get() calls it.
  public BaseSearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ProductSearchHistoryRepository> productSearchHistoryRepositoryProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<SearchAnalyticsWrapper> searchAnalyticsWrapperProvider,
      Provider<UseCaseUpdateSearchResults> useCaseUpdateSearchResultsProvider,
      Provider<UseCaseSearchAnalytics> useCaseSearchAnalyticsProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<MapStateChanger> mapStateChangerProvider, Provider<Toggles> togglesProvider) {
    this.contextProvider = contextProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.productSearchHistoryRepositoryProvider = productSearchHistoryRepositoryProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.searchAnalyticsWrapperProvider = searchAnalyticsWrapperProvider;
    this.useCaseUpdateSearchResultsProvider = useCaseUpdateSearchResultsProvider;
    this.useCaseSearchAnalyticsProvider = useCaseSearchAnalyticsProvider;
    this.searchCategoryCacheManagerProvider = searchCategoryCacheManagerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.shoppingListInteractorProvider = shoppingListInteractorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
    this.mapStateChangerProvider = mapStateChangerProvider;
    this.togglesProvider = togglesProvider;
  }

  @Override
  public BaseSearchViewModel get() {
    // Java evaluates arguments left to right, so contextProvider is resolved first and
    // togglesProvider last. If any provider throws, for example the ninth one
    // (searchCategoryCacheManagerProvider), the eight already resolved are discarded, no view
    // model is built, and the exception reaches the caller of get().
    return newInstance(contextProvider.get(), taltelinBannerProvider.get(), searchRepositoryProvider.get(), productSearchHistoryRepositoryProvider.get(), configurationComponentProvider.get(), searchAnalyticsWrapperProvider.get(), useCaseUpdateSearchResultsProvider.get(), useCaseSearchAnalyticsProvider.get(), searchCategoryCacheManagerProvider.get(), networkMonitorProvider.get(), shoppingListInteractorProvider.get(), lafSelectorsProvider.get(), inStoreComponentUtilsProvider.get(), mapStateChangerProvider.get(), togglesProvider.get());
  }

  // create is a static equivalent of the constructor that takes the same fifteen providers in the
  // same order and returns an unresolved factory.
  public static BaseSearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ProductSearchHistoryRepository> productSearchHistoryRepositoryProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<SearchAnalyticsWrapper> searchAnalyticsWrapperProvider,
      Provider<UseCaseUpdateSearchResults> useCaseUpdateSearchResultsProvider,
      Provider<UseCaseSearchAnalytics> useCaseSearchAnalyticsProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<MapStateChanger> mapStateChangerProvider, Provider<Toggles> togglesProvider) {
    return new BaseSearchViewModel_Factory(contextProvider, taltelinBannerProvider, searchRepositoryProvider, productSearchHistoryRepositoryProvider, configurationComponentProvider, searchAnalyticsWrapperProvider, useCaseUpdateSearchResultsProvider, useCaseSearchAnalyticsProvider, searchCategoryCacheManagerProvider, networkMonitorProvider, shoppingListInteractorProvider, lafSelectorsProvider, inStoreComponentUtilsProvider, mapStateChangerProvider, togglesProvider);
  }

  // newInstance skips the providers entirely, so a caller already holding the dependencies can
  // build the view model directly, and every argument is passed on unchanged and in order.
  public static BaseSearchViewModel newInstance(Context context, TaltelinBanner taltelinBanner,
      SearchRepository searchRepository,
      ProductSearchHistoryRepository productSearchHistoryRepository,
      ConfigurationComponent configurationComponent,
      SearchAnalyticsWrapper searchAnalyticsWrapper,
      UseCaseUpdateSearchResults useCaseUpdateSearchResults,
      UseCaseSearchAnalytics useCaseSearchAnalytics,
      SearchCategoryCacheManager searchCategoryCacheManager, NetworkMonitor networkMonitor,
      ShoppingListInteractor shoppingListInteractor, LAFSelectors lafSelectors,
      InStoreComponentUtils inStoreComponentUtils, MapStateChanger mapStateChanger,
      Toggles toggles) {
    return new BaseSearchViewModel(context, taltelinBanner, searchRepository, productSearchHistoryRepository, configurationComponent, searchAnalyticsWrapper, useCaseUpdateSearchResults, useCaseSearchAnalytics, searchCategoryCacheManager, networkMonitor, shoppingListInteractor, lafSelectors, inStoreComponentUtils, mapStateChanger, toggles);
  }
}

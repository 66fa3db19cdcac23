/*
 * Builds HomeActivityViewModel objects for Dagger from fourteen injected dependencies. The
 * constructor or create() stores one Provider per dependency. Each get() call pulls a value from
 * every provider and passes them to newInstance, which forwards them by position to the view model
 * constructor. The factory keeps no state besides these providers, so every get() returns a new
 * view model. Whether the dependencies inside it are new or shared depends on how each provider is
 * bound.
 */
package com.taltelin.mobile.home.viewmodel;

import android.content.Context;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.espot.EspotService;
import com.taltelin.mobile.espot.util.EspotAnalyticsWrapper;
import com.taltelin.mobile.home.logout.SignOutManager;
import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.mypurchases.activeorders.network.ActiveOrdersProvider;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so this object can be handed wherever a
 * Provider<HomeActivityViewModel> is expected.
 */
public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  /**
   * Every field holds a Provider rather than a resolved value. Dependencies are therefore looked
   * up when get() runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TaltelinBanner> taltelinBannerProvider;

  private final Provider<EspotAnalyticsWrapper> espotAnalyticsWrapperProvider;

  /**
   * Despite the shorter name, this is a Provider of ActiveOrdersProvider. Calling get() on it
   * yields the ActiveOrdersProvider object, which the view model receives.
   */
  private final Provider<ActiveOrdersProvider> activeOrdersProvider;

  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<EspotService> espotServiceProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  private final Provider<SignOutManager> signOutManagerProvider;

  private final Provider<SearchCategoryFetcher> searchCategoryFetcherProvider;

  private final Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Only stores the providers and calls none of them. Building the factory has no side effects,
   * and no dependency is created until get() runs.
   */
  public HomeActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<EspotAnalyticsWrapper> espotAnalyticsWrapperProvider,
      Provider<ActiveOrdersProvider> activeOrdersProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<EspotService> espotServiceProvider, Provider<Toggles> togglesProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.contextProvider = contextProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
    this.espotAnalyticsWrapperProvider = espotAnalyticsWrapperProvider;
    this.activeOrdersProvider = activeOrdersProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.espotServiceProvider = espotServiceProvider;
    this.togglesProvider = togglesProvider;
    this.telemeterProvider = telemeterProvider;
    this.userManagerProvider = userManagerProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
    this.signOutManagerProvider = signOutManagerProvider;
    this.searchCategoryFetcherProvider = searchCategoryFetcherProvider;
    this.searchCategoryCacheManagerProvider = searchCategoryCacheManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    // The providers are called left to right in parameter order. If one of them throws, the later
    // providers are never asked and no view model is built.
    return newInstance(contextProvider.get(), taltelinBannerProvider.get(), espotAnalyticsWrapperProvider.get(), activeOrdersProvider.get(), preferencesManagerProvider.get(), espotServiceProvider.get(), togglesProvider.get(), telemeterProvider.get(), userManagerProvider.get(), inStoreComponentUtilsProvider.get(), signOutManagerProvider.get(), searchCategoryFetcherProvider.get(), searchCategoryCacheManagerProvider.get(), lafSelectorsProvider.get());
  }

  /**
   * Static twin of the constructor: it takes the same providers in the same order and returns a
   * new factory holding them.
   */
  public static HomeActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<EspotAnalyticsWrapper> espotAnalyticsWrapperProvider,
      Provider<ActiveOrdersProvider> activeOrdersProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<EspotService> espotServiceProvider, Provider<Toggles> togglesProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider,
      Provider<SearchCategoryCacheManager> searchCategoryCacheManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new HomeActivityViewModel_Factory(contextProvider, taltelinBannerProvider, espotAnalyticsWrapperProvider, activeOrdersProvider, preferencesManagerProvider, espotServiceProvider, togglesProvider, telemeterProvider, userManagerProvider, inStoreComponentUtilsProvider, signOutManagerProvider, searchCategoryFetcherProvider, searchCategoryCacheManagerProvider, lafSelectorsProvider);
  }

  /**
   * Takes already-resolved values instead of providers, so a caller that holds concrete
   * dependencies can build the view model without going through get(). Parameter order must match
   * the HomeActivityViewModel constructor it forwards to.
   */
  public static HomeActivityViewModel newInstance(Context context, TaltelinBanner taltelinBanner,
      EspotAnalyticsWrapper espotAnalyticsWrapper, ActiveOrdersProvider activeOrdersProvider,
      TaltelinPreferencesManager preferencesManager, EspotService espotService, Toggles toggles,
      Telemeter telemeter, TaltelinUserManagerComponent userManagerComponent,
      InStoreComponentUtils inStoreComponentUtils, SignOutManager signOutManager,
      SearchCategoryFetcher searchCategoryFetcher,
      SearchCategoryCacheManager searchCategoryCacheManager, LAFSelectors lafSelectors) {
    return new HomeActivityViewModel(context, taltelinBanner, espotAnalyticsWrapper, activeOrdersProvider, preferencesManager, espotService, toggles, telemeter, userManagerComponent, inStoreComponentUtils, signOutManager, searchCategoryFetcher, searchCategoryCacheManager, lafSelectors);
  }
}

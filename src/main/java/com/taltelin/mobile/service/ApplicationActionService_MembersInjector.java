/*
 * Fills the four injected fields of ApplicationActionService from providers supplied at
 * construction. injectMembers asks each provider for one value per call, in the order
 * clickListManager, searchCategoryFetcher, categoryCacheManager, inStorePreferences. It assigns
 * each value through the matching static setter, which writes the package-private field directly.
 */
package com.taltelin.mobile.service;

import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.instore.utils.InStorePreferences;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationActionService_MembersInjector implements MembersInjector<ApplicationActionService> {
  private final Provider<ClickListManager> clickListManagerProvider;

  private final Provider<SearchCategoryFetcher> searchCategoryFetcherProvider;

  private final Provider<SearchCategoryCacheManager> categoryCacheManagerProvider;

  private final Provider<InStorePreferences> inStorePreferencesProvider;

  public ApplicationActionService_MembersInjector(
      Provider<ClickListManager> clickListManagerProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider,
      Provider<SearchCategoryCacheManager> categoryCacheManagerProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    this.clickListManagerProvider = clickListManagerProvider;
    this.searchCategoryFetcherProvider = searchCategoryFetcherProvider;
    this.categoryCacheManagerProvider = categoryCacheManagerProvider;
    this.inStorePreferencesProvider = inStorePreferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor; it only stores the four providers and fetches
   * nothing yet.
   */
  public static MembersInjector<ApplicationActionService> create(
      Provider<ClickListManager> clickListManagerProvider, Provider<SearchCategoryFetcher> searchCategoryFetcherProvider, Provider<SearchCategoryCacheManager> categoryCacheManagerProvider, Provider<InStorePreferences> inStorePreferencesProvider) {
    return new ApplicationActionService_MembersInjector(clickListManagerProvider, searchCategoryFetcherProvider, categoryCacheManagerProvider, inStorePreferencesProvider);
  }

  @Override
  public final void injectMembers(ApplicationActionService instance) {
    // Provider.get runs here at injection time, so each service instance receives whatever its
    // providers yield then; whether that is a shared or a new object depends on their bindings.
    injectClickListManager(instance, clickListManagerProvider.get());
    injectSearchCategoryFetcher(instance, searchCategoryFetcherProvider.get());
    injectCategoryCacheManager(instance, categoryCacheManagerProvider.get());
    injectInStorePreferences(instance, inStorePreferencesProvider.get());
  }

  /**
   * Static, so a single field can be set without a full injectMembers pass; the value is assigned
   * as given, null included.
   */
  public static void injectClickListManager(ApplicationActionService instance,
      ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }

  public static void injectSearchCategoryFetcher(ApplicationActionService instance,
      SearchCategoryFetcher searchCategoryFetcher) {
    instance.searchCategoryFetcher = searchCategoryFetcher;
  }

  public static void injectCategoryCacheManager(ApplicationActionService instance,
      SearchCategoryCacheManager categoryCacheManager) {
    instance.categoryCacheManager = categoryCacheManager;
  }

  public static void injectInStorePreferences(ApplicationActionService instance,
      InStorePreferences inStorePreferences) {
    instance.inStorePreferences = inStorePreferences;
  }
}

package com.taltelin.mobile.itemcache.service;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the configuration, the context and the recommended products fetcher on the item cache
 * service, reading fresh values from the providers on every injection.
 */
public final class ItemCacheIntentService_MembersInjector implements MembersInjector<ItemCacheIntentService> {
  private final Provider<ConfigurationComponent> configurationProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<EnrichedProductFetcher> enrichedProductFetcherProvider;

  public ItemCacheIntentService_MembersInjector(Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    this.configurationProvider = configurationProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.enrichedProductFetcherProvider = enrichedProductFetcherProvider;
  }

  public static MembersInjector<ItemCacheIntentService> create(
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    return new ItemCacheIntentService_MembersInjector(configurationProvider, taltelinContextProvider,
        enrichedProductFetcherProvider);
  }

  @Override
  public void injectMembers(ItemCacheIntentService instance) {
    injectConfiguration(instance, configurationProvider.get());
    injectTaltelinContext(instance, taltelinContextProvider.get());
    injectEnrichedProductFetcher(instance, enrichedProductFetcherProvider.get());
  }

  public static void injectConfiguration(ItemCacheIntentService instance,
      ConfigurationComponent configuration) {
    instance.configuration = configuration;
  }

  public static void injectTaltelinContext(ItemCacheIntentService instance,
      TaltelinContext taltelinContext) {
    instance.taltelinContext = taltelinContext;
  }

  public static void injectEnrichedProductFetcher(ItemCacheIntentService instance,
      EnrichedProductFetcher enrichedProductFetcher) {
    instance.enrichedProductFetcher = enrichedProductFetcher;
  }
}

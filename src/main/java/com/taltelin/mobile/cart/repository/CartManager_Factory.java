/*
 * Supplies CartManager instances to the dependency graph by holding one provider per constructor
 * dependency and resolving all of them on each get call. The constructor and create only store
 * providers, so nothing is resolved until get runs. newInstance is the single place the
 * CartManager constructor is called, with its arguments in the constructor's order.
 */
package com.taltelin.mobile.cart.repository;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartManager_Factory implements Factory<CartManager> {
  private final Provider<CartDBManager> cartDBManagerProvider;

  private final Provider<EnrichedProductFetcher> productFetcherProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<SyncTimerManager> syncTimerManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public CartManager_Factory(Provider<CartDBManager> cartDBManagerProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<SyncTimerManager> syncTimerManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.cartDBManagerProvider = cartDBManagerProvider;
    this.productFetcherProvider = productFetcherProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.bannerProvider = bannerProvider;
    this.syncTimerManagerProvider = syncTimerManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public CartManager get() {
    // Every call asks all six providers again and builds a new CartManager each time, so whether
    // two managers share collaborators depends on how each binding is scoped.
    return newInstance(
        cartDBManagerProvider.get(),
        productFetcherProvider.get(),
        configurationComponentProvider.get(),
        bannerProvider.get(),
        syncTimerManagerProvider.get(),
        lafSelectorsProvider.get());
  }

  /**
   * Static entry point for the dependency component; it keeps the same argument order as the
   * constructor and newInstance.
   */
  public static CartManager_Factory create(Provider<CartDBManager> cartDBManagerProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<SyncTimerManager> syncTimerManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new CartManager_Factory(cartDBManagerProvider, productFetcherProvider, configurationComponentProvider, bannerProvider, syncTimerManagerProvider, lafSelectorsProvider);
  }

  /**
   * Lets tests or hand-wired code build a CartManager from concrete values, bypassing the
   * providers entirely.
   */
  public static CartManager newInstance(CartDBManager cartDBManager,
      EnrichedProductFetcher productFetcher, ConfigurationComponent configurationComponent,
      TaltelinBanner banner, SyncTimerManager syncTimerManager, LAFSelectors lafSelectors) {
    return new CartManager(cartDBManager, productFetcher, configurationComponent, banner,
        syncTimerManager, lafSelectors);
  }
}

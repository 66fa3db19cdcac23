/*
 * Creates StoreConfigurationManager objects from five providers: the preferences manager, store
 * locator service, Firebase analytics logger, network monitor and LAFSelectors. The constructor
 * only stores the providers. get() resolves all five and forwards them in a fixed order to
 * newInstance, which calls the manager's constructor. create() and the public constructor are
 * interchangeable ways to build this factory.
 */
package com.taltelin.mobile.instore.utils;

import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger;
import com.taltelin.mobile.components.network_notification.NetworkMonitor;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreConfigurationManager_Factory implements Factory<StoreConfigurationManager> {
  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<StoreLocatorService> storeLocatorServiceProvider;

  private final Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Nothing is resolved here, so a provider that would fail only surfaces its failure when get()
   * is first called.
   */
  public StoreConfigurationManager_Factory(
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    this.firebaseAnalyticsLoggerProvider = firebaseAnalyticsLoggerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public StoreConfigurationManager get() {
    // The five providers are queried left to right on each call, from the preferences manager to
    // LAFSelectors, and a new manager is built each time. For example, three get() calls mean
    // fifteen provider lookups and three separate managers.
    return newInstance(taltelinPreferencesManagerProvider.get(), storeLocatorServiceProvider.get(), firebaseAnalyticsLoggerProvider.get(), networkMonitorProvider.get(), lafSelectorsProvider.get());
  }

  public static StoreConfigurationManager_Factory create(
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new StoreConfigurationManager_Factory(taltelinPreferencesManagerProvider, storeLocatorServiceProvider, firebaseAnalyticsLoggerProvider, networkMonitorProvider, lafSelectorsProvider);
  }

  /**
   * Takes ready values rather than providers. The five arguments are passed by position, so their
   * order must stay aligned with the StoreConfigurationManager constructor.
   */
  public static StoreConfigurationManager newInstance(
      TaltelinPreferencesManager taltelinPreferencesManager, StoreLocatorService storeLocatorService,
      FirebaseAnalyticsLogger firebaseAnalyticsLogger, NetworkMonitor networkMonitor,
      LAFSelectors lafSelectors) {
    return new StoreConfigurationManager(taltelinPreferencesManager, storeLocatorService, firebaseAnalyticsLogger, networkMonitor, lafSelectors);
  }
}

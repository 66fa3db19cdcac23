/*
 * Builds ShopInStoreModeViewModel from eight dependencies covering in-store switching, in-store
 * experience detection, store configuration, preferences, component utilities and two analytics
 * loggers. Providers are captured at construction and resolved only inside get(), so each get()
 * returns a new view model. The TaltelinPreferencesManager it receives is the type supplied by the
 * preferences factory elsewhere in this package tree, which needs a Context.
 */
package com.taltelin.mobile.home.shopinstoremode;

import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.instore.service.InStoreExperienceDetection;
import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.instore.utils.InStoreSwitcher;
import com.taltelin.mobile.instore.utils.StoreConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopInStoreModeViewModel_Factory implements Factory<ShopInStoreModeViewModel> {
  private final Provider<InStoreSwitcher> inStoreSwitcherProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<InStoreExperienceDetection> inStoreExperienceDetectionProvider;

  private final Provider<StoreConfigurationManager> storeConfigurationManagerProvider;

  // This provider yields the same preferences-manager type whose provision rejects null, so a null
  // value does not arrive here through that provision.
  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  private final Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider;

  // Providers are stored without validation, and a null one fails only when get() dereferences it.
  public ShopInStoreModeViewModel_Factory(Provider<InStoreSwitcher> inStoreSwitcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<InStoreExperienceDetection> inStoreExperienceDetectionProvider,
      Provider<StoreConfigurationManager> storeConfigurationManagerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider) {
    this.inStoreSwitcherProvider = inStoreSwitcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.inStoreExperienceDetectionProvider = inStoreExperienceDetectionProvider;
    this.storeConfigurationManagerProvider = storeConfigurationManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
    this.firebaseAnalyticsLoggerProvider = firebaseAnalyticsLoggerProvider;
  }

  @Override
  public ShopInStoreModeViewModel get() {
    // Arguments are resolved left to right, from inStoreSwitcherProvider to
    // firebaseAnalyticsLoggerProvider. An exception from any provider aborts construction and
    // propagates to the caller, and no partly built view model is returned.
    return newInstance(inStoreSwitcherProvider.get(), analyticsManagerProvider.get(), configurationComponentProvider.get(), inStoreExperienceDetectionProvider.get(), storeConfigurationManagerProvider.get(), preferencesManagerProvider.get(), inStoreComponentUtilsProvider.get(), firebaseAnalyticsLoggerProvider.get());
  }

  // create mirrors the constructor with the same eight providers in the same order, returning a
  // factory whose dependencies stay unresolved until get().
  public static ShopInStoreModeViewModel_Factory create(
      Provider<InStoreSwitcher> inStoreSwitcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<InStoreExperienceDetection> inStoreExperienceDetectionProvider,
      Provider<StoreConfigurationManager> storeConfigurationManagerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider) {
    return new ShopInStoreModeViewModel_Factory(inStoreSwitcherProvider, analyticsManagerProvider, configurationComponentProvider, inStoreExperienceDetectionProvider, storeConfigurationManagerProvider, preferencesManagerProvider, inStoreComponentUtilsProvider, firebaseAnalyticsLoggerProvider);
  }

  // newInstance takes already-resolved dependencies and forwards them unchanged to the constructor
  // in the same order, so it can build the view model without any providers.
  public static ShopInStoreModeViewModel newInstance(InStoreSwitcher inStoreSwitcher,
      AnalyticsManager analyticsManager, ConfigurationComponent configurationComponent,
      InStoreExperienceDetection inStoreExperienceDetection,
      StoreConfigurationManager storeConfigurationManager,
      TaltelinPreferencesManager preferencesManager, InStoreComponentUtils inStoreComponentUtils,
      FirebaseAnalyticsLogger firebaseAnalyticsLogger) {
    return new ShopInStoreModeViewModel(inStoreSwitcher, analyticsManager, configurationComponent, inStoreExperienceDetection, storeConfigurationManager, preferencesManager, inStoreComponentUtils, firebaseAnalyticsLogger);
  }
}

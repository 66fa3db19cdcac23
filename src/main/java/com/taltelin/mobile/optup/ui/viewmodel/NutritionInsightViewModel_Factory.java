/*
 * Creates NutritionInsightViewModel instances for injection. get resolves all five dependencies,
 * namely service, database, analytics, configuration and preferences manager, from their providers
 * and passes them in that fixed order through newInstance to the constructor. create wraps the
 * providers in a factory, while newInstance can be called directly with ready-made values. The
 * argument order of newInstance has to match the view model's constructor.
 */
package com.taltelin.mobile.optup.ui.viewmodel;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.optup.analytics.OptUPAnalytics;
import com.taltelin.mobile.optup.domain.room.database.OptUPDatabase;
import com.taltelin.mobile.optup.service.OptUPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NutritionInsightViewModel_Factory implements Factory<NutritionInsightViewModel> {
  /**
   * Provider fields are read only inside get, so nothing is resolved until a view model is
   * actually requested.
   */
  private final Provider<OptUPService> optUPServiceProvider;

  private final Provider<OptUPDatabase> optUPDatabaseProvider;

  private final Provider<OptUPAnalytics> optUPAnalyticsProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  public NutritionInsightViewModel_Factory(Provider<OptUPService> optUPServiceProvider,
      Provider<OptUPDatabase> optUPDatabaseProvider,
      Provider<OptUPAnalytics> optUPAnalyticsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    this.optUPServiceProvider = optUPServiceProvider;
    this.optUPDatabaseProvider = optUPDatabaseProvider;
    this.optUPAnalyticsProvider = optUPAnalyticsProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
  }

  @Override
  public NutritionInsightViewModel get() {
    // Every call builds a new view model and re-queries all five providers; this factory caches no
    // instance.
    return newInstance(optUPServiceProvider.get(), optUPDatabaseProvider.get(), optUPAnalyticsProvider.get(), configurationComponentProvider.get(), taltelinPreferencesManagerProvider.get());
  }

  public static NutritionInsightViewModel_Factory create(
      Provider<OptUPService> optUPServiceProvider,
      Provider<OptUPDatabase> optUPDatabaseProvider,
      Provider<OptUPAnalytics> optUPAnalyticsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    return new NutritionInsightViewModel_Factory(optUPServiceProvider, optUPDatabaseProvider, optUPAnalyticsProvider, configurationComponentProvider, taltelinPreferencesManagerProvider);
  }

  public static NutritionInsightViewModel newInstance(OptUPService optUPService,
      OptUPDatabase optUPDatabase, OptUPAnalytics optUPAnalytics,
      ConfigurationComponent configurationComponent,
      TaltelinPreferencesManager taltelinPreferencesManager) {
    // No null checks are applied here, unlike the provides-method factories, so nulls reach the
    // constructor unchanged.
    return new NutritionInsightViewModel(optUPService, optUPDatabase, optUPAnalytics, configurationComponent, taltelinPreferencesManager);
  }
}

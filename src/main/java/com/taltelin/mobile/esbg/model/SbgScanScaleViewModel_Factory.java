/*
 * Creates SbgScanScaleViewModel instances for injection from the preferences manager's and the
 * Firebase analytics logger's providers, in the constructor's order.
 */
package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SbgScanScaleViewModel_Factory implements Factory<SbgScanScaleViewModel> {
  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider;

  public SbgScanScaleViewModel_Factory(
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.firebaseAnalyticsLoggerProvider = firebaseAnalyticsLoggerProvider;
  }

  @Override
  public SbgScanScaleViewModel get() {
    return newInstance(preferencesManagerProvider.get(), firebaseAnalyticsLoggerProvider.get());
  }

  public static SbgScanScaleViewModel_Factory create(
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider) {
    return new SbgScanScaleViewModel_Factory(preferencesManagerProvider, firebaseAnalyticsLoggerProvider);
  }

  public static SbgScanScaleViewModel newInstance(TaltelinPreferencesManager preferencesManager,
      FirebaseAnalyticsLogger firebaseAnalyticsLogger) {
    return new SbgScanScaleViewModel(preferencesManager, firebaseAnalyticsLogger);
  }
}

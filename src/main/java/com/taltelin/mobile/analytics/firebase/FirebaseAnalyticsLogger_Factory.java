/*
 * Builds FirebaseAnalyticsLogger instances for Dagger. The constructor and create only store
 * providers for a FirebaseAnalytics and a ConfigurationClient, so nothing is resolved yet. When
 * get() runs, it resolves both providers and passes them, in that order, to the static
 * newInstance, which calls the logger's constructor.
 */
package com.taltelin.mobile.analytics.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.configuration.ConfigurationClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsLogger_Factory implements Factory<FirebaseAnalyticsLogger> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<ConfigurationClient> configurationClientProvider;

  public FirebaseAnalyticsLogger_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ConfigurationClient> configurationClientProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.configurationClientProvider = configurationClientProvider;
  }

  @Override
  public FirebaseAnalyticsLogger get() {
    // Both providers are asked again on each get(), and a new logger is constructed every time.
    return newInstance(firebaseAnalyticsProvider.get(), configurationClientProvider.get());
  }

  public static FirebaseAnalyticsLogger_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ConfigurationClient> configurationClientProvider) {
    return new FirebaseAnalyticsLogger_Factory(firebaseAnalyticsProvider,
        configurationClientProvider);
  }

  public static FirebaseAnalyticsLogger newInstance(FirebaseAnalytics firebaseAnalytics,
      ConfigurationClient configurationClient) {
    return new FirebaseAnalyticsLogger(firebaseAnalytics, configurationClient);
  }
}

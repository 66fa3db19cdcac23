/*
 * Dagger factory for OptUPAnalytics. get reads the BannerAnalytics provider and builds a new
 * object on every call, while newInstance builds one from a BannerAnalytics the caller already
 * has.
 */
package com.taltelin.mobile.optup.analytics;

import com.taltelin.analytics.BannerAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptUPAnalytics_Factory implements Factory<OptUPAnalytics> {
  private final Provider<BannerAnalytics> bannerAnalyticsProvider;

  public OptUPAnalytics_Factory(Provider<BannerAnalytics> bannerAnalyticsProvider) {
    this.bannerAnalyticsProvider = bannerAnalyticsProvider;
  }

  @Override
  public OptUPAnalytics get() {
    return newInstance(bannerAnalyticsProvider.get());
  }

  public static OptUPAnalytics_Factory create(Provider<BannerAnalytics> bannerAnalyticsProvider) {
    return new OptUPAnalytics_Factory(bannerAnalyticsProvider);
  }

  public static OptUPAnalytics newInstance(BannerAnalytics bannerAnalytics) {
    return new OptUPAnalytics(bannerAnalytics);
  }
}

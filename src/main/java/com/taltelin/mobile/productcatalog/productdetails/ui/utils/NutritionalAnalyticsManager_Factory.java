/*
 * Supplies NutritionalAnalyticsManager instances to Dagger. Each get() call takes a
 * BannerAnalytics from the held provider and passes it to newInstance, so every call builds a new
 * manager.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui.utils;

import com.taltelin.analytics.BannerAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NutritionalAnalyticsManager_Factory implements Factory<NutritionalAnalyticsManager> {
  private final Provider<BannerAnalytics> bannerAnalyticsProvider;

  public NutritionalAnalyticsManager_Factory(Provider<BannerAnalytics> bannerAnalyticsProvider) {
    this.bannerAnalyticsProvider = bannerAnalyticsProvider;
  }

  @Override
  public NutritionalAnalyticsManager get() {
    // The provider is asked here, when get() runs, not when the factory is built, so the
    // BannerAnalytics used is whatever the provider hands out at that moment.
    return newInstance(bannerAnalyticsProvider.get());
  }

  public static NutritionalAnalyticsManager_Factory create(
      Provider<BannerAnalytics> bannerAnalyticsProvider) {
    return new NutritionalAnalyticsManager_Factory(bannerAnalyticsProvider);
  }

  public static NutritionalAnalyticsManager newInstance(BannerAnalytics bannerAnalytics) {
    return new NutritionalAnalyticsManager(bannerAnalytics);
  }
}

/*
 * Builds PromoAnalyticsManager instances for Dagger from a BannerAnalytics and a
 * ClickListCheckout. get resolves both providers and passes the results to the static newInstance,
 * which calls the constructor. create is the same as the public constructor.
 */
package com.taltelin.mobile.checkout.ui.orderreview.promos;

import com.taltelin.analytics.BannerAnalytics;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoAnalyticsManager_Factory implements Factory<PromoAnalyticsManager> {
  private final Provider<BannerAnalytics> analyticsManagerProvider;

  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  public PromoAnalyticsManager_Factory(Provider<BannerAnalytics> analyticsManagerProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.clickListCheckoutProvider = clickListCheckoutProvider;
  }

  @Override
  public PromoAnalyticsManager get() {
    // A new PromoAnalyticsManager is made on each call. Any sharing must come from a scoped
    // binding or a caching wrapper around this factory.
    return newInstance(analyticsManagerProvider.get(), clickListCheckoutProvider.get());
  }

  public static PromoAnalyticsManager_Factory create(
      Provider<BannerAnalytics> analyticsManagerProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    return new PromoAnalyticsManager_Factory(analyticsManagerProvider, clickListCheckoutProvider);
  }

  public static PromoAnalyticsManager newInstance(BannerAnalytics analyticsManager,
      ClickListCheckout clickListCheckout) {
    return new PromoAnalyticsManager(analyticsManager, clickListCheckout);
  }
}

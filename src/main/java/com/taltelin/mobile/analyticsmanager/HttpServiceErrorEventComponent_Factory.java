/*
 * Supplies HttpServiceErrorEventComponent to Dagger. The constructor and create store providers
 * for AnalyticsManager and TaltelinBanner. get() resolves both and hands them to newInstance, which
 * calls the @Inject constructor.
 */
package com.taltelin.mobile.analyticsmanager;

import com.taltelin.mobile.context.TaltelinBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpServiceErrorEventComponent_Factory implements Factory<HttpServiceErrorEventComponent> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public HttpServiceErrorEventComponent_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TaltelinBanner> bannerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public HttpServiceErrorEventComponent get() {
    // Both providers are asked on every get(), so each call builds a new component from whatever
    // those providers return at that moment.
    return newInstance(analyticsManagerProvider.get(), bannerProvider.get());
  }

  public static HttpServiceErrorEventComponent_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<TaltelinBanner> bannerProvider) {
    return new HttpServiceErrorEventComponent_Factory(analyticsManagerProvider, bannerProvider);
  }

  public static HttpServiceErrorEventComponent newInstance(AnalyticsManager analyticsManager,
      TaltelinBanner banner) {
    return new HttpServiceErrorEventComponent(analyticsManager, banner);
  }
}

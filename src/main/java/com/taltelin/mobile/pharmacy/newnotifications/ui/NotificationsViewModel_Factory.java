/*
 * Constructs NotificationsViewModel for Dagger from four dependencies: an Android Context, a
 * NotificationsHelper, BannerAnalytics and PharmacyUtil. Each is held as a provider and resolved
 * only when get() runs, so every call can create a new view model from whatever those providers
 * return at that moment. create() and the constructor store providers, while newInstance() takes
 * values that are already resolved.
 */
package com.taltelin.mobile.pharmacy.newnotifications.ui;

import android.content.Context;

import com.taltelin.analytics.BannerAnalytics;
import com.taltelin.mobile.pharmacy.newnotifications.util.NotificationsHelper;
import com.taltelin.mobile.pharmacy.util.PharmacyUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationsHelper> helperProvider;

  private final Provider<BannerAnalytics> analyticsProvider;

  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  public NotificationsViewModel_Factory(Provider<Context> contextProvider,
      Provider<NotificationsHelper> helperProvider, Provider<BannerAnalytics> analyticsProvider,
      Provider<PharmacyUtil> pharmacyUtilProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.analyticsProvider = analyticsProvider;
    this.pharmacyUtilProvider = pharmacyUtilProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in the order context,
    // helper, analytics, pharmacyUtil.
    return newInstance(contextProvider.get(), helperProvider.get(), analyticsProvider.get(), pharmacyUtilProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NotificationsHelper> helperProvider, Provider<BannerAnalytics> analyticsProvider,
      Provider<PharmacyUtil> pharmacyUtilProvider) {
    return new NotificationsViewModel_Factory(contextProvider, helperProvider, analyticsProvider, pharmacyUtilProvider);
  }

  public static NotificationsViewModel newInstance(Context context, NotificationsHelper helper,
      BannerAnalytics analytics, PharmacyUtil pharmacyUtil) {
    return new NotificationsViewModel(context, helper, analytics, pharmacyUtil);
  }
}

/*
 * Builds CouponActionAnalyticsInteractor instances for Dagger from four providers: context,
 * configuration, analytics manager and user pid. get() delegates to the static provideInstance,
 * which calls each provider's get() once per build, in constructor order, so every call yields a
 * new interactor with freshly resolved dependencies. create() wraps providers in a factory, while
 * newCouponActionAnalyticsInteractor skips providers and takes ready instances.
 */
package com.taltelin.mobile.couponsreformation.analytics;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.pid.UserPidComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponActionAnalyticsInteractor_Factory implements Factory<CouponActionAnalyticsInteractor> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until get() runs; each field is
   * final and set once in the constructor.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserPidComponent> userPidComponentProvider;

  public CouponActionAnalyticsInteractor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPidComponent> userPidComponentProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.userPidComponentProvider = userPidComponentProvider;
  }

  @Override
  public final CouponActionAnalyticsInteractor get() {
    return provideInstance(taltelinContextProvider, configurationComponentProvider,
        analyticsManagerProvider, userPidComponentProvider);
  }

  /**
   * Static so that both get() and outside callers can build without a factory instance; the order
   * of provider calls matches the constructor's parameter order.
   */
  public static CouponActionAnalyticsInteractor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPidComponent> userPidComponentProvider) {
    return new CouponActionAnalyticsInteractor(taltelinContextProvider.get(), configurationComponentProvider.get(), analyticsManagerProvider.get(), userPidComponentProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the dependency-free factories that share one
   * instance.
   */
  public static CouponActionAnalyticsInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPidComponent> userPidComponentProvider) {
    return new CouponActionAnalyticsInteractor_Factory(taltelinContextProvider, configurationComponentProvider, analyticsManagerProvider, userPidComponentProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies.
   */
  public static CouponActionAnalyticsInteractor newCouponActionAnalyticsInteractor(
      TaltelinContext taltelinContext, ConfigurationComponent configurationComponent,
      AnalyticsManager analyticsManager, UserPidComponent userPidComponent) {
    return new CouponActionAnalyticsInteractor(taltelinContext, configurationComponent, analyticsManager, userPidComponent);
  }
}

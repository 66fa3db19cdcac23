/*
 * Builds the AnalyticsManager binding. get() takes the TaltelinContext from its provider and calls
 * CouponModule.provideAnalyticsManager, which looks the manager up as a context component. A null
 * result is rejected rather than injected.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final CouponModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CouponModule_ProvideAnalyticsManagerFactory(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Nothing is cached, so every get() repeats the provider call and the component lookup.
    return provideInstance(module, taltelinContextProvider);
  }

  public static AnalyticsManager provideInstance(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    // The context comes from the provider on each call, and only then is the module method
    // invoked.
    return proxyProvideAnalyticsManager(module, taltelinContextProvider.get());
  }

  public static CouponModule_ProvideAnalyticsManagerFactory create(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CouponModule_ProvideAnalyticsManagerFactory(module, taltelinContextProvider);
  }

  public static AnalyticsManager proxyProvideAnalyticsManager(CouponModule instance,
      TaltelinContext taltelinContext) {
    // A null lookup result becomes a NullPointerException with this message instead of a null
    // field in the injected object.
    return Preconditions.checkNotNull(instance.provideAnalyticsManager(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}

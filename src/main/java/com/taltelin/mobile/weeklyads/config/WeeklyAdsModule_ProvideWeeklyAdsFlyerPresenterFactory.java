/*
 * Supplies a WeeklyAdsFlyerPresenter to a Dagger graph by delegating to WeeklyAdsModule. get()
 * passes its stored module and context provider to the static provideInstance. provideInstance
 * resolves the provider and hands the context to the static proxy method, which calls the module.
 * The static methods let generated component code build the presenter without holding a factory
 * instance.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdsFlyerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new WeeklyAdsFlyerPresenter on every get() call, reading the
 * TaltelinContext from its provider each time.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdsFlyerPresenterFactory implements Factory<WeeklyAdsFlyerPresenter> {
  private final WeeklyAdsModule module;

  /**
   * Resolved on each get() rather than at construction, so whatever the provider returns at call
   * time is used.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WeeklyAdsModule_ProvideWeeklyAdsFlyerPresenterFactory(WeeklyAdsModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public WeeklyAdsFlyerPresenter get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static WeeklyAdsFlyerPresenter provideInstance(WeeklyAdsModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideWeeklyAdsFlyerPresenter(module, taltelinContextProvider.get());
  }

  public static WeeklyAdsModule_ProvideWeeklyAdsFlyerPresenterFactory create(
      WeeklyAdsModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyAdsModule_ProvideWeeklyAdsFlyerPresenterFactory(module, taltelinContextProvider);
  }

  public static WeeklyAdsFlyerPresenter proxyProvideWeeklyAdsFlyerPresenter(
      WeeklyAdsModule instance, TaltelinContext taltelinContext) {
    // A null result from the module fails here with a NullPointerException carrying this message,
    // rather than reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideWeeklyAdsFlyerPresenter(taltelinContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

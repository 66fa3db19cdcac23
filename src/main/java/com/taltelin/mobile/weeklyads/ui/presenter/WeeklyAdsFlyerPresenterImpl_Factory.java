/*
 * Builds WeeklyAdsFlyerPresenterImpl instances for Dagger, asking the stored TaltelinContext
 * provider for a context each time a presenter is requested.
 */
package com.taltelin.mobile.weeklyads.ui.presenter;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyAdsFlyerPresenterImpl_Factory implements Factory<WeeklyAdsFlyerPresenterImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WeeklyAdsFlyerPresenterImpl_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final WeeklyAdsFlyerPresenterImpl get() {
    // Each call builds a new presenter rather than caching one, so clippings, annotation mappings
    // and the attached view are never shared between callers of get.
    return provideInstance(taltelinContextProvider);
  }

  public static WeeklyAdsFlyerPresenterImpl provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyAdsFlyerPresenterImpl(taltelinContextProvider.get());
  }

  public static WeeklyAdsFlyerPresenterImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyAdsFlyerPresenterImpl_Factory(taltelinContextProvider);
  }

  /**
   * Skips the provider and builds the presenter from a context the caller already holds.
   */
  public static WeeklyAdsFlyerPresenterImpl newWeeklyAdsFlyerPresenterImpl(TaltelinContext taltelinContext) {
    return new WeeklyAdsFlyerPresenterImpl(taltelinContext);
  }
}

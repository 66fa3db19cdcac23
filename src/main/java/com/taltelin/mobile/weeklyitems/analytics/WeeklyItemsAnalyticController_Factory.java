/*
 * Creates WeeklyItemsAnalyticController instances from a TaltelinContext provider. get() builds a
 * new controller on each call and reads the context from the provider each time. create wraps a
 * provider, while newWeeklyItemsAnalyticController takes a context that is already at hand.
 */
package com.taltelin.mobile.weeklyitems.analytics;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyItemsAnalyticController_Factory implements Factory<WeeklyItemsAnalyticController> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WeeklyItemsAnalyticController_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final WeeklyItemsAnalyticController get() {
    // No caching happens here, so two get() calls return two distinct controllers.
    return provideInstance(taltelinContextProvider);
  }

  public static WeeklyItemsAnalyticController provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyItemsAnalyticController(taltelinContextProvider.get());
  }

  public static WeeklyItemsAnalyticController_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyItemsAnalyticController_Factory(taltelinContextProvider);
  }

  public static WeeklyItemsAnalyticController newWeeklyItemsAnalyticController(
      TaltelinContext taltelinContext) {
    return new WeeklyItemsAnalyticController(taltelinContext);
  }
}

/*
 * Builds WeeklyAdItemDetailPresenterImpl instances for dependency injection. Each call to get
 * pulls a TaltelinContext from the held provider and returns a new presenter, so nothing is cached
 * here. Static helpers create the factory from a provider, or build a presenter straight from a
 * context or a provider.
 */
package com.taltelin.mobile.weeklyads.ui.presenter;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyAdItemDetailPresenterImpl_Factory implements Factory<WeeklyAdItemDetailPresenterImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WeeklyAdItemDetailPresenterImpl_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final WeeklyAdItemDetailPresenterImpl get() {
    return provideInstance(taltelinContextProvider);
  }

  public static WeeklyAdItemDetailPresenterImpl provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is asked again on every call, so the context may differ between presenters if
    // the provider returns different values.
    return new WeeklyAdItemDetailPresenterImpl(taltelinContextProvider.get());
  }

  public static WeeklyAdItemDetailPresenterImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyAdItemDetailPresenterImpl_Factory(taltelinContextProvider);
  }

  public static WeeklyAdItemDetailPresenterImpl newWeeklyAdItemDetailPresenterImpl(
      TaltelinContext taltelinContext) {
    return new WeeklyAdItemDetailPresenterImpl(taltelinContext);
  }
}

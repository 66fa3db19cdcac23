/*
 * Builds WeeklyAdItemsPresenterImpl instances for dependency injection. Each call to get pulls a
 * TaltelinContext from the held provider and creates a new presenter, so no instance is shared
 * between calls. Static helpers create the factory from a provider, or build a presenter straight
 * from a context or a provider.
 */
package com.taltelin.mobile.weeklyads.ui.presenter;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyAdItemsPresenterImpl_Factory implements Factory<WeeklyAdItemsPresenterImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WeeklyAdItemsPresenterImpl_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final WeeklyAdItemsPresenterImpl get() {
    return provideInstance(taltelinContextProvider);
  }

  public static WeeklyAdItemsPresenterImpl provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is read on every call rather than once at construction.
    return new WeeklyAdItemsPresenterImpl(taltelinContextProvider.get());
  }

  public static WeeklyAdItemsPresenterImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WeeklyAdItemsPresenterImpl_Factory(taltelinContextProvider);
  }

  public static WeeklyAdItemsPresenterImpl newWeeklyAdItemsPresenterImpl(
      TaltelinContext taltelinContext) {
    return new WeeklyAdItemsPresenterImpl(taltelinContext);
  }
}

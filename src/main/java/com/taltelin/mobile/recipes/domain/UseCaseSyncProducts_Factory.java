/*
 * Creates UseCaseSyncProducts for Dagger by calling its constructor with a context and an
 * AppExecutors taken from the two providers. There is no module and no null check, because a
 * constructor cannot return null.
 */
package com.taltelin.mobile.recipes.domain;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseSyncProducts_Factory implements Factory<UseCaseSyncProducts> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseSyncProducts_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseSyncProducts get() {
    // Each call builds a new UseCaseSyncProducts, because this factory keeps no instance of its
    // own.
    return provideInstance(taltelinContextProvider, appExecutorsProvider);
  }

  public static UseCaseSyncProducts provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<AppExecutors> appExecutorsProvider) {
    // The context provider is resolved before the executors provider, since arguments are
    // evaluated left to right.
    return new UseCaseSyncProducts(taltelinContextProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseSyncProducts_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseSyncProducts_Factory(taltelinContextProvider, appExecutorsProvider);
  }

  /**
   * Builds directly from ready values and never touches either provider.
   */
  public static UseCaseSyncProducts newUseCaseSyncProducts(TaltelinContext taltelinContext,
      AppExecutors appExecutors) {
    return new UseCaseSyncProducts(taltelinContext, appExecutors);
  }
}

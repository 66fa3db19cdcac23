/*
 * Supplies CurrentOrderRepository to Dagger from a TaltelinContext provider. create wraps a
 * provider in a new factory, and get() delegates to provideInstance.
 */
package com.taltelin.mobile.checkout.create_order;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentOrderRepository_Factory implements Factory<CurrentOrderRepository> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CurrentOrderRepository_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final CurrentOrderRepository get() {
    // Returns a new repository each call; the provider gives the TaltelinContext.
    return provideInstance(taltelinContextProvider);
  }

  public static CurrentOrderRepository provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is queried on each call rather than once when the factory is built, so every
    // repository uses the context returned at that moment.
    return new CurrentOrderRepository(taltelinContextProvider.get());
  }

  public static CurrentOrderRepository_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CurrentOrderRepository_Factory(taltelinContextProvider);
  }

  /**
   * Direct construction for callers that already hold a TaltelinContext.
   */
  public static CurrentOrderRepository newCurrentOrderRepository(TaltelinContext taltelinContext) {
    return new CurrentOrderRepository(taltelinContext);
  }
}

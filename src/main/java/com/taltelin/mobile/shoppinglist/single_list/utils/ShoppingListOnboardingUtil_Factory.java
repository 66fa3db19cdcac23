package com.taltelin.mobile.shoppinglist.single_list.utils;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ShoppingListOnboardingUtil; get() returns a new util every time.
 */
public final class ShoppingListOnboardingUtil_Factory implements Factory<ShoppingListOnboardingUtil> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ShoppingListOnboardingUtil_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ShoppingListOnboardingUtil get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * Calls taltelinContextProvider.get() once per instance, so each util may hold a different context
   * if the provider is unscoped.
   */
  public static ShoppingListOnboardingUtil provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new ShoppingListOnboardingUtil(taltelinContextProvider.get());
  }

  public static ShoppingListOnboardingUtil_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new ShoppingListOnboardingUtil_Factory(taltelinContextProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a TaltelinContext.
   */
  public static ShoppingListOnboardingUtil newShoppingListOnboardingUtil(TaltelinContext taltelinContext) {
    return new ShoppingListOnboardingUtil(taltelinContext);
  }
}

/*
 * Creates a CartSortPresenter from a TaltelinContext, building a new presenter on every get() call
 * because nothing is cached here.
 */
package com.taltelin.mobile.cart.sort;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartSortPresenter_Factory implements Factory<CartSortPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CartSortPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CartSortPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * The context is taken from the provider at call time, so the presenter gets whatever instance
   * the provider hands out then.
   */
  public static CartSortPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new CartSortPresenter(taltelinContextProvider.get());
  }

  public static CartSortPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new CartSortPresenter_Factory(taltelinContextProvider);
  }

  /**
   * Bypasses the provider when a context is already at hand.
   */
  public static CartSortPresenter newCartSortPresenter(TaltelinContext taltelinContext) {
    return new CartSortPresenter(taltelinContext);
  }
}

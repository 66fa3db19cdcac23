/*
 * Supplies CartHelper instances to the generated components that bind the helper to the app's
 * context and a cart repository. Each get builds a new helper; the components that share one wrap
 * this factory in SingleCheck.
 */
package com.taltelin.mobile.cart.repository;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartHelper_Factory implements Factory<CartHelper> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartRepo> cartRepoProvider;

  public CartHelper_Factory(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartRepo> cartRepoProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartRepoProvider = cartRepoProvider;
  }

  @Override
  public CartHelper get() {
    return newInstance(taltelinContextProvider.get(), cartRepoProvider.get());
  }

  public static CartHelper_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartRepo> cartRepoProvider) {
    return new CartHelper_Factory(taltelinContextProvider, cartRepoProvider);
  }

  public static CartHelper newInstance(TaltelinContext taltelinContext, CartRepo cartRepo) {
    return new CartHelper(taltelinContext, cartRepo);
  }
}

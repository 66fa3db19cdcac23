/*
 * Builds a CartPresenter from a TaltelinContext and a CartHelper, both passed to its constructor,
 * making a new presenter on every get() call.
 */
package com.taltelin.mobile.cart.ui.cart;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public CartPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public CartPresenter get() {
    return provideInstance(taltelinContextProvider, cartHelperProvider);
  }

  public static CartPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    // Java evaluates arguments left to right, so the context provider is asked before the helper
    // provider; this matters only if one provider's get() depends on the other.
    return new CartPresenter(taltelinContextProvider.get(), cartHelperProvider.get());
  }

  public static CartPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    return new CartPresenter_Factory(taltelinContextProvider, cartHelperProvider);
  }

  /**
   * For callers that already hold both dependencies and need no providers.
   */
  public static CartPresenter newCartPresenter(TaltelinContext taltelinContext, CartHelper cartHelper) {
    return new CartPresenter(taltelinContext, cartHelper);
  }
}

package com.taltelin.mobile.cart.dao;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CartItemDAO on every get() call, taking a fresh TaltelinContext from the provider
 * each time; nothing is cached here.
 */
public final class CartItemDAO_Factory implements Factory<CartItemDAO> {
  private final Provider<TaltelinContext> contextProvider;

  public CartItemDAO_Factory(Provider<TaltelinContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartItemDAO get() {
    return provideInstance(contextProvider);
  }

  public static CartItemDAO provideInstance(Provider<TaltelinContext> contextProvider) {
    return new CartItemDAO(contextProvider.get());
  }

  public static CartItemDAO_Factory create(Provider<TaltelinContext> contextProvider) {
    return new CartItemDAO_Factory(contextProvider);
  }

  /**
   * Bypasses the provider and constructs directly from an already resolved context.
   */
  public static CartItemDAO newCartItemDAO(TaltelinContext context) {
    return new CartItemDAO(context);
  }
}

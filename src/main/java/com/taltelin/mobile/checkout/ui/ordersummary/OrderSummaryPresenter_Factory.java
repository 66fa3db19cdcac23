/*
 * Builds OrderSummaryPresenter from providers of CartHelper and BasketType. get and
 * provideInstance take a value from each provider on every call, and newOrderSummaryPresenter
 * takes the values directly.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSummaryPresenter_Factory implements Factory<OrderSummaryPresenter> {
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<BasketType> basketTypeProvider;

  public OrderSummaryPresenter_Factory(Provider<CartHelper> cartHelperProvider,
      Provider<BasketType> basketTypeProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.basketTypeProvider = basketTypeProvider;
  }

  @Override
  public final OrderSummaryPresenter get() {
    // Each call builds a new presenter; nothing is cached.
    return provideInstance(cartHelperProvider, basketTypeProvider);
  }

  public static OrderSummaryPresenter provideInstance(Provider<CartHelper> cartHelperProvider,
      Provider<BasketType> basketTypeProvider) {
    return new OrderSummaryPresenter(cartHelperProvider.get(), basketTypeProvider.get());
  }

  public static OrderSummaryPresenter_Factory create(Provider<CartHelper> cartHelperProvider,
      Provider<BasketType> basketTypeProvider) {
    return new OrderSummaryPresenter_Factory(cartHelperProvider, basketTypeProvider);
  }

  /**
   * Builds the presenter from values the caller already has, without providers.
   */
  public static OrderSummaryPresenter newOrderSummaryPresenter(
      CartHelper cartHelper, BasketType basketType) {
    return new OrderSummaryPresenter(cartHelper, basketType);
  }
}

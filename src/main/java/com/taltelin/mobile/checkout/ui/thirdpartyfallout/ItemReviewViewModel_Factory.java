/*
 * Builds ItemReviewViewModel objects from a checkout provider and a cart helper provider. Nothing
 * is cached, so each get() call reads both providers and constructs a new view model; create
 * builds the factory from providers, and newItemReviewViewModel constructs directly from values
 * already in hand.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemReviewViewModel_Factory implements Factory<ItemReviewViewModel> {
  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public ItemReviewViewModel_Factory(
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.clickListCheckoutProvider = clickListCheckoutProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public final ItemReviewViewModel get() {
    return provideInstance(clickListCheckoutProvider, cartHelperProvider);
  }

  public static ItemReviewViewModel provideInstance(Provider<ClickListCheckout> clickListCheckoutProvider, Provider<CartHelper> cartHelperProvider) {
    // The checkout is read before the cart helper, matching the constructor's parameter order.
    return new ItemReviewViewModel(clickListCheckoutProvider.get(), cartHelperProvider.get());
  }

  public static ItemReviewViewModel_Factory create(
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new ItemReviewViewModel_Factory(clickListCheckoutProvider, cartHelperProvider);
  }

  public static ItemReviewViewModel newItemReviewViewModel(
      ClickListCheckout clickListCheckout, CartHelper cartHelper) {
    return new ItemReviewViewModel(clickListCheckout, cartHelper);
  }
}

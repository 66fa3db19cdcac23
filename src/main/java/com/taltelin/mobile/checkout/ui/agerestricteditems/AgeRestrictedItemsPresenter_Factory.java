/*
 * Dagger Factory for AgeRestrictedItemsPresenter. get and provideInstance take one value from each
 * of the three providers and call the package-private constructor. newAgeRestrictedItemsPresenter
 * does the same from instances the caller already has.
 */
package com.taltelin.mobile.checkout.ui.agerestricteditems;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgeRestrictedItemsPresenter_Factory implements Factory<AgeRestrictedItemsPresenter> {
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<Flow> flowProvider;

  public AgeRestrictedItemsPresenter_Factory(Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.checkoutProvider = checkoutProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public AgeRestrictedItemsPresenter get() {
    // Builds a new presenter on every call; this factory itself caches nothing.
    return provideInstance(cartHelperProvider, checkoutProvider, flowProvider);
  }

  public static AgeRestrictedItemsPresenter provideInstance(
      Provider<CartHelper> cartHelperProvider, Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider) {
    return new AgeRestrictedItemsPresenter(cartHelperProvider.get(), checkoutProvider.get(), flowProvider.get());
  }

  /**
   * Only wraps the constructor, so either one gives the same factory.
   */
  public static AgeRestrictedItemsPresenter_Factory create(
      Provider<CartHelper> cartHelperProvider, Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider) {
    return new AgeRestrictedItemsPresenter_Factory(cartHelperProvider, checkoutProvider, flowProvider);
  }

  public static AgeRestrictedItemsPresenter newAgeRestrictedItemsPresenter(CartHelper cartHelper,
      ClickListCheckout checkout, Flow flow) {
    return new AgeRestrictedItemsPresenter(cartHelper, checkout, flow);
  }
}

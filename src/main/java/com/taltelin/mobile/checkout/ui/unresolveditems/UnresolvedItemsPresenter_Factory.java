/*
 * Creates UnresolvedItemsPresenter instances from providers for its four constructor dependencies.
 * get pulls one value from each provider and builds a new presenter. The static create method
 * wraps providers into a factory, and newUnresolvedItemsPresenter builds a presenter straight from
 * already-resolved instances.
 */
package com.taltelin.mobile.checkout.ui.unresolveditems;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnresolvedItemsPresenter_Factory implements Factory<UnresolvedItemsPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<Flow> flowProvider;

  public UnresolvedItemsPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.checkoutProvider = checkoutProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public final UnresolvedItemsPresenter get() {
    // No presenter is cached here, so each call constructs a new one.
    return provideInstance(taltelinContextProvider, cartHelperProvider, checkoutProvider, flowProvider);
  }

  public static UnresolvedItemsPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider) {
    // Arguments are passed in constructor order: context, cart helper, checkout, flow.
    return new UnresolvedItemsPresenter(taltelinContextProvider.get(), cartHelperProvider.get(), checkoutProvider.get(), flowProvider.get());
  }

  public static UnresolvedItemsPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider) {
    return new UnresolvedItemsPresenter_Factory(taltelinContextProvider, cartHelperProvider, checkoutProvider, flowProvider);
  }

  /**
   * Bypasses the providers entirely and constructs the presenter from the given objects.
   */
  public static UnresolvedItemsPresenter newUnresolvedItemsPresenter(
      TaltelinContext taltelinContext, CartHelper cartHelper, ClickListCheckout checkout, Flow flow) {
    return new UnresolvedItemsPresenter(taltelinContext, cartHelper, checkout, flow);
  }
}

/*
 * Builds CheckoutActivityPresenter instances for Dagger from five providers, one for each
 * constructor argument. get() resolves every provider at call time and constructs a new presenter
 * on each call; whether the dependencies inside are shared depends on what the providers return.
 * The static helpers let callers build a factory (create), build from providers without a factory
 * (provideInstance), or build directly from already resolved values
 * (newCheckoutActivityPresenter).
 */
package com.taltelin.mobile.checkout.controller;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutActivityPresenter_Factory implements Factory<CheckoutActivityPresenter> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  private final Provider<Flow> flowProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public CheckoutActivityPresenter_Factory(
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.flowProvider = flowProvider;
    this.checkoutProvider = checkoutProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public CheckoutActivityPresenter get() {
    // Delegates to the static builder so that both paths construct the presenter the same way.
    return provideInstance(flowProvider, checkoutProvider, taltelinContextProvider, cartHelperProvider, configurationComponentProvider);
  }

  public static CheckoutActivityPresenter provideInstance(
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    // Each Provider.get() is called in constructor argument order: flow, checkout, context, cart
    // helper, configuration.
    return new CheckoutActivityPresenter(flowProvider.get(), checkoutProvider.get(), taltelinContextProvider.get(), cartHelperProvider.get(), configurationComponentProvider.get());
  }

  public static CheckoutActivityPresenter_Factory create(
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new CheckoutActivityPresenter_Factory(flowProvider, checkoutProvider, taltelinContextProvider, cartHelperProvider, configurationComponentProvider);
  }

  public static CheckoutActivityPresenter newCheckoutActivityPresenter(Flow flow,
      ClickListCheckout checkout, TaltelinContext taltelinContext, CartHelper cartHelper,
      ConfigurationComponent configurationComponent) {
    // Skips providers entirely; the caller supplies dependencies that are already resolved.
    return new CheckoutActivityPresenter(flow, checkout, taltelinContext, cartHelper, configurationComponent);
  }
}

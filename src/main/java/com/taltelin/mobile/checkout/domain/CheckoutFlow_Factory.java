/*
 * Dagger factory for CheckoutFlow. It stores one provider for each constructor dependency, and on
 * each get() it asks those providers for values and passes them to the CheckoutFlow constructor.
 * Static helpers build the factory or the flow directly.
 */
package com.taltelin.mobile.checkout.domain;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutFlow_Factory implements Factory<CheckoutFlow> {
  /**
   * These providers are resolved only when get() is called, not when the factory is created.
   */
  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public CheckoutFlow_Factory(Provider<ClickListCheckout> checkoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {  
    this.checkoutProvider = checkoutProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  /**
   * Each call builds a new CheckoutFlow from the providers' current values; this class does no
   * caching.
   */
  @Override public CheckoutFlow get() {
    return provideInstance(checkoutProvider, cartHelperProvider, configurationComponentProvider);
  }

  /**
   * Calls each provider's get() once, in constructor order, then builds the flow.
   */
  public static CheckoutFlow provideInstance(Provider<ClickListCheckout> checkoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {  
    return new CheckoutFlow(checkoutProvider.get(), cartHelperProvider.get(), configurationComponentProvider.get());
  }

  /**
   * Static creation entry point that wraps the given providers in a new factory.
   */
  public static CheckoutFlow_Factory create(Provider<ClickListCheckout> checkoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {  
    return new CheckoutFlow_Factory(checkoutProvider, cartHelperProvider, configurationComponentProvider);
  }

  /**
   * Builds a flow from values already resolved, without going through providers.
   */
  public static CheckoutFlow newCheckoutFlow(ClickListCheckout checkout, CartHelper cartHelper,
      ConfigurationComponent configurationComponent) {  
    return new CheckoutFlow(checkout, cartHelper, configurationComponent);
  }
}

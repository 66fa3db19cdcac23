/*
 * Builds the Flow binding. Its get resolves the checkout, cart helper and configuration component
 * from their providers and passes them to CheckoutModule.provideFlow, which picks CheckoutFlow or
 * ModifyOrderFlow from the module's flag. The factory caches nothing, so any one-per-scope
 * behaviour for CheckoutScope comes from outside this class.
 */
package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideFlowFactory implements Factory<Flow> {
  /**
   * Its flag decides which Flow type provideFlow returns.
   */
  private final CheckoutModule module;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public CheckoutModule_ProvideFlowFactory(
      CheckoutModule module,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public Flow get() {
    return provideInstance(
        module, checkoutProvider, cartHelperProvider, configurationComponentProvider);
  }

  public static Flow provideInstance(
      CheckoutModule module,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    // All three providers are called before provideFlow runs, even in modify mode, where
    // ModifyOrderFlow takes none of them. Each dependency must therefore be resolvable in both
    // modes.
    return proxyProvideFlow(
        module,
        checkoutProvider.get(),
        cartHelperProvider.get(),
        configurationComponentProvider.get());
  }

  public static CheckoutModule_ProvideFlowFactory create(
      CheckoutModule module,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new CheckoutModule_ProvideFlowFactory(
        module, checkoutProvider, cartHelperProvider, configurationComponentProvider);
  }

  public static Flow proxyProvideFlow(
      CheckoutModule instance,
      ClickListCheckout checkout,
      CartHelper cartHelper,
      ConfigurationComponent configurationComponent) {
    // A null from provideFlow raises NullPointerException with this message. Both branches of
    // provideFlow construct an object, so neither can return null.
    return Preconditions.checkNotNull(
        instance.provideFlow(checkout, cartHelper, configurationComponent),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

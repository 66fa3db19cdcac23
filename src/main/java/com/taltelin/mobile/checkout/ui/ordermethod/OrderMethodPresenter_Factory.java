/*
 * Builds OrderMethodPresenter instances for Dagger from seven dependency providers held in fields.
 * get delegates to provideInstance, which calls each provider once and passes the results to the
 * presenter constructor in a fixed order. create wraps providers into a factory, and
 * newOrderMethodPresenter builds a presenter from values already resolved. The factory keeps no
 * presenter, so every get builds a new one.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.utils.CheckoutPreferences;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderMethodPresenter_Factory implements Factory<OrderMethodPresenter> {
  /**
   * Providers are stored rather than resolved, so dependencies are fetched only when get runs.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<FraudCheckService> fraudCheckServiceProvider;

  /**
   * Parameter order must match create and the presenter constructor; Flow and ClickListCheckout
   * sit between the preferences and the checkout service.
   */
  public OrderMethodPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider, Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<FraudCheckService> fraudCheckServiceProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.checkoutPreferencesProvider = checkoutPreferencesProvider;
    this.flowProvider = flowProvider;
    this.checkoutProvider = checkoutProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.fraudCheckServiceProvider = fraudCheckServiceProvider;
  }

  @Override
  public OrderMethodPresenter get() {
    // Each call resolves all seven providers afresh; whether they return shared objects depends on
    // their own scopes.
    return provideInstance(taltelinContextProvider, cartHelperProvider,
        checkoutPreferencesProvider, flowProvider, checkoutProvider, checkoutServiceProvider,
        fraudCheckServiceProvider);
  }

  /**
   * Static so callers can build a presenter from providers without holding a factory.
   */
  public static OrderMethodPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider, Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<FraudCheckService> fraudCheckServiceProvider) {
    // Arguments are evaluated left to right, so the providers are asked in constructor order; a
    // provider that throws stops the build before any presenter exists.
    return new OrderMethodPresenter(taltelinContextProvider.get(), cartHelperProvider.get(),
        checkoutPreferencesProvider.get(), flowProvider.get(), checkoutProvider.get(), checkoutServiceProvider.get(), fraudCheckServiceProvider.get());
  }

  public static OrderMethodPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider, Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<CheckoutService> checkoutServiceProvider,
      Provider<FraudCheckService> fraudCheckServiceProvider) {
    return new OrderMethodPresenter_Factory(taltelinContextProvider, cartHelperProvider,
        checkoutPreferencesProvider, flowProvider, checkoutProvider, checkoutServiceProvider,
        fraudCheckServiceProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold every dependency.
   */
  public static OrderMethodPresenter newOrderMethodPresenter(TaltelinContext taltelinContext,
      CartHelper cartHelper, CheckoutPreferences checkoutPreferences, Flow flow,
      ClickListCheckout checkout, CheckoutService checkoutService, FraudCheckService fraudCheckService) {
    return new OrderMethodPresenter(taltelinContext, cartHelper, checkoutPreferences, flow,
        checkout, checkoutService, fraudCheckService);
  }
}

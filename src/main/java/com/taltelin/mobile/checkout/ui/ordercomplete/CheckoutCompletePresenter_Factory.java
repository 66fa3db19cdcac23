/*
 * Builds CheckoutCompletePresenter instances for Dagger from ten providers, one for each
 * constructor argument. The factory keeps the providers themselves rather than their values. Each
 * get() call asks every provider for a value again and passes the results, in constructor order,
 * to a new presenter. The static create method wraps a set of providers in a factory. The static
 * newCheckoutCompletePresenter method builds a presenter straight from ready-made instances, with
 * no providers involved.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.checkout.release_order.ReleaseOrder;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutCompletePresenter_Factory implements Factory<CheckoutCompletePresenter> {
  /**
   * Providers are stored instead of resolved values, so a fresh lookup happens on every get().
   * Whether the presenter receives shared or new dependencies depends on how each provider is
   * scoped.
   */
  private final Provider<ReleaseOrder> releaseOrderProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<CustomerProfileProvider> customerProfileProvider;

  private final Provider<ConfigurationComponent> configurationProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Only stores the providers; none is called or null-checked here, so a bad provider shows up
   * only when get() runs.
   */
  public CheckoutCompletePresenter_Factory(
      Provider<ReleaseOrder> releaseOrderProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.releaseOrderProvider = releaseOrderProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.flowProvider = flowProvider;
    this.checkoutProvider = checkoutProvider;
    this.orderCompleteAnalyticsWrapperProvider = orderCompleteAnalyticsWrapperProvider;
    this.bannerProvider = bannerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.customerProfileProvider = customerProfileProvider;
    this.configurationProvider = configurationProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CheckoutCompletePresenter get() {
    // Delegates to provideInstance with this factory's own providers, so both paths build the
    // presenter the same way.
    return provideInstance(releaseOrderProvider, cartHelperProvider, flowProvider, checkoutProvider, orderCompleteAnalyticsWrapperProvider, bannerProvider, preferencesManagerProvider, customerProfileProvider, configurationProvider, taltelinContextProvider);
  }

  public static CheckoutCompletePresenter provideInstance(
      Provider<ReleaseOrder> releaseOrderProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Arguments must stay in the same order as the CheckoutCompletePresenter constructor
    // parameters. Java evaluates the provider get() calls left to right, so releaseOrderProvider
    // is resolved first and taltelinContextProvider last.
    return new CheckoutCompletePresenter(releaseOrderProvider.get(), cartHelperProvider.get(), flowProvider.get(), checkoutProvider.get(), orderCompleteAnalyticsWrapperProvider.get(), bannerProvider.get(), preferencesManagerProvider.get(), customerProfileProvider.get(), configurationProvider.get(), taltelinContextProvider.get());
  }

  /**
   * Static entry point that wraps ten providers in a new factory; nothing is resolved until get()
   * is called.
   */
  public static CheckoutCompletePresenter_Factory create(
      Provider<ReleaseOrder> releaseOrderProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutCompletePresenter_Factory(releaseOrderProvider, cartHelperProvider, flowProvider, checkoutProvider, orderCompleteAnalyticsWrapperProvider, bannerProvider, preferencesManagerProvider, customerProfileProvider, configurationProvider, taltelinContextProvider);
  }

  /**
   * Skips providers entirely and passes the given instances through unchanged, for callers that
   * already hold every dependency.
   */
  public static CheckoutCompletePresenter newCheckoutCompletePresenter(
      ReleaseOrder releaseOrder,
      CartHelper cartHelper,
      Flow flow,
      ClickListCheckout checkout,
      OrderCompleteAnalyticsWrapper orderCompleteAnalyticsWrapper,
      TaltelinBanner banner,
      TaltelinPreferencesManager preferencesManager,
      CustomerProfileProvider customerProfileProvider,
      ConfigurationComponent configuration,
      TaltelinContext taltelinContext) {
    return new CheckoutCompletePresenter(releaseOrder, cartHelper, flow, checkout, orderCompleteAnalyticsWrapper, banner, preferencesManager, customerProfileProvider, configuration, taltelinContext);
  }
}

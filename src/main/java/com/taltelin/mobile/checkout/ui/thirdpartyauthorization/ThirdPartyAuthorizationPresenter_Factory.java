/*
 * Builds ThirdPartyAuthorizationPresenter instances from four providers: a context, a checkout, a
 * checkout service and a flow. get() delegates to provideInstance, which reads one value from each
 * provider and passes them to the presenter constructor. create wraps providers into a factory,
 * and newThirdPartyAuthorizationPresenter takes plain values instead. The factory keeps no cache,
 * so every get() call builds a new presenter.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyauthorization;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyAuthorizationPresenter_Factory implements Factory<ThirdPartyAuthorizationPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<Flow> flowProvider;

  public ThirdPartyAuthorizationPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<Flow> flowProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.checkoutProvider = checkoutProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public final ThirdPartyAuthorizationPresenter get() {
    // Delegating to the static method keeps a single construction path for both the factory
    // instance and callers that hold only the providers.
    return provideInstance(taltelinContextProvider, checkoutProvider, checkoutServiceProvider, flowProvider);
  }

  public static ThirdPartyAuthorizationPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<ClickListCheckout> checkoutProvider, Provider<CheckoutService> checkoutServiceProvider, Provider<Flow> flowProvider) {
    // Providers are read left to right in constructor parameter order; an exception from any get()
    // stops construction before a presenter exists.
    return new ThirdPartyAuthorizationPresenter(taltelinContextProvider.get(), checkoutProvider.get(), checkoutServiceProvider.get(), flowProvider.get());
  }

  public static ThirdPartyAuthorizationPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<Flow> flowProvider) {
    return new ThirdPartyAuthorizationPresenter_Factory(taltelinContextProvider, checkoutProvider, checkoutServiceProvider, flowProvider);
  }

  /**
   * Reads no providers, so the caller supplies and owns each of the four dependencies.
   */
  public static ThirdPartyAuthorizationPresenter newThirdPartyAuthorizationPresenter(
      TaltelinContext taltelinContext, ClickListCheckout checkout, CheckoutService checkoutService, Flow flow) {
    return new ThirdPartyAuthorizationPresenter(taltelinContext, checkout, checkoutService, flow);
  }
}

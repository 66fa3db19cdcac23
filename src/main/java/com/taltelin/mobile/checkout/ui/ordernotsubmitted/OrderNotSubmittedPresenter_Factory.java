/*
 * Builds OrderNotSubmittedPresenter instances from a context, a ClickListCheckout and a Flow. get
 * delegates to the static provideInstance, which calls get on all three providers on every call,
 * so no presenter is cached here and each one receives whatever the providers return at that
 * moment. create wraps the providers into a factory. newOrderNotSubmittedPresenter builds a
 * presenter straight from values the caller has already resolved.
 */
package com.taltelin.mobile.checkout.ui.ordernotsubmitted;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNotSubmittedPresenter_Factory implements Factory<OrderNotSubmittedPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<Flow> flowProvider;

  public OrderNotSubmittedPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.checkoutProvider = checkoutProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public final OrderNotSubmittedPresenter get() {
    return provideInstance(taltelinContextProvider, checkoutProvider, flowProvider);
  }

  public static OrderNotSubmittedPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider) {
    // Providers are asked in constructor-argument order, so if one throws, the later providers are
    // never called and no presenter is built.
    return new OrderNotSubmittedPresenter(taltelinContextProvider.get(), checkoutProvider.get(),
        flowProvider.get());
  }

  public static OrderNotSubmittedPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider) {
    return new OrderNotSubmittedPresenter_Factory(taltelinContextProvider, checkoutProvider, flowProvider);
  }

  public static OrderNotSubmittedPresenter newOrderNotSubmittedPresenter(
      TaltelinContext taltelinContext, ClickListCheckout checkout, Flow flow) {
    return new OrderNotSubmittedPresenter(taltelinContext, checkout, flow);
  }
}

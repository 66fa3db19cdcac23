/*
 * Dagger factory for CartReviewPresenter, placed in the same package so it can call the
 * presenter's package-private constructor. It keeps one Provider for each constructor dependency.
 * get() resolves all six providers and builds a new presenter on every call, with no caching. The
 * static create method wraps providers in a factory, and newCartReviewPresenter builds a presenter
 * directly from instances that are already resolved.
 */
package com.taltelin.mobile.checkout.ui.cartreview;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.interactors.CreateOrderInteractor;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartReviewPresenter_Factory implements Factory<CartReviewPresenter> {
  /**
   * The provider fields follow the order of the presenter's constructor parameters.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<FraudCheckService> fraudCheckServiceProvider;

  private final Provider<CreateOrderInteractor> createOrderInteractorProvider;

  public CartReviewPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider,
      Provider<FraudCheckService> fraudCheckServiceProvider,
      Provider<CreateOrderInteractor> createOrderInteractorProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.checkoutProvider = checkoutProvider;
    this.flowProvider = flowProvider;
    this.fraudCheckServiceProvider = fraudCheckServiceProvider;
    this.createOrderInteractorProvider = createOrderInteractorProvider;
  }

  @Override
  public final CartReviewPresenter get() {
    // Delegates to provideInstance, so each call yields a separate presenter instance.
    return provideInstance(
        taltelinContextProvider,
        cartHelperProvider,
        checkoutProvider,
        flowProvider,
        fraudCheckServiceProvider,
        createOrderInteractorProvider);
  }

  public static CartReviewPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider,
      Provider<FraudCheckService> fraudCheckServiceProvider,
      Provider<CreateOrderInteractor> createOrderInteractorProvider) {
    // Each provider is resolved on every call, in constructor parameter order; whether a provider
    // returns a shared or a new dependency is up to that provider.
    return new CartReviewPresenter(
        taltelinContextProvider.get(),
        cartHelperProvider.get(),
        checkoutProvider.get(),
        flowProvider.get(),
        fraudCheckServiceProvider.get(),
        createOrderInteractorProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static CartReviewPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<Flow> flowProvider,
      Provider<FraudCheckService> fraudCheckServiceProvider,
      Provider<CreateOrderInteractor> createOrderInteractorProvider) {
    return new CartReviewPresenter_Factory(
        taltelinContextProvider,
        cartHelperProvider,
        checkoutProvider,
        flowProvider,
        fraudCheckServiceProvider,
        createOrderInteractorProvider);
  }

  /**
   * Skips the providers and passes the given instances straight to the constructor.
   */
  public static CartReviewPresenter newCartReviewPresenter(
      TaltelinContext taltelinContext,
      CartHelper cartHelper,
      ClickListCheckout checkout,
      Flow flow,
      FraudCheckService fraudCheckService,
      CreateOrderInteractor createOrderInteractor) {
    return new CartReviewPresenter(
        taltelinContext, cartHelper, checkout, flow, fraudCheckService, createOrderInteractor);
  }
}

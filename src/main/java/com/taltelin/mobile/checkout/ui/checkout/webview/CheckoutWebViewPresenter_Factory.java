/*
 * Dagger factory that builds CheckoutWebViewPresenter from seven providers, one for each
 * constructor argument. Presenters are made either through get, which reads every provider at call
 * time, or through static helpers for callers that hold providers or already resolved values. Each
 * call to get or provideInstance constructs a new presenter. The factory keeps only the providers
 * and never holds a presenter.
 */
package com.taltelin.mobile.checkout.ui.checkout.webview;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.create_order.CreateOrder;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.utils.CheckoutUrlHelper;
import com.taltelin.mobile.checkout.utils.WebUrlJsHolder;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutWebViewPresenter_Factory implements Factory<CheckoutWebViewPresenter> {
  /**
   * Providers are stored without being read; nothing is fetched until get or provideInstance runs.
   */
  private final Provider<CreateOrder> createOrderProvider;

  private final Provider<WebUrlJsHolder> webUrlJsHolderProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CheckoutUrlHelper> urlMatcherProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<ClickListCheckout> checkoutProvider;

  public CheckoutWebViewPresenter_Factory(
      Provider<CreateOrder> createOrderProvider,
      Provider<WebUrlJsHolder> webUrlJsHolderProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutUrlHelper> urlMatcherProvider,
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider) {
    this.createOrderProvider = createOrderProvider;
    this.webUrlJsHolderProvider = webUrlJsHolderProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.urlMatcherProvider = urlMatcherProvider;
    this.flowProvider = flowProvider;
    this.checkoutProvider = checkoutProvider;
  }

  @Override
  public CheckoutWebViewPresenter get() {
    // Delegates to the static provideInstance so that both share one construction path.
    return provideInstance(
        createOrderProvider,
        webUrlJsHolderProvider,
        cartHelperProvider,
        taltelinContextProvider,
        urlMatcherProvider,
        flowProvider,
        checkoutProvider);
  }

  public static CheckoutWebViewPresenter provideInstance(
      Provider<CreateOrder> createOrderProvider,
      Provider<WebUrlJsHolder> webUrlJsHolderProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutUrlHelper> urlMatcherProvider,
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider) {
    // Each provider's get is called once per presenter, in constructor parameter order.
    return new CheckoutWebViewPresenter(
        createOrderProvider.get(),
        webUrlJsHolderProvider.get(),
        cartHelperProvider.get(),
        taltelinContextProvider.get(),
        urlMatcherProvider.get(),
        flowProvider.get(),
        checkoutProvider.get());
  }

  /**
   * Static creation point that only wraps the providers and does not read them.
   */
  public static CheckoutWebViewPresenter_Factory create(
      Provider<CreateOrder> createOrderProvider,
      Provider<WebUrlJsHolder> webUrlJsHolderProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutUrlHelper> urlMatcherProvider,
      Provider<Flow> flowProvider,
      Provider<ClickListCheckout> checkoutProvider) {
    return new CheckoutWebViewPresenter_Factory(
        createOrderProvider,
        webUrlJsHolderProvider,
        cartHelperProvider,
        taltelinContextProvider,
        urlMatcherProvider,
        flowProvider,
        checkoutProvider);
  }

  public static CheckoutWebViewPresenter newCheckoutWebViewPresenter(
      CreateOrder createOrder,
      WebUrlJsHolder webUrlJsHolder,
      CartHelper cartHelper,
      TaltelinContext taltelinContext,
      CheckoutUrlHelper urlMatcher,
      Flow flow,
      ClickListCheckout checkout) {
    // Skips providers entirely and passes the given dependencies straight to the constructor.
    return new CheckoutWebViewPresenter(
        createOrder,
        webUrlJsHolder,
        cartHelper,
        taltelinContext,
        urlMatcher,
        flow,
        checkout);
  }
}

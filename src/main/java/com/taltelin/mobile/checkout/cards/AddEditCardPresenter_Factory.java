/*
 * Builds AddEditCardPresenter objects from four providers: the context, the checkout URL helper,
 * the web URL JS holder and the checkout. get() resolves every provider on each call and hands the
 * values to a new presenter in constructor order. provideInstance does the same for callers that
 * hold only providers, and newAddEditCardPresenter takes values that are already resolved.
 * create() only wraps the providers, so nothing is resolved until get() runs.
 */
package com.taltelin.mobile.checkout.cards;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.utils.CheckoutUrlHelper;
import com.taltelin.mobile.checkout.utils.WebUrlJsHolder;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditCardPresenter_Factory implements Factory<AddEditCardPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CheckoutUrlHelper> checkoutUrlHelperProvider;

  private final Provider<WebUrlJsHolder> webUrlJsHolderProvider;

  /**
   * Supplies the ClickListCheckout that CheckoutComponent.Builder.withCheckout places in the
   * graph, so the presenter sees the checkout given when the component was built.
   */
  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  public AddEditCardPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutUrlHelper> checkoutUrlHelperProvider,
      Provider<WebUrlJsHolder> webUrlJsHolderProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.checkoutUrlHelperProvider = checkoutUrlHelperProvider;
    this.webUrlJsHolderProvider = webUrlJsHolderProvider;
    this.clickListCheckoutProvider = clickListCheckoutProvider;
  }

  @Override
  public AddEditCardPresenter get() {
    return provideInstance(taltelinContextProvider, checkoutUrlHelperProvider, webUrlJsHolderProvider, clickListCheckoutProvider);
  }

  public static AddEditCardPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutUrlHelper> checkoutUrlHelperProvider,
      Provider<WebUrlJsHolder> webUrlJsHolderProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    return new AddEditCardPresenter(taltelinContextProvider.get(), checkoutUrlHelperProvider.get(), webUrlJsHolderProvider.get(), clickListCheckoutProvider.get());
  }

  public static AddEditCardPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CheckoutUrlHelper> checkoutUrlHelperProvider,
      Provider<WebUrlJsHolder> webUrlJsHolderProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    return new AddEditCardPresenter_Factory(taltelinContextProvider, checkoutUrlHelperProvider, webUrlJsHolderProvider, clickListCheckoutProvider);
  }

  public static AddEditCardPresenter newAddEditCardPresenter(TaltelinContext taltelinContext,
      CheckoutUrlHelper checkoutUrlHelper, WebUrlJsHolder webUrlJsHolder,
      ClickListCheckout clickListCheckout) {
    return new AddEditCardPresenter(taltelinContext, checkoutUrlHelper, webUrlJsHolder, clickListCheckout);
  }
}

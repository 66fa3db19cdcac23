/*
 * Supplies UpdateCheckoutServiceManager to the injection graph from three providers: the
 * click-list checkout, the checkout service manager and the release order manager. Providers are
 * resolved only when get() runs, not when the factory is built. Each get() produces a new manager,
 * so the scoping of those three dependencies decides whether managers share them.
 */
package com.taltelin.mobile.checkout.interactors;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout_service.manager.CheckoutServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateCheckoutServiceManager_Factory implements Factory<UpdateCheckoutServiceManager> {
  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  private final Provider<CheckoutServiceManager> checkoutServiceManagerProvider;

  private final Provider<ReleaseOrderManager> releaseOrderManagerProvider;

  public UpdateCheckoutServiceManager_Factory(
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CheckoutServiceManager> checkoutServiceManagerProvider,
      Provider<ReleaseOrderManager> releaseOrderManagerProvider) {
    this.clickListCheckoutProvider = clickListCheckoutProvider;
    this.checkoutServiceManagerProvider = checkoutServiceManagerProvider;
    this.releaseOrderManagerProvider = releaseOrderManagerProvider;
  }

  @Override
  public UpdateCheckoutServiceManager get() {
    // Arguments follow the constructor's order of checkout, service manager, then release order
    // manager, and all three are fetched again on every call.
    return newInstance(clickListCheckoutProvider.get(), checkoutServiceManagerProvider.get(), releaseOrderManagerProvider.get());
  }

  public static UpdateCheckoutServiceManager_Factory create(
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CheckoutServiceManager> checkoutServiceManagerProvider,
      Provider<ReleaseOrderManager> releaseOrderManagerProvider) {
    return new UpdateCheckoutServiceManager_Factory(clickListCheckoutProvider, checkoutServiceManagerProvider, releaseOrderManagerProvider);
  }

  // Lets callers that already hold the three values build the manager without wrapping them in
  // providers.
  public static UpdateCheckoutServiceManager newInstance(ClickListCheckout clickListCheckout,
      CheckoutServiceManager checkoutServiceManager, ReleaseOrderManager releaseOrderManager) {
    return new UpdateCheckoutServiceManager(clickListCheckout, checkoutServiceManager, releaseOrderManager);
  }
}

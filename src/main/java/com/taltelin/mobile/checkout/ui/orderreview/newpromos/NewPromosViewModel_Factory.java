/*
 * Builds NewPromosViewModel instances for Dagger from four dependencies: a
 * CreateOrderServiceManagerV2, a ClickListCheckout, a PromoAnalyticsManager and a
 * PlaceOrderObjectLiveData. get resolves each stored provider and passes the results to
 * newInstance, which calls the view model's constructor. create wraps the four providers into a
 * factory, the same as the public constructor. Because newInstance is static, code that already
 * holds concrete dependencies can build a view model without any providers.
 */
package com.taltelin.mobile.checkout.ui.orderreview.newpromos;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.interactors.CreateOrderServiceManagerV2;
import com.taltelin.mobile.checkout.ui.orderreview.PlaceOrderObjectLiveData;
import com.taltelin.mobile.checkout.ui.orderreview.promos.PromoAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPromosViewModel_Factory implements Factory<NewPromosViewModel> {
  private final Provider<CreateOrderServiceManagerV2> createOrderServiceManagerV2Provider;

  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  private final Provider<PromoAnalyticsManager> promoAnalyticsManagerProvider;

  private final Provider<PlaceOrderObjectLiveData> placeOrderObjectLiveDataProvider;

  public NewPromosViewModel_Factory(
      Provider<CreateOrderServiceManagerV2> createOrderServiceManagerV2Provider,
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<PromoAnalyticsManager> promoAnalyticsManagerProvider,
      Provider<PlaceOrderObjectLiveData> placeOrderObjectLiveDataProvider) {
    this.createOrderServiceManagerV2Provider = createOrderServiceManagerV2Provider;
    this.clickListCheckoutProvider = clickListCheckoutProvider;
    this.promoAnalyticsManagerProvider = promoAnalyticsManagerProvider;
    this.placeOrderObjectLiveDataProvider = placeOrderObjectLiveDataProvider;
  }

  @Override
  public NewPromosViewModel get() {
    // Providers are resolved in constructor-parameter order on every call, so each get returns a
    // new NewPromosViewModel. Any sharing of the four dependencies comes from their bindings, not
    // from this factory.
    return newInstance(createOrderServiceManagerV2Provider.get(), clickListCheckoutProvider.get(), promoAnalyticsManagerProvider.get(), placeOrderObjectLiveDataProvider.get());
  }

  public static NewPromosViewModel_Factory create(
      Provider<CreateOrderServiceManagerV2> createOrderServiceManagerV2Provider,
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<PromoAnalyticsManager> promoAnalyticsManagerProvider,
      Provider<PlaceOrderObjectLiveData> placeOrderObjectLiveDataProvider) {
    return new NewPromosViewModel_Factory(createOrderServiceManagerV2Provider, clickListCheckoutProvider, promoAnalyticsManagerProvider, placeOrderObjectLiveDataProvider);
  }

  /**
   * Takes resolved dependencies rather than providers, so it does no lookup of its own.
   */
  public static NewPromosViewModel newInstance(
      CreateOrderServiceManagerV2 createOrderServiceManagerV2, ClickListCheckout clickListCheckout,
      PromoAnalyticsManager promoAnalyticsManager,
      PlaceOrderObjectLiveData placeOrderObjectLiveData) {
    // The argument order must match NewPromosViewModel's constructor. All four parameter types
    // differ, so a reordering would fail to compile instead of silently swapping values.
    return new NewPromosViewModel(createOrderServiceManagerV2, clickListCheckout, promoAnalyticsManager, placeOrderObjectLiveData);
  }
}

/*
 * Builds SelectCardPresenter objects from five providers: payment cards, customer profile,
 * checkout, context and payment analytics wrapper. get() and provideInstance resolve each provider
 * once per call and pass the results to a new presenter in that constructor order.
 * newSelectCardPresenter accepts values that are already resolved. create() only stores the
 * providers, so resolution waits until a presenter is actually requested.
 */
package com.taltelin.mobile.checkout.cards;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper;
import com.taltelin.mobile.checkout.payment.PaymentCards;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCardPresenter_Factory implements Factory<SelectCardPresenter> {
  private final Provider<PaymentCards> paymentCardsProvider;

  /**
   * Named profileProvider, yet it supplies a CustomerProfileProvider; its get() returns that
   * object, not a profile.
   */
  private final Provider<CustomerProfileProvider> profileProvider;

  /**
   * Yields the checkout bound with CheckoutComponent.Builder.withCheckout, the same instance that
   * the add-or-edit card presenter receives within one component.
   */
  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider;

  public SelectCardPresenter_Factory(Provider<PaymentCards> paymentCardsProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<ClickListCheckout> checkoutProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider) {
    this.paymentCardsProvider = paymentCardsProvider;
    this.profileProvider = profileProvider;
    this.checkoutProvider = checkoutProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.paymentAnalyticsWrapperProvider = paymentAnalyticsWrapperProvider;
  }

  @Override
  public SelectCardPresenter get() {
    // Delegates to provideInstance, so the instance path and the static path build presenters the
    // same way; each call yields a new presenter.
    return provideInstance(paymentCardsProvider, profileProvider, checkoutProvider, taltelinContextProvider, paymentAnalyticsWrapperProvider);
  }

  public static SelectCardPresenter provideInstance(
      Provider<PaymentCards> paymentCardsProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider) {
    // Java evaluates these five get() calls left to right, so a provider that throws stops the
    // later ones from being asked.
    return new SelectCardPresenter(paymentCardsProvider.get(), profileProvider.get(), checkoutProvider.get(), taltelinContextProvider.get(), paymentAnalyticsWrapperProvider.get());
  }

  public static SelectCardPresenter_Factory create(
      Provider<PaymentCards> paymentCardsProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider) {
    return new SelectCardPresenter_Factory(paymentCardsProvider, profileProvider, checkoutProvider, taltelinContextProvider, paymentAnalyticsWrapperProvider);
  }

  public static SelectCardPresenter newSelectCardPresenter(PaymentCards paymentCards,
      CustomerProfileProvider profileProvider, ClickListCheckout checkout,
      TaltelinContext taltelinContext, PaymentAnalyticsWrapper paymentAnalyticsWrapper) {
    return new SelectCardPresenter(paymentCards, profileProvider, checkout, taltelinContext, paymentAnalyticsWrapper);
  }
}

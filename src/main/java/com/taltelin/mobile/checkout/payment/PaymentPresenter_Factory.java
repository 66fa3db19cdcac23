/*
 * Supplies PaymentPresenter instances from ten providers: payment cards, payment summaries, the
 * click list checkout, the flow, customer profile, payment analytics, the banner, preferences,
 * configuration and Google payments. get() passes the stored providers to the static
 * provideInstance, which resolves each one and calls the presenter constructor. create() wraps
 * providers into a factory, and newPaymentPresenter builds from values already resolved.
 * PaymentCards, PaymentSummaries, CustomerProfileProvider, PaymentAnalyticsWrapper and
 * GooglePaymentsProvider each have their own factory in this package. Because a Factory is a
 * Provider, those factories can fill the matching slots here.
 */
package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<PaymentCards> paymentCardsProvider;

  private final Provider<PaymentSummaries> paymentSummariesProvider;

  /**
   * The field name does not repeat its type, ClickListCheckout. What routes each value to the
   * right constructor slot is the argument position, not the name.
   */
  private final Provider<ClickListCheckout> checkoutProvider;

  private final Provider<Flow> flowProvider;

  /**
   * This field has no extra Provider in its name, yet it is a Provider of CustomerProfileProvider.
   * Calling get() on it yields a CustomerProfileProvider.
   */
  private final Provider<CustomerProfileProvider> customerProfileProvider;

  private final Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider;

  /**
   * The value supplied here is a TaltelinBanner.
   */
  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<ConfigurationComponent> configurationProvider;

  /**
   * As with customerProfileProvider, get() on this field returns a GooglePaymentsProvider, not
   * another provider.
   */
  private final Provider<GooglePaymentsProvider> googlePaymentsProvider;

  public PaymentPresenter_Factory(Provider<PaymentCards> paymentCardsProvider,
      Provider<PaymentSummaries> paymentSummariesProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<GooglePaymentsProvider> googlePaymentsProvider) {
    this.paymentCardsProvider = paymentCardsProvider;
    this.paymentSummariesProvider = paymentSummariesProvider;
    this.checkoutProvider = checkoutProvider;
    this.flowProvider = flowProvider;
    this.customerProfileProvider = customerProfileProvider;
    this.paymentAnalyticsWrapperProvider = paymentAnalyticsWrapperProvider;
    this.bannerProvider = bannerProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.configurationProvider = configurationProvider;
    this.googlePaymentsProvider = googlePaymentsProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Nothing is resolved at this point. All ten providers are forwarded in a fixed order, so each
    // get() resolves them again and returns a new presenter.
    return provideInstance(paymentCardsProvider, paymentSummariesProvider, checkoutProvider, flowProvider, customerProfileProvider, paymentAnalyticsWrapperProvider, bannerProvider, taltelinPreferencesManagerProvider, configurationProvider, googlePaymentsProvider);
  }

  public static PaymentPresenter provideInstance(Provider<PaymentCards> paymentCardsProvider,
      Provider<PaymentSummaries> paymentSummariesProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<GooglePaymentsProvider> googlePaymentsProvider) {
    // The arguments are resolved left to right in constructor order, from payment cards through
    // Google payments. Each position has a distinct declared type, so a misordered list is caught
    // at compile time unless those types become related.
    return new PaymentPresenter(paymentCardsProvider.get(), paymentSummariesProvider.get(), checkoutProvider.get(), flowProvider.get(), customerProfileProvider.get(), paymentAnalyticsWrapperProvider.get(), bannerProvider.get(), taltelinPreferencesManagerProvider.get(), configurationProvider.get(), googlePaymentsProvider.get());
  }

  public static PaymentPresenter_Factory create(Provider<PaymentCards> paymentCardsProvider,
      Provider<PaymentSummaries> paymentSummariesProvider,
      Provider<ClickListCheckout> checkoutProvider, Provider<Flow> flowProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<GooglePaymentsProvider> googlePaymentsProvider) {
    // Only stores the ten providers. None of them is asked for a value until get() is called.
    return new PaymentPresenter_Factory(paymentCardsProvider, paymentSummariesProvider, checkoutProvider, flowProvider, customerProfileProvider, paymentAnalyticsWrapperProvider, bannerProvider, taltelinPreferencesManagerProvider, configurationProvider, googlePaymentsProvider);
  }

  public static PaymentPresenter newPaymentPresenter(PaymentCards paymentCards,
      PaymentSummaries paymentSummaries, ClickListCheckout checkout, Flow flow,
      CustomerProfileProvider customerProfileProvider,
      PaymentAnalyticsWrapper paymentAnalyticsWrapper, TaltelinBanner banner,
      TaltelinPreferencesManager taltelinPreferencesManager, ConfigurationComponent configuration,
      GooglePaymentsProvider googlePaymentsProvider) {
    // Builds a presenter from values the caller already holds, in the same parameter order as
    // provideInstance.
    return new PaymentPresenter(paymentCards, paymentSummaries, checkout, flow, customerProfileProvider, paymentAnalyticsWrapper, banner, taltelinPreferencesManager, configuration, googlePaymentsProvider);
  }
}

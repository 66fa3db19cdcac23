package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.checkout.payment.PaymentCards;
import com.taltelin.mobile.esbg.builders.SbgSessionBuilder;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.store.StoreManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SbgPaymentViewModel instances for injection: the wallet's cards, the shopper's profile,
 * the checkout service, the store manager, the bag's DAO and the receipt's builder, in the
 * constructor's order.
 */
public final class SbgPaymentViewModel_Factory implements Factory<SbgPaymentViewModel> {
  private final Provider<PaymentCards> paymentCardsProvider;

  private final Provider<CustomerProfileProvider> customerProfileProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<StoreManagerComponent> storeManagerComponentProvider;

  private final Provider<SbgBagItemDAO> sbgBagItemDAOProvider;

  private final Provider<SbgSessionBuilder> sbgSessionBuilderProvider;

  public SbgPaymentViewModel_Factory(Provider<PaymentCards> paymentCardsProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<StoreManagerComponent> storeManagerComponentProvider,
      Provider<SbgBagItemDAO> sbgBagItemDAOProvider,
      Provider<SbgSessionBuilder> sbgSessionBuilderProvider) {
    this.paymentCardsProvider = paymentCardsProvider;
    this.customerProfileProvider = customerProfileProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.storeManagerComponentProvider = storeManagerComponentProvider;
    this.sbgBagItemDAOProvider = sbgBagItemDAOProvider;
    this.sbgSessionBuilderProvider = sbgSessionBuilderProvider;
  }

  @Override
  public SbgPaymentViewModel get() {
    return newInstance(paymentCardsProvider.get(), customerProfileProvider.get(), checkoutServiceProvider.get(), storeManagerComponentProvider.get(), sbgBagItemDAOProvider.get(), sbgSessionBuilderProvider.get());
  }

  public static SbgPaymentViewModel_Factory create(Provider<PaymentCards> paymentCardsProvider,
      Provider<CustomerProfileProvider> customerProfileProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<StoreManagerComponent> storeManagerComponentProvider,
      Provider<SbgBagItemDAO> sbgBagItemDAOProvider,
      Provider<SbgSessionBuilder> sbgSessionBuilderProvider) {
    return new SbgPaymentViewModel_Factory(paymentCardsProvider, customerProfileProvider, checkoutServiceProvider, storeManagerComponentProvider, sbgBagItemDAOProvider, sbgSessionBuilderProvider);
  }

  public static SbgPaymentViewModel newInstance(PaymentCards paymentCards,
      CustomerProfileProvider customerProfileProvider, CheckoutService checkoutService,
      StoreManagerComponent storeManagerComponent, SbgBagItemDAO sbgBagItemDAO,
      SbgSessionBuilder sbgSessionBuilder) {
    return new SbgPaymentViewModel(paymentCards, customerProfileProvider, checkoutService, storeManagerComponent, sbgBagItemDAO, sbgSessionBuilder);
  }
}

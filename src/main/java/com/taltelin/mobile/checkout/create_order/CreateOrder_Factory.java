/*
 * Builds CreateOrder instances for Dagger from two providers, one for CurrentOrderRepository and
 * one for CheckoutWebServiceAdapter. get() and provideInstance ask both providers for a value on
 * every call, repository first, and pass the two values to a new CreateOrder. newCreateOrder skips
 * the providers for callers that already hold both objects.
 */
package com.taltelin.mobile.checkout.create_order;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOrder_Factory implements Factory<CreateOrder> {
  private final Provider<CurrentOrderRepository> orderRepositoryProvider;

  private final Provider<CheckoutWebServiceAdapter> checkoutWebServiceProvider;

  public CreateOrder_Factory(Provider<CurrentOrderRepository> orderRepositoryProvider,
      Provider<CheckoutWebServiceAdapter> checkoutWebServiceProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.checkoutWebServiceProvider = checkoutWebServiceProvider;
  }

  @Override
  public final CreateOrder get() {
    // Nothing is cached here, so each call yields a separate CreateOrder.
    return provideInstance(orderRepositoryProvider, checkoutWebServiceProvider);
  }

  public static CreateOrder provideInstance(
      Provider<CurrentOrderRepository> orderRepositoryProvider,
      Provider<CheckoutWebServiceAdapter> checkoutWebServiceProvider) {
    return new CreateOrder(orderRepositoryProvider.get(), checkoutWebServiceProvider.get());
  }

  public static CreateOrder_Factory create(
      Provider<CurrentOrderRepository> orderRepositoryProvider,
      Provider<CheckoutWebServiceAdapter> checkoutWebServiceProvider) {
    return new CreateOrder_Factory(orderRepositoryProvider, checkoutWebServiceProvider);
  }

  public static CreateOrder newCreateOrder(CurrentOrderRepository orderRepository,
      CheckoutWebServiceAdapter checkoutWebService) {
    return new CreateOrder(orderRepository, checkoutWebService);
  }
}

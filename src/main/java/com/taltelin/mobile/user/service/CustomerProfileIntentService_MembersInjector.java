/*
 * Fills the adapter field of a CustomerProfileIntentService from a Provider: injectMembers asks
 * the provider for a value on each call and passes it to the static setter, which writes the field
 * directly.
 */
package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerProfileIntentService_MembersInjector implements MembersInjector<CustomerProfileIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  public CustomerProfileIntentService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
  }

  public static MembersInjector<CustomerProfileIntentService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    return
        new CustomerProfileIntentService_MembersInjector(customerProfileWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(CustomerProfileIntentService instance) {
    // get() runs on every injection, so whether services share one adapter depends on the
    // provider.
    injectCustomerProfileWebServiceAdapter(instance, customerProfileWebServiceAdapterProvider.get());
  }

  public static void injectCustomerProfileWebServiceAdapter(CustomerProfileIntentService instance,
      CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {
    // The field is package-private, so this class in the same package can assign it without
    // reflection.
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }
}

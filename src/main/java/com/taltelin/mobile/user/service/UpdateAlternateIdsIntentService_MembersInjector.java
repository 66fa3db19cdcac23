/*
 * Sets the web service adapter on an UpdateAlternateIdsIntentService. injectMembers pulls an
 * adapter from the provider each time it runs and passes it to the static
 * injectCustomerProfileWebServiceAdapter, which writes the package-private field directly. That
 * static method can also be called on its own when an adapter is already at hand.
 */
package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAlternateIdsIntentService_MembersInjector
    implements MembersInjector<UpdateAlternateIdsIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  public UpdateAlternateIdsIntentService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
  }

  public static MembersInjector<UpdateAlternateIdsIntentService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    return new UpdateAlternateIdsIntentService_MembersInjector(
        customerProfileWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(UpdateAlternateIdsIntentService instance) {
    injectCustomerProfileWebServiceAdapter(
        instance, customerProfileWebServiceAdapterProvider.get());
  }

  /**
   * The field is assigned directly, which compiles only because the service declares it without
   * private and this class is in the same package.
   */
  public static void injectCustomerProfileWebServiceAdapter(
      UpdateAlternateIdsIntentService instance,
      CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }
}

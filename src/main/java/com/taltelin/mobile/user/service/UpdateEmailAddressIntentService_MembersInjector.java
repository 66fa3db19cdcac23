/*
 * Sets the web service adapter on an UpdateEmailAddressIntentService. Each injectMembers call
 * draws an adapter from the provider and forwards it to the static
 * injectCustomerProfileWebServiceAdapter, which writes the service's package-private field. That
 * static method also serves on its own when an adapter is already available.
 */
package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateEmailAddressIntentService_MembersInjector
    implements MembersInjector<UpdateEmailAddressIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  public UpdateEmailAddressIntentService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
  }

  public static MembersInjector<UpdateEmailAddressIntentService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    return new UpdateEmailAddressIntentService_MembersInjector(
        customerProfileWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(UpdateEmailAddressIntentService instance) {
    injectCustomerProfileWebServiceAdapter(
        instance, customerProfileWebServiceAdapterProvider.get());
  }

  /**
   * Plain field assignment, possible only because the service leaves the field non-private and
   * this class sits in the same package.
   */
  public static void injectCustomerProfileWebServiceAdapter(
      UpdateEmailAddressIntentService instance,
      CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }
}

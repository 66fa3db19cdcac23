/*
 * Sets the single injected CustomerProfileWebServiceAdapter field of a
 * UserContactInfoIntentService. The constructor and create only keep the provider, and each
 * injectMembers call takes a new get() from it.
 */
package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserContactInfoIntentService_MembersInjector implements MembersInjector<UserContactInfoIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  public UserContactInfoIntentService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
  }

  public static MembersInjector<UserContactInfoIntentService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    return new UserContactInfoIntentService_MembersInjector(customerProfileWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(UserContactInfoIntentService instance) {
    injectCustomerProfileWebServiceAdapter(instance, customerProfileWebServiceAdapterProvider.get());
  }

  /**
   * Writes the package-private field directly, with no null check, so an adapter obtained without
   * the provider can be set the same way.
   */
  public static void injectCustomerProfileWebServiceAdapter(
      UserContactInfoIntentService instance,
      CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }
}

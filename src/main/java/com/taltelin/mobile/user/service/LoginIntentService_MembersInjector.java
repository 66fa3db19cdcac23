/*
 * Injects the web service adapter into a LoginIntentService. Each injectMembers call takes a fresh
 * adapter from the provider and hands it to CustomerProfileIntentService_MembersInjector, so the
 * adapter lands on a member inherited from the parent service.
 */
package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginIntentService_MembersInjector implements MembersInjector<LoginIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  public LoginIntentService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
  }

  public static MembersInjector<LoginIntentService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    return new LoginIntentService_MembersInjector(customerProfileWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(LoginIntentService instance) {
    // Delegation is needed because LoginIntentService declares no adapter field of its own, so the
    // parent's injector writes the inherited one.
    CustomerProfileIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(
        instance, customerProfileWebServiceAdapterProvider.get());
  }
}

package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the web service adapter field of the mapped GUID service directly.
 */
public final class MappedGUIDIntentService_MembersInjector
    implements MembersInjector<MappedGUIDIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  public MappedGUIDIntentService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
  }

  public static MembersInjector<MappedGUIDIntentService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider) {
    return new MappedGUIDIntentService_MembersInjector(customerProfileWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(MappedGUIDIntentService instance) {
    injectCustomerProfileWebServiceAdapter(
        instance, customerProfileWebServiceAdapterProvider.get());
  }

  public static void injectCustomerProfileWebServiceAdapter(
      MappedGUIDIntentService instance,
      CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }
}

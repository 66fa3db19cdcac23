/*
 * Fills the two web service adapter fields of a RegistrationIntentService for Dagger. The
 * constructor or create keeps one provider per adapter. injectMembers then asks each provider for
 * a value and passes it to a static setter that writes the field directly on the instance, so
 * those fields must be visible from this package.
 */
package com.taltelin.mobile.registration.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.user.service.ws.VirtualShopperCardWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  private final Provider<VirtualShopperCardWebServiceAdapter> virtualShopperCardWebServiceAdapterProvider;

  public RegistrationIntentService_MembersInjector(Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider, Provider<VirtualShopperCardWebServiceAdapter> virtualShopperCardWebServiceAdapterProvider) {  
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
    this.virtualShopperCardWebServiceAdapterProvider = virtualShopperCardWebServiceAdapterProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider, Provider<VirtualShopperCardWebServiceAdapter> virtualShopperCardWebServiceAdapterProvider) {  
      return new RegistrationIntentService_MembersInjector(customerProfileWebServiceAdapterProvider, virtualShopperCardWebServiceAdapterProvider);
  }

  /**
   * Sets the customer profile adapter first, then the virtual shopper card adapter. Each call
   * calls get on both providers again, so whether the instance receives shared or fresh adapters
   * depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(RegistrationIntentService instance) {  
    injectCustomerProfileWebServiceAdapter(instance, customerProfileWebServiceAdapterProvider.get());
    injectVirtualShopperCardWebServiceAdapter(instance, virtualShopperCardWebServiceAdapterProvider.get());
  }

  /**
   * Usable without a provider when the caller already has an adapter; it overwrites whatever the
   * field held, including with null.
   */
  public static void injectCustomerProfileWebServiceAdapter(RegistrationIntentService instance, CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {  
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }

  public static void injectVirtualShopperCardWebServiceAdapter(RegistrationIntentService instance, VirtualShopperCardWebServiceAdapter virtualShopperCardWebServiceAdapter) {  
    instance.virtualShopperCardWebServiceAdapter = virtualShopperCardWebServiceAdapter;
  }
}

/*
 * Fills the two injected adapter fields of an UpdateShopperCardService from providers, so that its
 * onHandleIntent can reach the customer-profile and virtual-card web services. The constructor and
 * create only store the providers. Each injectMembers call pulls one instance from each provider
 * and hands it to the static setters, which write the package-private fields directly.
 */
package com.taltelin.mobile.user.service;

import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.user.service.ws.VirtualShopperCardWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateShopperCardService_MembersInjector implements MembersInjector<UpdateShopperCardService> {
  private final Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider;

  private final Provider<VirtualShopperCardWebServiceAdapter> virtualShopperCardWebServiceAdapterProvider;

  public UpdateShopperCardService_MembersInjector(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider,
      Provider<VirtualShopperCardWebServiceAdapter> virtualShopperCardWebServiceAdapterProvider) {
    this.customerProfileWebServiceAdapterProvider = customerProfileWebServiceAdapterProvider;
    this.virtualShopperCardWebServiceAdapterProvider = virtualShopperCardWebServiceAdapterProvider;
  }

  public static MembersInjector<UpdateShopperCardService> create(
      Provider<CustomerProfileWebServiceAdapter> customerProfileWebServiceAdapterProvider,
      Provider<VirtualShopperCardWebServiceAdapter> virtualShopperCardWebServiceAdapterProvider) {
    return new UpdateShopperCardService_MembersInjector(customerProfileWebServiceAdapterProvider, virtualShopperCardWebServiceAdapterProvider);
  }

  /**
   * Both providers are asked again on every call, so whether services share adapter instances
   * depends on how the providers are scoped. The customer-profile adapter is set before the
   * virtual-card adapter.
   */
  @Override
  public final void injectMembers(UpdateShopperCardService instance) {
    injectCustomerProfileWebServiceAdapter(instance, customerProfileWebServiceAdapterProvider.get());
    injectVirtualShopperCardWebServiceAdapter(instance, virtualShopperCardWebServiceAdapterProvider.get());
  }

  /**
   * Static and package-visible, so an adapter that is already in hand can be set without a
   * provider. The field is assigned as given, with no null check.
   */
  public static void injectCustomerProfileWebServiceAdapter(UpdateShopperCardService instance,
      CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter) {
    instance.customerProfileWebServiceAdapter = customerProfileWebServiceAdapter;
  }

  public static void injectVirtualShopperCardWebServiceAdapter(
      UpdateShopperCardService instance,
      VirtualShopperCardWebServiceAdapter virtualShopperCardWebServiceAdapter) {
    instance.virtualShopperCardWebServiceAdapter = virtualShopperCardWebServiceAdapter;
  }
}

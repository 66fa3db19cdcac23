/*
 * Fills the pharmacyStoreLocatorService field of an existing PickUpStoreWebServiceAdapter, which
 * is how the adapter's private constructor gets its service. injectMembers reads the provider once
 * per call and passes the value to injectPharmacyStoreLocatorService, which writes the field
 * directly. That direct write works only because the field is not private and this class shares
 * the adapter's package.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpStoreWebServiceAdapter_MembersInjector implements MembersInjector<PickUpStoreWebServiceAdapter> {
  private final Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider;

  public PickUpStoreWebServiceAdapter_MembersInjector(
      Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider) {  
    this.pharmacyStoreLocatorServiceProvider = pharmacyStoreLocatorServiceProvider;
  }

  public static MembersInjector<PickUpStoreWebServiceAdapter> create(
      Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider) {    
    return new PickUpStoreWebServiceAdapter_MembersInjector(pharmacyStoreLocatorServiceProvider);
  }

  @Override public void injectMembers(PickUpStoreWebServiceAdapter instance) {  
    injectPharmacyStoreLocatorService(instance, pharmacyStoreLocatorServiceProvider.get());
  }

  public static void injectPharmacyStoreLocatorService(PickUpStoreWebServiceAdapter instance,
      StoreLocatorService pharmacyStoreLocatorService) {
    instance.pharmacyStoreLocatorService = pharmacyStoreLocatorService;
  }
}

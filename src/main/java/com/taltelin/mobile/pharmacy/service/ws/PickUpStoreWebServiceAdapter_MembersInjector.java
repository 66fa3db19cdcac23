package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.service.PharmacyStoreLocatorService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector; it fills the package-visible service field on an existing adapter.
 */
public final class PickUpStoreWebServiceAdapter_MembersInjector implements MembersInjector<PickUpStoreWebServiceAdapter> {
  private final Provider<PharmacyStoreLocatorService> pharmacyStoreLocatorServiceProvider;

  public PickUpStoreWebServiceAdapter_MembersInjector(
      Provider<PharmacyStoreLocatorService> pharmacyStoreLocatorServiceProvider) {  
    this.pharmacyStoreLocatorServiceProvider = pharmacyStoreLocatorServiceProvider;
  }

  public static MembersInjector<PickUpStoreWebServiceAdapter> create(
      Provider<PharmacyStoreLocatorService> pharmacyStoreLocatorServiceProvider) {    
    return new PickUpStoreWebServiceAdapter_MembersInjector(pharmacyStoreLocatorServiceProvider);
  }

  /**
   * Reads the provider on each call, so every injected instance gets the provider's current value.
   */
  @Override public void injectMembers(PickUpStoreWebServiceAdapter instance) {  
    injectPharmacyStoreLocatorService(instance, pharmacyStoreLocatorServiceProvider.get());
  }

  public static void injectPharmacyStoreLocatorService(PickUpStoreWebServiceAdapter instance,
      PharmacyStoreLocatorService pharmacyStoreLocatorService) {
    instance.pharmacyStoreLocatorService = pharmacyStoreLocatorService;
  }
}

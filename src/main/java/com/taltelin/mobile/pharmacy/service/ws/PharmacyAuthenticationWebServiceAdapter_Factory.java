/*
 * Supplies PharmacyAuthenticationWebServiceAdapter instances through Dagger's Factory interface
 * from one PharmacyApi provider. get() delegates to provideInstance, which reads the provider on
 * each call and passes the api to the adapter's constructor. create builds the factory from the
 * provider, and newPharmacyAuthenticationWebServiceAdapter builds the adapter directly from an api
 * value.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmacyAuthenticationWebServiceAdapter_Factory implements Factory<PharmacyAuthenticationWebServiceAdapter> {
  private final Provider<PharmacyApi> pharmacyApiProvider;

  public PharmacyAuthenticationWebServiceAdapter_Factory(
      Provider<PharmacyApi> pharmacyApiProvider) {  
    this.pharmacyApiProvider = pharmacyApiProvider;
  }

  @Override public PharmacyAuthenticationWebServiceAdapter get() {  
    return provideInstance(pharmacyApiProvider);
  }

  public static PharmacyAuthenticationWebServiceAdapter provideInstance(
      Provider<PharmacyApi> pharmacyApiProvider) {    
    // A new adapter is made on every call; nothing is cached in this factory.
    return new PharmacyAuthenticationWebServiceAdapter(pharmacyApiProvider.get());
  }

  public static PharmacyAuthenticationWebServiceAdapter_Factory create(
      Provider<PharmacyApi> pharmacyApiProvider) {    
    return new PharmacyAuthenticationWebServiceAdapter_Factory(pharmacyApiProvider);
  }

  public static PharmacyAuthenticationWebServiceAdapter newPharmacyAuthenticationWebServiceAdapter(
      PharmacyApi pharmacyApi) {    
    return new PharmacyAuthenticationWebServiceAdapter(pharmacyApi);
  }
}

/*
 * Supplies PatientRecentPharmaciesWebServiceAdapter instances through Dagger's Factory interface
 * from a single PharmacyApi provider. get() goes through provideInstance, which reads the provider
 * once per call and passes the result to the adapter's constructor. create builds the factory
 * itself, and newPatientRecentPharmaciesWebServiceAdapter skips the provider when the api is
 * already at hand.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientRecentPharmaciesWebServiceAdapter_Factory implements Factory<PatientRecentPharmaciesWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public PatientRecentPharmaciesWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  @Override public PatientRecentPharmaciesWebServiceAdapter get() {  
    return provideInstance(apiProvider);
  }

  public static PatientRecentPharmaciesWebServiceAdapter provideInstance(Provider<PharmacyApi> apiProvider) {    
    return new PatientRecentPharmaciesWebServiceAdapter(apiProvider.get());
  }

  public static PatientRecentPharmaciesWebServiceAdapter_Factory create(Provider<PharmacyApi> apiProvider) {    
    return new PatientRecentPharmaciesWebServiceAdapter_Factory(apiProvider);
  }

  public static PatientRecentPharmaciesWebServiceAdapter newPatientRecentPharmaciesWebServiceAdapter(PharmacyApi api) {    
    return new PatientRecentPharmaciesWebServiceAdapter(api);
  }
}

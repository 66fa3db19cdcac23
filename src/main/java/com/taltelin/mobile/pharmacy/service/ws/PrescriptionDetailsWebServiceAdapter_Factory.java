/*
 * Supplies PrescriptionDetailsWebServiceAdapter instances through Dagger's Factory interface from
 * one PharmacyApi provider. get() delegates to provideInstance, which reads the provider per call
 * and hands the api to the adapter's constructor; create builds the factory, and
 * newPrescriptionDetailsWebServiceAdapter builds an adapter straight from an api value.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionDetailsWebServiceAdapter_Factory implements Factory<PrescriptionDetailsWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public PrescriptionDetailsWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  @Override public PrescriptionDetailsWebServiceAdapter get() {  
    return provideInstance(apiProvider);
  }

  public static PrescriptionDetailsWebServiceAdapter provideInstance(
      Provider<PharmacyApi> apiProvider) {    
    return new PrescriptionDetailsWebServiceAdapter(apiProvider.get());
  }

  public static PrescriptionDetailsWebServiceAdapter_Factory create(
      Provider<PharmacyApi> apiProvider) {    
    return new PrescriptionDetailsWebServiceAdapter_Factory(apiProvider);
  }

  public static PrescriptionDetailsWebServiceAdapter newPrescriptionDetailsWebServiceAdapter(
      PharmacyApi api) {    
    return new PrescriptionDetailsWebServiceAdapter(api);
  }
}

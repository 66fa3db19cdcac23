/*
 * Supplies AddPrescriptionWebServiceAdapter instances through Dagger's Factory interface, taking a
 * PharmacyApi from the held provider each time one is built. Static helpers let callers create the
 * factory from a provider or build the adapter directly from a ready PharmacyApi.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPrescriptionWebServiceAdapter_Factory implements Factory<AddPrescriptionWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public AddPrescriptionWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AddPrescriptionWebServiceAdapter get() {
    // Nothing is cached here, so each get call builds a new adapter around whatever the provider
    // returns at that moment.
    return provideInstance(apiProvider);
  }

  public static AddPrescriptionWebServiceAdapter provideInstance(Provider<PharmacyApi> apiProvider) {
    return new AddPrescriptionWebServiceAdapter(apiProvider.get());
  }

  public static AddPrescriptionWebServiceAdapter_Factory create(Provider<PharmacyApi> apiProvider) {
    return new AddPrescriptionWebServiceAdapter_Factory(apiProvider);
  }

  public static AddPrescriptionWebServiceAdapter newAddPrescriptionWebServiceAdapter(PharmacyApi api) {
    return new AddPrescriptionWebServiceAdapter(api);
  }
}

/*
 * Supplies NewPrescriptionWebServiceAdapter instances through Dagger's Factory interface, taking a
 * PharmacyApi from the held provider each time one is built. create wraps a provider in a factory,
 * and newNewPrescriptionWebServiceAdapter builds the adapter from a PharmacyApi the caller already
 * has.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPrescriptionWebServiceAdapter_Factory implements
    Factory<NewPrescriptionWebServiceAdapter> {
  private final Provider<PharmacyApi> pharmacyApiProvider;

  public NewPrescriptionWebServiceAdapter_Factory(Provider<PharmacyApi> pharmacyApiProvider) {
    this.pharmacyApiProvider = pharmacyApiProvider;
  }

  @Override
  public NewPrescriptionWebServiceAdapter get() {
    return provideInstance(pharmacyApiProvider);
  }

  public static NewPrescriptionWebServiceAdapter provideInstance(
      Provider<PharmacyApi> pharmacyApiProvider) {
    // The provider is consulted on every call and nothing is stored, so each call returns a
    // separate adapter.
    return new NewPrescriptionWebServiceAdapter(pharmacyApiProvider.get());
  }

  public static NewPrescriptionWebServiceAdapter_Factory create(
      Provider<PharmacyApi> pharmacyApiProvider) {
    return new NewPrescriptionWebServiceAdapter_Factory(pharmacyApiProvider);
  }

  public static NewPrescriptionWebServiceAdapter newNewPrescriptionWebServiceAdapter(PharmacyApi
      pharmacyApi) {
    return new NewPrescriptionWebServiceAdapter(pharmacyApi);
  }
}

/*
 * Supplies EasyFillWebServiceAdapter instances through Dagger's Factory interface, resolving a
 * PharmacyApi from the stored provider when get or provideInstance runs. create builds the factory
 * itself, and newEasyFillWebServiceAdapter builds an adapter straight from an existing
 * PharmacyApi.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasyFillWebServiceAdapter_Factory implements Factory<EasyFillWebServiceAdapter> {
  private final Provider<PharmacyApi> pharmacyApiProvider;

  public EasyFillWebServiceAdapter_Factory(Provider<PharmacyApi> pharmacyApiProvider) {
    this.pharmacyApiProvider = pharmacyApiProvider;
  }

  @Override
  public EasyFillWebServiceAdapter get() {
    return provideInstance(pharmacyApiProvider);
  }

  public static EasyFillWebServiceAdapter provideInstance(
      Provider<PharmacyApi> pharmacyApiProvider) {
    // A new adapter is constructed on every call; the factory keeps no instance between calls.
    return new EasyFillWebServiceAdapter(pharmacyApiProvider.get());
  }

  public static EasyFillWebServiceAdapter_Factory create(
      Provider<PharmacyApi> pharmacyApiProvider) {
    return new EasyFillWebServiceAdapter_Factory(pharmacyApiProvider);
  }

  public static EasyFillWebServiceAdapter newEasyFillWebServiceAdapter(PharmacyApi pharmacyApi) {
    return new EasyFillWebServiceAdapter(pharmacyApi);
  }
}

/*
 * Dagger factory that builds a TransferPrescriptionWebServiceAdapter from a PharmacyApi supplied
 * through a Provider; get delegates to the static provideInstance, so each call to get constructs
 * a new adapter.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferPrescriptionWebServiceAdapter_Factory implements Factory<TransferPrescriptionWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public TransferPrescriptionWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final TransferPrescriptionWebServiceAdapter get() {
    return provideInstance(apiProvider);
  }

  public static TransferPrescriptionWebServiceAdapter provideInstance(
      Provider<PharmacyApi> apiProvider) {
    // The provider is asked for the PharmacyApi only when an adapter is built, not when the
    // factory is created.
    return new TransferPrescriptionWebServiceAdapter(apiProvider.get());
  }

  public static TransferPrescriptionWebServiceAdapter_Factory create(
      Provider<PharmacyApi> apiProvider) {
    return new TransferPrescriptionWebServiceAdapter_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a PharmacyApi build an adapter without going through a
   * provider.
   */
  public static TransferPrescriptionWebServiceAdapter newTransferPrescriptionWebServiceAdapter(
      PharmacyApi api) {
    return new TransferPrescriptionWebServiceAdapter(api);
  }
}

/*
 * Supplies PatientNotificationsWebServiceAdapter instances through Dagger's Factory interface from
 * a provider of PharmacyApi. get delegates to provideInstance, create wraps a provider in a
 * factory, and newPatientNotificationsWebServiceAdapter builds the adapter from an existing API.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientNotificationsWebServiceAdapter_Factory implements
    Factory<PatientNotificationsWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public PatientNotificationsWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PatientNotificationsWebServiceAdapter get() {
    return provideInstance(apiProvider);
  }

  public static PatientNotificationsWebServiceAdapter provideInstance(
      Provider<PharmacyApi> apiProvider) {
    // A fresh adapter is built on every call, and the provider decides whether the PharmacyApi
    // behind it is shared.
    return new PatientNotificationsWebServiceAdapter(apiProvider.get());
  }

  public static PatientNotificationsWebServiceAdapter_Factory create(
      Provider<PharmacyApi> apiProvider) {
    return new PatientNotificationsWebServiceAdapter_Factory(apiProvider);
  }

  public static PatientNotificationsWebServiceAdapter newPatientNotificationsWebServiceAdapter(
      PharmacyApi api) {
    return new PatientNotificationsWebServiceAdapter(api);
  }
}

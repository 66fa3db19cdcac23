/*
 * Supplies AutoRefillsWebServiceAdapter instances through Dagger's Factory interface from a
 * provider of PharmacyApi. get delegates to provideInstance, create wraps a provider in a factory,
 * and newAutoRefillsWebServiceAdapter skips providers when the caller already holds the API.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoRefillsWebServiceAdapter_Factory implements Factory<AutoRefillsWebServiceAdapter> {
  private final Provider<PharmacyApi> pharmacyApiProvider;

  public AutoRefillsWebServiceAdapter_Factory(Provider<PharmacyApi> pharmacyApiProvider) {
    this.pharmacyApiProvider = pharmacyApiProvider;
  }

  @Override
  public AutoRefillsWebServiceAdapter get() {
    return provideInstance(pharmacyApiProvider);
  }

  public static AutoRefillsWebServiceAdapter provideInstance(
      Provider<PharmacyApi> pharmacyApiProvider) {
    // The provider is asked once per adapter built, so whether adapters share one PharmacyApi
    // depends on how that binding is scoped.
    return new AutoRefillsWebServiceAdapter(pharmacyApiProvider.get());
  }

  public static AutoRefillsWebServiceAdapter_Factory create(
      Provider<PharmacyApi> pharmacyApiProvider) {
    return new AutoRefillsWebServiceAdapter_Factory(pharmacyApiProvider);
  }

  public static AutoRefillsWebServiceAdapter newAutoRefillsWebServiceAdapter(
      PharmacyApi pharmacyApi) {
    return new AutoRefillsWebServiceAdapter(pharmacyApi);
  }
}

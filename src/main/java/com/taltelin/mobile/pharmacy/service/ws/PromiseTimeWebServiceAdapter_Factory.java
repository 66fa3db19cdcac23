/*
 * Dagger factory that builds a PromiseTimeWebServiceAdapter from a PharmacyApi supplied through a
 * Provider; get delegates to the static provideInstance, so each call to get constructs a new
 * adapter.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromiseTimeWebServiceAdapter_Factory implements Factory<PromiseTimeWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public PromiseTimeWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final PromiseTimeWebServiceAdapter get() {
    return provideInstance(apiProvider);
  }

  public static PromiseTimeWebServiceAdapter provideInstance(
      Provider<PharmacyApi> apiProvider) {
    // The provider is asked for the PharmacyApi only when an adapter is built, not when the
    // factory is created.
    return new PromiseTimeWebServiceAdapter(apiProvider.get());
  }

  public static PromiseTimeWebServiceAdapter_Factory create(
      Provider<PharmacyApi> apiProvider) {
    return new PromiseTimeWebServiceAdapter_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a PharmacyApi build an adapter without going through a
   * provider.
   */
  public static PromiseTimeWebServiceAdapter newPromiseTimeWebServiceAdapter(
      PharmacyApi api) {
    return new PromiseTimeWebServiceAdapter(api);
  }
}

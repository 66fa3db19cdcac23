/*
 * Builds MobileFulfillmentWebServiceAdapter instances from a MobileFulfillmentApi provider; get
 * delegates to provideInstance, create wraps a provider in a new factory, and
 * newMobileFulfillmentWebServiceAdapter skips the provider and uses a given api.
 */
package com.taltelin.mobile.checkout.service.ws;

import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileFulfillmentWebServiceAdapter_Factory implements Factory<MobileFulfillmentWebServiceAdapter> {
  private final Provider<MobileFulfillmentApi> apiProvider;

  public MobileFulfillmentWebServiceAdapter_Factory(Provider<MobileFulfillmentApi> apiProvider) {

    this.apiProvider = apiProvider;
  }

  @Override
  public MobileFulfillmentWebServiceAdapter get() {
    return provideInstance(apiProvider);
  }

  public static MobileFulfillmentWebServiceAdapter provideInstance(Provider<MobileFulfillmentApi> apiProvider) {
    // Nothing is cached here: each call asks the provider for an api and returns a fresh adapter.
    return new MobileFulfillmentWebServiceAdapter(apiProvider.get());
  }

  public static MobileFulfillmentWebServiceAdapter_Factory create(Provider<MobileFulfillmentApi> apiProvider) {
    return new MobileFulfillmentWebServiceAdapter_Factory(apiProvider);
  }

  public static MobileFulfillmentWebServiceAdapter newMobileFulfillmentWebServiceAdapter(MobileFulfillmentApi api) {
    return new MobileFulfillmentWebServiceAdapter(api);
  }
}

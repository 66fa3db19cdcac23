/*
 * Supplies MobileFulfillmentHelper instances to Dagger through the Factory interface by pulling
 * both web service adapters from their Providers. get() delegates to provideInstance, so each call
 * queries the providers again and builds a new helper. Whether the adapters themselves are shared
 * depends on how the providers are bound. create only wraps the providers without resolving them,
 * while newMobileFulfillmentHelper skips providers and takes adapters that already exist.
 */
package com.taltelin.mobile.checkout.service;

import com.taltelin.mobile.checkout.service.ws.MobileFulfillmentWebServiceAdapter;
import com.taltelin.mobile.communications.service.ws.CommunicationsWebServiceAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileFulfillmentHelper_Factory implements Factory<MobileFulfillmentHelper> {
  private final Provider<MobileFulfillmentWebServiceAdapter> webServiceAdapterProvider;

  private final Provider<CommunicationsWebServiceAdapter>
      communicationsWebServiceAdapterProvider;

  public MobileFulfillmentHelper_Factory(
      Provider<MobileFulfillmentWebServiceAdapter> webServiceAdapterProvider,
      Provider<CommunicationsWebServiceAdapter> communicationsWebServiceAdapterProvider) {
    this.webServiceAdapterProvider = webServiceAdapterProvider;
    this.communicationsWebServiceAdapterProvider = communicationsWebServiceAdapterProvider;
  }

  @Override
  public final MobileFulfillmentHelper get() {
    return provideInstance(webServiceAdapterProvider, communicationsWebServiceAdapterProvider);
  }

  public static MobileFulfillmentHelper provideInstance(
      Provider<MobileFulfillmentWebServiceAdapter> webServiceAdapterProvider,
      Provider<CommunicationsWebServiceAdapter> communicationsWebServiceAdapterProvider) {
    // The argument order matches the helper's constructor: the fulfillment adapter first, then the
    // communications adapter.
    return new MobileFulfillmentHelper(
        webServiceAdapterProvider.get(),
        communicationsWebServiceAdapterProvider.get());
  }

  public static MobileFulfillmentHelper_Factory create(
      Provider<MobileFulfillmentWebServiceAdapter> webServiceAdapterProvider,
      Provider<CommunicationsWebServiceAdapter> communicationsWebServiceAdapterProvider) {
    return new MobileFulfillmentHelper_Factory(
        webServiceAdapterProvider, communicationsWebServiceAdapterProvider);
  }

  public static MobileFulfillmentHelper newMobileFulfillmentHelper(
      MobileFulfillmentWebServiceAdapter webServiceAdapter,
      CommunicationsWebServiceAdapter communicationsWebServiceAdapter) {
    return new MobileFulfillmentHelper(webServiceAdapter, communicationsWebServiceAdapter);
  }
}

/*
 * Creates CommunicationsWebServiceAdapter instances from a MobileCommunicationsApi and a
 * TaltelinContext. get() resolves both providers on every call and passes the results to the
 * adapter constructor. create wraps the two providers in a factory.
 * newCommunicationsWebServiceAdapter skips the providers when the caller already holds both
 * values.
 */
package com.taltelin.mobile.communications.service.ws;

import com.taltelin.mobile.communications.service.MobileCommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CommunicationsWebServiceAdapter on every get(), from the API and TaltelinContext
 * providers.
 */
public final class CommunicationsWebServiceAdapter_Factory
  implements Factory<CommunicationsWebServiceAdapter>
{
  private final Provider<MobileCommunicationsApi> communicationsApiProvider;
  private final Provider<TaltelinContext> taltelinContextProvider;
  
  public CommunicationsWebServiceAdapter_Factory(Provider<MobileCommunicationsApi> communicationsApiProvider, Provider<TaltelinContext> taltelinContextProvider)
  {
    this.communicationsApiProvider = communicationsApiProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }
  
  public final CommunicationsWebServiceAdapter get()
  {
    return provideInstance(this.communicationsApiProvider, this.taltelinContextProvider);
  }
  
  public static CommunicationsWebServiceAdapter provideInstance(Provider<MobileCommunicationsApi> communicationsApiProvider, Provider<TaltelinContext> taltelinContextProvider)
  {
    // The API provider is asked before the context provider, and nothing from either call is kept
    // between calls.
    return new CommunicationsWebServiceAdapter(communicationsApiProvider.get(), taltelinContextProvider.get());
  }
  
  public static CommunicationsWebServiceAdapter_Factory create(Provider<MobileCommunicationsApi> communicationsApiProvider, Provider<TaltelinContext> taltelinContextProvider)
  {
    return new CommunicationsWebServiceAdapter_Factory(communicationsApiProvider, taltelinContextProvider);
  }
  
  public static CommunicationsWebServiceAdapter newCommunicationsWebServiceAdapter(MobileCommunicationsApi communicationsApi, TaltelinContext taltelinContext)
  {
    return new CommunicationsWebServiceAdapter(communicationsApi, taltelinContext);
  }
}

/*
 * Injects the CommunicationsWebServiceAdapter field of a CommunicationsIntentService. The provider
 * given at construction is asked for an adapter on every injectMembers call. The static inject
 * method then writes that adapter straight into the service's package-visible field.
 */
package com.taltelin.mobile.communications.service;

import com.taltelin.mobile.communications.service.ws.CommunicationsWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicationsIntentService_MembersInjector
  implements MembersInjector<CommunicationsIntentService>
{
  private final Provider<CommunicationsWebServiceAdapter> communicationsWebServiceAdapterProvider;
  
  public CommunicationsIntentService_MembersInjector(Provider<CommunicationsWebServiceAdapter> communicationsWebServiceAdapterProvider)
  {
    this.communicationsWebServiceAdapterProvider = communicationsWebServiceAdapterProvider;
  }
  
  public static MembersInjector<CommunicationsIntentService> create(Provider<CommunicationsWebServiceAdapter> communicationsWebServiceAdapterProvider)
  {
    return new CommunicationsIntentService_MembersInjector(communicationsWebServiceAdapterProvider);
  }
  
  public final void injectMembers(CommunicationsIntentService instance)
  {
    // The provider's get() runs once per injection, and the service keeps whatever instance it
    // returns.
    injectCommunicationsWebServiceAdapter(instance, this.communicationsWebServiceAdapterProvider.get());
  }
  
  public static void injectCommunicationsWebServiceAdapter(CommunicationsIntentService instance, CommunicationsWebServiceAdapter communicationsWebServiceAdapter)
  {
    // This is a direct field write from the same package, which is why the service field cannot be
    // private.
    instance.communicationsWebServiceAdapter = communicationsWebServiceAdapter;
  }
}

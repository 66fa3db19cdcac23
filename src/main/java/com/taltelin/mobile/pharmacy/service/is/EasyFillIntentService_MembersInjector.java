/*
 * Fills the @Inject adapter field of an EasyFillIntentService from a Dagger Provider; create wraps
 * the provider, and each injectMembers call takes one adapter from it.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.EasyFillWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EasyFillIntentService_MembersInjector implements MembersInjector<EasyFillIntentService> {
  private final Provider<EasyFillWebServiceAdapter> webServiceAdapterProvider;

  public EasyFillIntentService_MembersInjector(Provider<EasyFillWebServiceAdapter> webServiceAdapterProvider) {  
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<EasyFillIntentService> create(Provider<EasyFillWebServiceAdapter> webServiceAdapterProvider) {
      return new EasyFillIntentService_MembersInjector(webServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(EasyFillIntentService instance) {  
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }
  
  /**
   * Assigns the package-private field directly, which only works while this class shares the
   * service's package; no null check is made.
   */
  public static void injectWebServiceAdapter(EasyFillIntentService instance, EasyFillWebServiceAdapter webServiceAdapter) {
    instance.webServiceAdapter = webServiceAdapter;
  }
}

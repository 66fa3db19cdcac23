/*
 * Hands a NewPrescriptionIntentService its web service adapter. Each injectMembers call asks the
 * stored provider for an adapter and passes it to the static helper, which assigns the service's
 * field directly.
 */
package com.taltelin.mobile.pharmacy.service;

import com.taltelin.mobile.pharmacy.service.ws.NewPrescriptionWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPrescriptionIntentService_MembersInjector implements MembersInjector<NewPrescriptionIntentService> {
  private final Provider<NewPrescriptionWebServiceAdapter> webServiceAdapterProvider;

  public NewPrescriptionIntentService_MembersInjector(
      Provider<NewPrescriptionWebServiceAdapter> webServiceAdapterProvider) {  
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<NewPrescriptionIntentService> create(
      Provider<NewPrescriptionWebServiceAdapter> webServiceAdapterProvider) {  
      return new NewPrescriptionIntentService_MembersInjector(webServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(NewPrescriptionIntentService instance) {  
    // The provider is queried on every call, so whether instances share one adapter is decided by
    // its binding.
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  public static void injectWebServiceAdapter(
      NewPrescriptionIntentService instance,
      NewPrescriptionWebServiceAdapter webServiceAdapter) {  
    // Works only because the field is package-private and this class lives in the same package as
    // the service.
    instance.webServiceAdapter = webServiceAdapter;
  }
}

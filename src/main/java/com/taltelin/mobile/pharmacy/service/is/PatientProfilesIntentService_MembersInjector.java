/*
 * Fills the service's @Inject webServiceAdapter field. injectMembers asks the provider for an
 * adapter and passes it to the static setter, which assigns the field directly.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.PatientProfilesWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the web service adapter into PatientProfilesIntentService.
 */

public final class PatientProfilesIntentService_MembersInjector implements MembersInjector<PatientProfilesIntentService> {
  private final Provider<PatientProfilesWebServiceAdapter> webServiceAdapterProvider;

  public PatientProfilesIntentService_MembersInjector(Provider<PatientProfilesWebServiceAdapter> webServiceAdapterProvider) {  
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<PatientProfilesIntentService> create(Provider<PatientProfilesWebServiceAdapter> webServiceAdapterProvider) {  
    return new PatientProfilesIntentService_MembersInjector(webServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(PatientProfilesIntentService instance) {  
    // get() runs on every injectMembers call, so the binding's scope decides whether service
    // instances share one adapter.
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  public static void injectWebServiceAdapter(PatientProfilesIntentService instance, PatientProfilesWebServiceAdapter webServiceAdapter) {  
    // The field is package-private, so this class must stay in the service's package to assign it.
    instance.webServiceAdapter = webServiceAdapter;
  }
}

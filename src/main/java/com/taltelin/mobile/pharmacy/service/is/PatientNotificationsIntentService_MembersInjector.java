/*
 * Supplies the @Inject web service adapter of a PatientNotificationsIntentService through Dagger's
 * MembersInjector contract: create wraps a Provider, and injectMembers pulls one adapter from it
 * and passes it to injectWebServiceAdapter.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.PatientNotificationsWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientNotificationsIntentService_MembersInjector implements MembersInjector<PatientNotificationsIntentService> {
  private final Provider<PatientNotificationsWebServiceAdapter> webServiceAdapterProvider;

  public PatientNotificationsIntentService_MembersInjector(Provider<PatientNotificationsWebServiceAdapter> webServiceAdapterProvider) {  
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<PatientNotificationsIntentService> create(Provider<PatientNotificationsWebServiceAdapter> webServiceAdapterProvider) {
      return new PatientNotificationsIntentService_MembersInjector(webServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(PatientNotificationsIntentService instance) {  
    // Provider.get() runs on every injection, so whether services share one adapter is up to the
    // provider.
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }
  
  public static void injectWebServiceAdapter(PatientNotificationsIntentService instance, PatientNotificationsWebServiceAdapter webServiceAdapter) {
    instance.webServiceAdapter = webServiceAdapter;
  }
}

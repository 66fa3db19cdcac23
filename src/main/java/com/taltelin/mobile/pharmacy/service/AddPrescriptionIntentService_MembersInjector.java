/*
 * Hands an AddPrescriptionIntentService its web service adapter. The provider given at
 * construction is asked for an adapter on each injectMembers call, and the static helper writes
 * that adapter straight into the service's field.
 */
package com.taltelin.mobile.pharmacy.service;

import com.taltelin.mobile.pharmacy.service.ws.AddPrescriptionWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPrescriptionIntentService_MembersInjector implements MembersInjector<AddPrescriptionIntentService> {
  private final Provider<AddPrescriptionWebServiceAdapter> webServiceAdapterProvider;

  public AddPrescriptionIntentService_MembersInjector(
      Provider<AddPrescriptionWebServiceAdapter> webServiceAdapterProvider) {  
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<AddPrescriptionIntentService> create(
      Provider<AddPrescriptionWebServiceAdapter> webServiceAdapterProvider) {  
      return new AddPrescriptionIntentService_MembersInjector(webServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(AddPrescriptionIntentService instance) {  
    // get() runs on every injection, so whether services share one adapter depends on how the
    // provider is bound.
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  public static void injectWebServiceAdapter(
      AddPrescriptionIntentService instance,
      AddPrescriptionWebServiceAdapter webServiceAdapter) {  
    // This direct write compiles only because the field has no access modifier and this class sits
    // in the same package.
    instance.webServiceAdapter = webServiceAdapter;
  }
}

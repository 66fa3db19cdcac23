/*
 * Sets the recent-pharmacies service's @Inject webServiceAdapter from a Provider. injectMembers
 * resolves one adapter per call, and the static injectWebServiceAdapter does the plain field
 * assignment.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.PatientRecentPharmaciesWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the web service adapter into PatientRecentPharmaciesIntentService.
 */

public final class PatientRecentPharmaciesIntentService_MembersInjector implements MembersInjector<PatientRecentPharmaciesIntentService> {
  /**
   * Keeping a Provider rather than an adapter means nothing is resolved until injectMembers runs.
   */
  private final Provider<PatientRecentPharmaciesWebServiceAdapter> webServiceAdapterProvider;

  public PatientRecentPharmaciesIntentService_MembersInjector(Provider<PatientRecentPharmaciesWebServiceAdapter> webServiceAdapterProvider) {  
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<PatientRecentPharmaciesIntentService> create(Provider<PatientRecentPharmaciesWebServiceAdapter> webServiceAdapterProvider) {  
    return new PatientRecentPharmaciesIntentService_MembersInjector(webServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(PatientRecentPharmaciesIntentService instance) {  
    // The adapter is fetched per call, not cached here. Calling this again on the same service
    // replaces its adapter.
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  public static void injectWebServiceAdapter(PatientRecentPharmaciesIntentService instance, PatientRecentPharmaciesWebServiceAdapter webServiceAdapter) {  
    // A direct write to the package-private field. Moving either class to another package would
    // break this assignment.
    instance.webServiceAdapter = webServiceAdapter;
  }
}

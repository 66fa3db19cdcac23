/*
 * Builds PatientProfilesWebServiceAdapter instances for Dagger's Factory interface from two
 * providers, one for PharmacyApi and one for Gson. get() goes through provideInstance, which calls
 * get() on both providers each time and hands the results to the adapter's constructor. create
 * wraps the providers in a new factory, and newPatientProfilesWebServiceAdapter builds an adapter
 * from values already in hand.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientProfilesWebServiceAdapter_Factory implements Factory<PatientProfilesWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;
  private final Provider<Gson> gsonProvider;

  public PatientProfilesWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider, Provider<Gson> gsonProvider) {  
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public PatientProfilesWebServiceAdapter get() {  
    return provideInstance(apiProvider, gsonProvider);
  }

  public static PatientProfilesWebServiceAdapter provideInstance(Provider<PharmacyApi> apiProvider, Provider<Gson> gsonProvider) {    
    // The providers are asked again on every call, so whether adapters share one api and gson
    // depends on how those providers are scoped.
    return new PatientProfilesWebServiceAdapter(apiProvider.get(), gsonProvider.get());
  }

  public static PatientProfilesWebServiceAdapter_Factory create(Provider<PharmacyApi> apiProvider, Provider<Gson> gsonProvider) {    
    return new PatientProfilesWebServiceAdapter_Factory(apiProvider, gsonProvider);
  }

  public static PatientProfilesWebServiceAdapter newPatientProfilesWebServiceAdapter(PharmacyApi api, Gson gson) {    
    return new PatientProfilesWebServiceAdapter(api, gson);
  }
}

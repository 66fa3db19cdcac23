/*
 * Dagger members injector that fills the webServiceAdapter field of a
 * PharmacyAuthenticationIntentService from a Provider. It works either through the injectMembers
 * instance method or directly through the static setter when the adapter is already in hand.
 */
package com.taltelin.mobile.pharmacy.service;

import com.taltelin.mobile.pharmacy.service.ws.PharmacyAuthenticationWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PharmacyAuthenticationIntentService_MembersInjector implements MembersInjector<PharmacyAuthenticationIntentService> {
  /**
   * Asked for an adapter once per injectMembers call; whether each call yields a new adapter
   * depends on the binding behind this Provider.
   */
  private final Provider<PharmacyAuthenticationWebServiceAdapter> webServiceAdapterProvider;

  public PharmacyAuthenticationIntentService_MembersInjector(
      Provider<PharmacyAuthenticationWebServiceAdapter> webServiceAdapterProvider) {
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<PharmacyAuthenticationIntentService> create(
      Provider<PharmacyAuthenticationWebServiceAdapter> webServiceAdapterProvider) {
    return new PharmacyAuthenticationIntentService_MembersInjector(webServiceAdapterProvider);}

  @Override
  public final void injectMembers(final PharmacyAuthenticationIntentService instance) {
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  public static void injectWebServiceAdapter(final PharmacyAuthenticationIntentService instance,
      final PharmacyAuthenticationWebServiceAdapter webServiceAdapter) {
    instance.webServiceAdapter = webServiceAdapter;
  }
}

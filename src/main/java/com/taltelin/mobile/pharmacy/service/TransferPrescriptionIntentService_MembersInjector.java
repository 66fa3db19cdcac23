/*
 * Dagger members injector that supplies TransferPrescriptionIntentService with its web service
 * adapter. It reads one adapter from its Provider per injectMembers call and writes it to the
 * service's package-private field.
 */
package com.taltelin.mobile.pharmacy.service;

import com.taltelin.mobile.pharmacy.service.ws.TransferPrescriptionWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferPrescriptionIntentService_MembersInjector implements MembersInjector<TransferPrescriptionIntentService> {
  private final Provider<TransferPrescriptionWebServiceAdapter> webServiceAdapterProvider;

  public TransferPrescriptionIntentService_MembersInjector(
      Provider<TransferPrescriptionWebServiceAdapter> webServiceAdapterProvider) {
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<TransferPrescriptionIntentService> create(
      Provider<TransferPrescriptionWebServiceAdapter> webServiceAdapterProvider) {
    return new TransferPrescriptionIntentService_MembersInjector(webServiceAdapterProvider);}

  @Override
  public final void injectMembers(final TransferPrescriptionIntentService instance) {
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  /**
   * Plain assignment, so the adapter must be set before onHandleIntent runs; the two-argument
   * onHandleIntent overload skips onCreate and depends on the field already being set, by this
   * method or by injection.
   */
  public static void injectWebServiceAdapter(final TransferPrescriptionIntentService instance,
      final TransferPrescriptionWebServiceAdapter webServiceAdapter) {
    instance.webServiceAdapter = webServiceAdapter;
  }
}

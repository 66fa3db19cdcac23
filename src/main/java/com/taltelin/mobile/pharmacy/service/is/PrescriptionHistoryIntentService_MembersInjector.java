/*
 * Dagger members injector that sets the @Inject field webServiceAdapter of a
 * PrescriptionHistoryIntentService. create wraps the given Provider, and injectMembers pulls one
 * adapter from it for each instance and stores it through the static setter.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.TransactionHistoryWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class
        PrescriptionHistoryIntentService_MembersInjector
        implements
        MembersInjector<PrescriptionHistoryIntentService> {

    private final Provider<TransactionHistoryWebServiceAdapter> webServiceAdapterProvider;
    
    public PrescriptionHistoryIntentService_MembersInjector(
Provider<TransactionHistoryWebServiceAdapter> webServiceAdapterProvider        ) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<PrescriptionHistoryIntentService> create(
Provider<TransactionHistoryWebServiceAdapter> webServiceAdapterProvider        ) {
        return new PrescriptionHistoryIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(PrescriptionHistoryIntentService instance) {
        // The provider is asked once per call, so its scope decides whether adapters are shared.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
            }

    public static void injectWebServiceAdapter(
PrescriptionHistoryIntentService instance,
TransactionHistoryWebServiceAdapter webServiceAdapter    ) {
        // This is a direct field assignment, which only compiles while the service field is not
        // private and both classes share a package.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

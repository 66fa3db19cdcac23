/*
 * Dagger members injector that fills the @Inject field webServiceAdapter of a
 * PrescriptionDetailIntentService. The constructor keeps a Provider, and injectMembers takes one
 * adapter from it and passes it to the static setter.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.PrescriptionDetailsWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class
        PrescriptionDetailIntentService_MembersInjector
        implements
        MembersInjector<PrescriptionDetailIntentService> {

    private final Provider<PrescriptionDetailsWebServiceAdapter> webServiceAdapterProvider;
    
    public PrescriptionDetailIntentService_MembersInjector(
Provider<PrescriptionDetailsWebServiceAdapter> webServiceAdapterProvider        ) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<PrescriptionDetailIntentService> create(
Provider<PrescriptionDetailsWebServiceAdapter> webServiceAdapterProvider        ) {
        return new PrescriptionDetailIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(PrescriptionDetailIntentService instance) {
        // get() is called on every injection, so whether two services share one adapter depends on
        // the provider's scope.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
            }

    public static void injectWebServiceAdapter(
PrescriptionDetailIntentService instance,
PrescriptionDetailsWebServiceAdapter webServiceAdapter    ) {
        // This writes the field directly, so it must stay package-private and in the same package
        // as the service.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

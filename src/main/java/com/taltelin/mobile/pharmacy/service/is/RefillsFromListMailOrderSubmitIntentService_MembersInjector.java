package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListMailOrderSubmitWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the service's package-visible webServiceAdapter field from a Provider.
 */
public final class RefillsFromListMailOrderSubmitIntentService_MembersInjector
        implements MembersInjector<RefillsFromListMailOrderSubmitIntentService> {
    private final Provider<RefillsFromListMailOrderSubmitWebServiceAdapter> webServiceAdapterProvider;

    public RefillsFromListMailOrderSubmitIntentService_MembersInjector(
            Provider<RefillsFromListMailOrderSubmitWebServiceAdapter> webServiceAdapterProvider) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<RefillsFromListMailOrderSubmitIntentService> create(
            Provider<RefillsFromListMailOrderSubmitWebServiceAdapter> webServiceAdapterProvider) {
        return new RefillsFromListMailOrderSubmitIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(RefillsFromListMailOrderSubmitIntentService instance) {
        // Calls get() on the Provider for each injection, so whether instances are shared depends
        // on the Provider's binding.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
    }

    public static void injectWebServiceAdapter(RefillsFromListMailOrderSubmitIntentService instance,
            RefillsFromListMailOrderSubmitWebServiceAdapter webServiceAdapter) {
        // A direct field assignment, which is why this class must be in the same package as the
        // service.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

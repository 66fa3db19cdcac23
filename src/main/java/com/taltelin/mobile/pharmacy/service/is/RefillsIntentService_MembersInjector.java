package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.RefillsWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the service's package-visible webServiceAdapter field from a Provider.
 */
public final class RefillsIntentService_MembersInjector
        implements MembersInjector<RefillsIntentService> {
    private final Provider<RefillsWebServiceAdapter> webServiceAdapterProvider;

    public RefillsIntentService_MembersInjector(
            Provider<RefillsWebServiceAdapter> webServiceAdapterProvider) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<RefillsIntentService> create(
            Provider<RefillsWebServiceAdapter> webServiceAdapterProvider) {
        return new RefillsIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(RefillsIntentService instance) {
        // Calls get() on the Provider for each injection, so whether instances are shared depends
        // on the Provider's binding.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
    }

    public static void injectWebServiceAdapter(RefillsIntentService instance,
            RefillsWebServiceAdapter webServiceAdapter) {
        // A direct field assignment, which is why this class must be in the same package as the
        // service.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

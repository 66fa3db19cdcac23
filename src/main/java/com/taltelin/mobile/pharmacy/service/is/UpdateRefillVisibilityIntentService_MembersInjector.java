package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the service's package-visible webServiceAdapter field from a Provider.
 */
public final class UpdateRefillVisibilityIntentService_MembersInjector
        implements MembersInjector<UpdateRefillVisibilityIntentService> {
    private final Provider<RefillsFromListWebServiceAdapter> webServiceAdapterProvider;

    public UpdateRefillVisibilityIntentService_MembersInjector(
            Provider<RefillsFromListWebServiceAdapter> webServiceAdapterProvider) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<UpdateRefillVisibilityIntentService> create(
            Provider<RefillsFromListWebServiceAdapter> webServiceAdapterProvider) {
        return new UpdateRefillVisibilityIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(UpdateRefillVisibilityIntentService instance) {
        // Calls get() on the Provider for each injection, so whether instances are shared depends
        // on the Provider's binding.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
    }

    public static void injectWebServiceAdapter(UpdateRefillVisibilityIntentService instance,
            RefillsFromListWebServiceAdapter webServiceAdapter) {
        // A direct field assignment, which is why this class must be in the same package as the
        // service.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

/*
 * Fills the webServiceAdapter field of AutoRefillsIntentService from a Provider held since
 * construction. injectMembers asks that provider for an adapter and passes it to
 * injectWebServiceAdapter, which assigns it. The field must be set before the service handles any
 * request in production mode.
 */
package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.AutoRefillsWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoRefillsIntentService_MembersInjector
        implements MembersInjector<AutoRefillsIntentService> {
    private final Provider<AutoRefillsWebServiceAdapter> webServiceAdapterProvider;

    public AutoRefillsIntentService_MembersInjector(
            Provider<AutoRefillsWebServiceAdapter> webServiceAdapterProvider) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<AutoRefillsIntentService> create(
            Provider<AutoRefillsWebServiceAdapter> webServiceAdapterProvider) {
        return new AutoRefillsIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(AutoRefillsIntentService instance) {
        // A new get call runs on every injection, so whether services share one adapter depends on
        // the provider.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
    }

    public static void injectWebServiceAdapter(AutoRefillsIntentService instance,
            AutoRefillsWebServiceAdapter webServiceAdapter) {
        // The assignment works only because the field has package access and this class is in the
        // same package.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

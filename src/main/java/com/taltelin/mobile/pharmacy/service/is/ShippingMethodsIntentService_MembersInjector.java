package com.taltelin.mobile.pharmacy.service.is;

import com.taltelin.mobile.pharmacy.service.ws.ShippingMethodsWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the service's package-visible webServiceAdapter field from a Provider.
 */
public final class ShippingMethodsIntentService_MembersInjector
        implements MembersInjector<ShippingMethodsIntentService> {
    private final Provider<ShippingMethodsWebServiceAdapter> webServiceAdapterProvider;

    public ShippingMethodsIntentService_MembersInjector(
            Provider<ShippingMethodsWebServiceAdapter> webServiceAdapterProvider) {
        this.webServiceAdapterProvider = webServiceAdapterProvider;
    }

    public static MembersInjector<ShippingMethodsIntentService> create(
            Provider<ShippingMethodsWebServiceAdapter> webServiceAdapterProvider) {
        return new ShippingMethodsIntentService_MembersInjector(webServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(ShippingMethodsIntentService instance) {
        // Calls get() on the Provider for each injection, so whether instances are shared depends
        // on the Provider's binding.
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
    }

    public static void injectWebServiceAdapter(ShippingMethodsIntentService instance,
            ShippingMethodsWebServiceAdapter webServiceAdapter) {
        // A direct field assignment, which is why this class must be in the same package as the
        // service.
        instance.webServiceAdapter = webServiceAdapter;
    }
}

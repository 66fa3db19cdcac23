/*
 * Fills the web service adapter field of an AisleLocationFeedbackIntentService from a Provider.
 * injectMembers asks the Provider for an adapter on each call and hands it to the static setter,
 * which writes the package-private field directly. The static setter can also be called on its own
 * with a ready instance.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AisleLocationFeedbackIntentService_MembersInjector
        implements MembersInjector<AisleLocationFeedbackIntentService> {

    private final Provider<AisleLocationFeedbackWebServiceAdapter> aisleLocationFeedbackWebServiceAdapterProvider;

    public AisleLocationFeedbackIntentService_MembersInjector(
            Provider<AisleLocationFeedbackWebServiceAdapter> aisleLocationFeedbackWebServiceAdapterProvider) {

        this.aisleLocationFeedbackWebServiceAdapterProvider = aisleLocationFeedbackWebServiceAdapterProvider;
    }

    public static MembersInjector<AisleLocationFeedbackIntentService> create(
            Provider<AisleLocationFeedbackWebServiceAdapter> aisleLocationFeedbackWebServiceAdapterProvider) {

        return new AisleLocationFeedbackIntentService_MembersInjector(aisleLocationFeedbackWebServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(AisleLocationFeedbackIntentService instance) {

        // get() runs once per injection, so each service instance receives whatever the Provider
        // yields at that moment: a shared or a new adapter, depending on its binding.
        injectAisleLocationFeedbackWebServiceAdapter(instance, aisleLocationFeedbackWebServiceAdapterProvider.get());
    }

    public static void injectAisleLocationFeedbackWebServiceAdapter(AisleLocationFeedbackIntentService instance,
            AisleLocationFeedbackWebServiceAdapter aisleLocationFeedbackWebServiceAdapter) {
        instance.aisleLocationFeedbackWebServiceAdapter = aisleLocationFeedbackWebServiceAdapter;
    }
}

/*
 * Writes the service's adapter field, either from a stored provider through injectMembers or
 * directly through the static method. DaggerBootstrapComponent calls the static method with an
 * adapter it has just built.
 */
package com.taltelin.mobile.bootstrap.service.is;

import com.taltelin.mobile.bootstrap.service.ws.BootstrapAppFeatureWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapFeaturesIntentService_MembersInjector
        implements MembersInjector<BootstrapFeaturesIntentService> {
    /**
     * Queried once per injectMembers call, so whether services share an adapter depends on this
     * provider.
     */
    private final Provider<BootstrapAppFeatureWebServiceAdapter> bootstrapAppFeatureWebServiceAdapterProvider;

    public BootstrapFeaturesIntentService_MembersInjector(Provider<BootstrapAppFeatureWebServiceAdapter> bootstrapAppFeatureWebServiceAdapterProvider) {
        this.bootstrapAppFeatureWebServiceAdapterProvider = bootstrapAppFeatureWebServiceAdapterProvider;
    }

    public static MembersInjector<BootstrapFeaturesIntentService> create(Provider<BootstrapAppFeatureWebServiceAdapter> bootstrapAppFeatureWebServiceAdapterProvider) {
        return new BootstrapFeaturesIntentService_MembersInjector(bootstrapAppFeatureWebServiceAdapterProvider);
    }

    @Override
    public final void injectMembers(BootstrapFeaturesIntentService instance) {
        injectBootstrapAppFeatureWebServiceAdapter(instance, bootstrapAppFeatureWebServiceAdapterProvider.get());
    }

    /**
     * Overwrites any adapter already set and does no null check; a null argument leaves the
     * service unable to fetch.
     */
    public static void injectBootstrapAppFeatureWebServiceAdapter(BootstrapFeaturesIntentService instance, BootstrapAppFeatureWebServiceAdapter bootstrapAppFeatureWebServiceAdapter) {
        instance.bootstrapAppFeatureWebServiceAdapter = bootstrapAppFeatureWebServiceAdapter;
    }
}

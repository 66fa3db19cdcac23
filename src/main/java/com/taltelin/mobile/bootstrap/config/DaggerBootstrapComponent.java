/*
 * Implements BootstrapComponent by storing only the NetworkComponent and building bootstrap
 * objects on demand. Each inject call asks the network component for Retrofit and turns it into a
 * new BootstrapService through the module's factory. It then wraps that service in a new
 * BootstrapAppFeatureWebServiceAdapter and writes it into the service's field. The nested builder
 * demands the network component and discards the module, whose provider is static.
 */
package com.taltelin.mobile.bootstrap.config;

import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService_MembersInjector;
import com.taltelin.mobile.bootstrap.service.ws.BootstrapAppFeatureWebServiceAdapter;
import com.taltelin.mobile.bootstrap.service.ws.BootstrapService;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerBootstrapComponent implements BootstrapComponent {
    private NetworkComponent networkComponent;

    private DaggerBootstrapComponent(Builder builder) {
        initialize(builder);
    }

    public static BootstrapComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Throws NullPointerException if the network component hands back a null Retrofit, before
     * Retrofit creates the service.
     */
    private BootstrapService getBootstrapService() {
        return BootstrapModule_ProvideBootstrapServiceFactory.proxyProvideBootstrapService(Preconditions
                .checkNotNull(networkComponent.retrofit(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A fresh adapter and service are built on each call; this component stores neither.
     */
    private BootstrapAppFeatureWebServiceAdapter getBootstrapAppFeatureWebServiceAdapter() {
        return new BootstrapAppFeatureWebServiceAdapter(getBootstrapService());
    }

    private void initialize(final Builder builder) {
        this.networkComponent = builder.networkComponent;
    }

    @Override
    public final void inject(BootstrapFeaturesIntentService target) {
        injectBootstrapFeaturesIntentService(target);
    }

    @Override
    public final Retrofit retrofit() {
        return Preconditions.checkNotNull(networkComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Sets the adapter field only; no other members of the service are touched.
     */
    private BootstrapFeaturesIntentService injectBootstrapFeaturesIntentService(
            BootstrapFeaturesIntentService instance) {
        BootstrapFeaturesIntentService_MembersInjector
                .injectBootstrapAppFeatureWebServiceAdapter(instance, getBootstrapAppFeatureWebServiceAdapter());
        return instance;
    }

    private static final class Builder implements BootstrapComponent.Builder {
        private NetworkComponent networkComponent;

        @Override
        public final Builder bootstrapModule(BootstrapModule bootstrapModule) {
            // Discarded: BootstrapModule holds no state and its provider method is static.
            return this;
        }

        @Override
        public final Builder networkComponent(NetworkComponent networkComponent) {
            this.networkComponent = Preconditions.checkNotNull(networkComponent);
            return this;
        }

        @Override
        public final BootstrapComponent build() {
            // Fails at build time so a missing network component surfaces here rather than at the
            // first injection.
            if (networkComponent == null) {
                throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBootstrapComponent(this);
        }
    }
}

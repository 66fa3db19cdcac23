/*
 * Bridges BootstrapModule's static provider method to Dagger's Factory interface: get() takes a
 * Retrofit from the stored provider, has the module create a BootstrapService from it, and rejects
 * a null result.
 */
package com.taltelin.mobile.bootstrap.config;

import com.taltelin.mobile.bootstrap.service.ws.BootstrapService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BootstrapModule_ProvideBootstrapServiceFactory implements Factory<BootstrapService> {
    private final Provider<Retrofit> retrofitProvider;

    public BootstrapModule_ProvideBootstrapServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final BootstrapService get() {
        // Each call builds a new service; no instance is cached.
        return provideInstance(retrofitProvider);
    }

    public static BootstrapService provideInstance(Provider<Retrofit> retrofitProvider) {
        return proxyProvideBootstrapService(retrofitProvider.get());
    }

    public static BootstrapModule_ProvideBootstrapServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new BootstrapModule_ProvideBootstrapServiceFactory(retrofitProvider);
    }

    /**
     * Also called directly by DaggerBootstrapComponent without a factory instance; throws
     * NullPointerException carrying this message if the module returns null.
     */
    public static BootstrapService proxyProvideBootstrapService(Retrofit retrofit) {
        return Preconditions.checkNotNull(
                BootstrapModule.provideBootstrapService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

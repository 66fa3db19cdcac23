/*
 * Dagger component for bootstrap wiring. It takes Retrofit from a NetworkComponent dependency,
 * exposes it again, and injects the web service adapter into BootstrapFeaturesIntentService. Its
 * builder must receive the network component before build.
 */
package com.taltelin.mobile.bootstrap.config;

import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.Component;

import retrofit2.Retrofit;

@BootstrapScope
@Component(modules = { BootstrapModule.class },
        dependencies = { NetworkComponent.class })
public interface BootstrapComponent {
    Retrofit retrofit();

    void inject(BootstrapFeaturesIntentService target);

    @Component.Builder
    interface Builder {
        Builder bootstrapModule(BootstrapModule bootstrapModule);

        Builder networkComponent(NetworkComponent networkComponent);

        BootstrapComponent build();
    }
}

/*
 * Lets Dagger field-inject LoginIntentService by declaring a dedicated subcomponent and adding its
 * builder to the map of injector factories keyed by service class.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.LoginIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeLoginIntentService {

    @Subcomponent
    public interface LoginIntentServiceSubcomponent extends AndroidInjector<LoginIntentService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginIntentService> {
        }
    }

    private CustomerActionModule_ContributeLoginIntentService() {
    }

    /**
     * The key must be exactly LoginIntentService.class, since the dispatching injector looks up
     * the runtime class of the service being injected.
     */
    @Binds
    @IntoMap
    @ServiceKey(LoginIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(LoginIntentServiceSubcomponent.Builder builder);

}

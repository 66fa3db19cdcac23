/*
 * Connects RegistrationIntentService to Dagger's Android injection through a subcomponent declared
 * in this module and a map binding that offers the subcomponent's builder as that service's
 * injector factory.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.registration.service.RegistrationIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeRegistrationService {

    @Subcomponent
    public interface RegistrationIntentServiceSubcomponent extends AndroidInjector<RegistrationIntentService> {

        /**
         * Empty builder body: seeding the service instance and building the subcomponent come from
         * AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegistrationIntentService> {
        }
    }

    private CustomerActionModule_ContributeRegistrationService() {
    }

    @Binds
    @IntoMap
    @ServiceKey(RegistrationIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(RegistrationIntentServiceSubcomponent.Builder builder);

}

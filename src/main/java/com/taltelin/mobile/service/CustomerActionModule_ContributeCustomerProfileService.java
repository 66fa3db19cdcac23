/*
 * Wires CustomerProfileIntentService into Dagger's Android injection: the module names a
 * subcomponent for that service, and a multibinding places its builder in the map from service
 * classes to injector factories.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.CustomerProfileIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
        CustomerActionModule_ContributeCustomerProfileService
                .CustomerProfileIntentServiceSubcomponent.class
)
public abstract class CustomerActionModule_ContributeCustomerProfileService {

    @Subcomponent
    public interface CustomerProfileIntentServiceSubcomponent
            extends AndroidInjector<CustomerProfileIntentService> {

        /**
         * The builder body is empty because AndroidInjector.Builder already takes the service
         * instance and yields the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CustomerProfileIntentService> {
        }
    }

    private CustomerActionModule_ContributeCustomerProfileService() {
    }

    @Binds
    @IntoMap
    @ServiceKey(CustomerProfileIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(CustomerProfileIntentServiceSubcomponent.Builder builder);

}

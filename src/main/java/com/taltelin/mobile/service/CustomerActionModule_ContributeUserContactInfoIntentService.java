/*
 * Declares the Dagger subcomponent that injects UserContactInfoIntentService and publishes its
 * builder, keyed by that service class, as an AndroidInjector factory in the Service map.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.UserContactInfoIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeUserContactInfoIntentService {

    /**
     * Extending AndroidInjector gives the subcomponent its single inject method for
     * UserContactInfoIntentService.
     */
    @Subcomponent
    public interface UserContactInfoIntentServiceSubcomponent extends AndroidInjector<UserContactInfoIntentService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserContactInfoIntentService> {
        }
    }

    private CustomerActionModule_ContributeUserContactInfoIntentService() {
    }

    /**
     * The entry is reachable only from components that install this module.
     */
    @Binds
    @IntoMap
    @ServiceKey(UserContactInfoIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(UserContactInfoIntentServiceSubcomponent.Builder builder);

}
